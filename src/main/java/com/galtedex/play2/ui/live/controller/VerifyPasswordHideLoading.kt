/*
 * Completion callback for the password check that hides the view model's loading indicator.
 */
package com.galtedex.play2.ui.live.controller

// @launchCatchFlow complete
class VerifyPasswordHideLoading(private val controller: VideoMainDeviceStatusController) {
    suspend operator fun invoke() {
        controller.videoPlayViewModel.hideLoading()
    }
}
