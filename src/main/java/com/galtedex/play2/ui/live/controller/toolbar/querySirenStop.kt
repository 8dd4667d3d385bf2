/*
 * Sends a time-stamped siren-stop command for the entity's device and channel, returning the raw
 * result string, or null when the view model holds no controller.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.ralrevel.constant.ChannelAbility
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.TimeDataHelper

suspend fun PlayLiveAbilityController.querySirenStop(currentDevicePlayEntity: DevicePlayEntity): String? {
    // Case-sensitive search from index 0; a null ability string falls back to 0, counting as
    // supported.
    val pIndex =
        currentDevicePlayEntity.currentChannel.channelAbility?.indexOf(ChannelAbility.ChnSiren, 0, false) ?: 0
    val isSupportSiren = pIndex > -1
    val time = TimeDataHelper.getDate2SMB(System.currentTimeMillis())
    val result =
        videoPlayViewModel.playLiveAbilityController?.setDeviceSirenStop(
            currentDevicePlayEntity.deviceId ?: "",
            currentDevicePlayEntity.channelId.toString(),
            time,
            isSupportSiren,
            currentDevicePlayEntity.isMultiCameraDevice
        )
    return result
}
