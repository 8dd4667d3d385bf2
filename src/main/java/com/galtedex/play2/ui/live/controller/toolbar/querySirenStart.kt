/*
 * Sends a time-stamped siren-start command for the entity's device and channel and returns the raw
 * result, or null when the view model's controller is null.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.ralrevel.constant.ChannelAbility
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.TimeDataHelper

suspend fun PlayLiveAbilityController.querySirenStart(currentDevicePlayEntity: DevicePlayEntity): String? {
    val pIndex =
        currentDevicePlayEntity.currentChannel.channelAbility?.indexOf(ChannelAbility.ChnSiren, 0, false) ?: 0
    // A null ability string gives 0, so support is assumed; an absent ChnSiren gives -1.
    val isSupportSiren = pIndex > -1
    val time = TimeDataHelper.getDate2SMB(System.currentTimeMillis())

    val result =
        videoPlayViewModel.playLiveAbilityController?.setDeviceSirenStart(
        currentDevicePlayEntity.deviceId ?: "",
        currentDevicePlayEntity.channelId.toString(),
        time,
        isSupportSiren,
        currentDevicePlayEntity.isMultiCameraDevice
    )

    return result
}
