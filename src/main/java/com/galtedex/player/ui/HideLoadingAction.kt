/*
 * Wraps the view model's hideLoading in a suspend callable action.
 */
package com.galtedex.player.ui

internal class HideLoadingAction(
    private val viewModel: VideoHandlerShareViewModel
) {
    suspend operator fun  invoke() {
        viewModel.hideLoading()
    }
}
