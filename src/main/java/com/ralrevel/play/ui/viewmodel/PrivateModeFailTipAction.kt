/*
 * Emits the generic operation-failed text as a tip.
 */
package com.ralrevel.play.ui.viewmodel

internal class PrivateModeFailTipAction(
    private val viewModel: MultiWindowPreviewViewModel
) {
    suspend operator fun invoke() {
        viewModel.mTipState.emit(viewModel.getString(com.ralrevel.play.R.string.mobile_common_bec_operate_fail))
    }
}
