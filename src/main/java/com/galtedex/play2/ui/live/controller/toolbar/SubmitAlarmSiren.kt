/*
 * Starts or stops the siren on the menu's device, then reports the outcome through submitAlarm
 * with a success flag and, on failure, the default failure text.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.ralrevel.bean.ChannelEntity
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.GetMenuBean
import com.galtedex.core.utils.TimeDataHelper

/**
 * 处理报警提交 Siren 部分的操作
 */
internal suspend fun PlayLiveToolBarMoreController.submitAlarmSiren(
    getMenu: GetMenuBean,
    sound: String,
    index: Int,
    menuIndex: Int,
    deviceId: String,
    channelId: String,
) {
    val devicePlayEntity: DevicePlayEntity? = getMenu.devicePlayEntity
    val mCurrentChannel: ChannelEntity? = devicePlayEntity?.currentChannel
    val mChannelAbilities = mCurrentChannel?.channelAbility
    // indexOf gives -1 when the abilities lack ChnSiren, so the flag below is false; if the
    // entity, channel or ability list is null, the fallback 0 makes it true.
    val channelAbilityIndex = devicePlayEntity?.run {
        mCurrentChannel?.run {
            mChannelAbilities?.indexOf(ChannelAbility.ChnSiren)
        }
    } ?: 0
    val mChnSirenExist = channelAbilityIndex > -1
    val t = System.currentTimeMillis()
    val tDate = TimeDataHelper.getDate2SMB(t)
    var sirenStart: String? = null
    // Only the exact string "true" starts the siren; any other value stops it.
    if (sound == "true") {
        getMenu.devicePlayEntity?.run {
            sirenStart = videoPlayViewModel.playLiveAbilityController?.setDeviceSirenStart(
                deviceId, channelId, tDate, mChnSirenExist, isMultiCameraDevice
            )
        }
    } else {
        getMenu.devicePlayEntity?.run {
            sirenStart = videoPlayViewModel.playLiveAbilityController?.setDeviceSirenStop(
                deviceId, channelId, tDate, mChnSirenExist, isMultiCameraDevice
            )
        }
    }
    // A null result, as when the entity is null, counts as failure.
    if (sirenStart == "true") {
        submitAlarm(getMenu, index, sound, menuIndex, true, null)
    } else {
        submitAlarm(getMenu, index, sound, menuIndex, false, "操作失败")
    }
}
