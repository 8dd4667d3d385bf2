/*
 * Maps a boolean privacy flag onto the device status flow of the controller's view model, emitting
 * privacy-open when true and privacy-close when false.
 */
package com.galtedex.play2.ui.live.controller

import com.ralrevel.bean.DeviceStatusFlow

class UpdatePrivateModeAction(
    private val isPrivate: Boolean,
    private val controller: VideoMainDeviceStatusController
) {
    operator fun invoke() {
        if (isPrivate) {
            controller.videoPlayViewModel.emitDeviceStatusFlow(DeviceStatusFlow.privacyOpen)
        } else {
            controller.videoPlayViewModel.emitDeviceStatusFlow(DeviceStatusFlow.privacyClose)
        }
    }
}
