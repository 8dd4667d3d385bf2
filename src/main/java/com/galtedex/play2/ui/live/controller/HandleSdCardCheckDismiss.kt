/*
 * Forwards the checked device to the view model's status controller to handle its version; nothing
 * happens if that controller is null.
 */
package com.galtedex.play2.ui.live.controller

private suspend fun handleSdCardCheckDismiss(
    controller: VideoMainDeviceStatusController,
    checkedDevice: String
) {
    controller.videoPlayViewModel.mVideoMainDeviceStatusController?.handleDeviceVersion(checkedDevice)
}
