/*
 * Maps a boolean online flag onto the device status flow of the controller's view model, emitting
 * the online or offline value when invoked.
 */
package com.galtedex.play2.ui.live.controller

import com.ralrevel.bean.DeviceStatusFlow

class UpdateOnlineStatusAction(
    private val isOnline: Boolean,
    private val controller: VideoMainDeviceStatusController
) {

    operator fun invoke() {
        if (isOnline) {
            controller.videoPlayViewModel.emitDeviceStatusFlow(DeviceStatusFlow.online)
        } else {
            controller.videoPlayViewModel.emitDeviceStatusFlow(DeviceStatusFlow.offline)
        }
    }

}
