/*
 * Emits a tip saying privacy mode was opened or closed, chosen by the flag given at construction.
 */
package com.ralrevel.play.ui.viewmodel

internal class PrivateModeSuccessTipAction(
    private val viewModel: MultiWindowPreviewViewModel,
    private val openPrivateMode: Boolean
) {
    suspend operator fun invoke() {
        viewModel.mTipState.emit(
            if (openPrivateMode) viewModel.getString(com.ralrevel.play.R.string.Video_Privacy_Mode_Opened)
            else viewModel.getString(com.ralrevel.play.R.string.Video_Privacy_Mode_Close)
        )
    }
}
