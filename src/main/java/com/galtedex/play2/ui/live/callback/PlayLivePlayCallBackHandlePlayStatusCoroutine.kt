/*
 * Puts one device's play window into a key-error state: shows the controller's permission-error
 * view if one exists, sets the device status to the key-error key, then resets the bitrate flow.
 */
package com.galtedex.play2.ui.live.callback

import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.bean.DevicePlayEntity

class PlayLivePlayCallBackHandlePlayStatusCoroutine(private val owner: PlayLivePlayCallBack, private val devicePlayEntity: DevicePlayEntity) {
    internal operator fun invoke() {

        owner.videoPlayViewModel.mVideoMainPlayWindowController?.getPermissionErrorView(devicePlayEntity)?.let {
            it.show()
        }

        devicePlayEntity.updateDeviceStatus(DevicePlayerStatus.PLAYER_KEY_ERROR.key ?:"")

        owner.videoPlayViewModel.mVideoMainPlayWindowController?.resetBitrateFlow()

    }

}
