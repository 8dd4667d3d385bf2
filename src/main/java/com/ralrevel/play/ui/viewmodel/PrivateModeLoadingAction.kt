/*
 * Emits a fixed loading configuration on the view model's private loading progress flow.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.LoadingProgressConfig

internal class PrivateModeLoadingAction(
    private val viewModel: MultiWindowPreviewViewModel
) {
    suspend operator fun invoke() {
        viewModel.loadingProgressPrivate.emit(
            LoadingProgressConfig(false, "", true)
        )
    }
}
