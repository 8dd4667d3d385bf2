/*
 * Error callback for the password check: it prints the stack trace, then emits a password-failure
 * tip through the view model.
 */
package com.galtedex.play2.ui.live.controller

// @launchCatchFlow error
class VerifyDevicePasswordError(private val controller: VideoMainDeviceStatusController) {
    operator fun invoke(error: Throwable) {
        error.printStackTrace()
        controller.videoPlayViewModel.emitTipState("密码校验失败")
    }
}
