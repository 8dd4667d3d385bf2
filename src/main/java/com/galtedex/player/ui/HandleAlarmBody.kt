/*
 * Starts the siren on one device channel and reports the result through submitAlarm. The siren
 * request carries the client's current local time and a siren-support flag taken from the
 * channel's ability string.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.constant.ChannelAbility
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.player.bean.res.GetMenuBean

/**
 * handleAlarm body.
 */
internal suspend fun VideoHandlerShareViewModel.handleAlarmBody(
    getMenuBean: GetMenuBean,
    deviceId: String,
    channelId: String,
    winIndex: Int,
    enable: String,
    menuIndex: Int,
) {
    val channelAbility = getMenuBean.playInfoBean.channelAbility
    // A missing ability string counts as siren support
    val isSupport = (channelAbility?.indexOf(ChannelAbility.ChnSiren) ?: 0) > -1

    // The current time is formatted by TimeDataHelper and sent with the siren start request.
    val clientLocalTime = TimeDataHelper.getDate2SMB(System.currentTimeMillis())
    DHTraceLogger.debug(msg = "handleAlarm,clientLocalTime=$clientLocalTime")

    val isSucceed =
        setDeviceSirenStart(deviceId, channelId, clientLocalTime, isSupport, getMenuBean.playInfoBean.multiFlag)
    // Only the exact string "true" counts as success; any other value takes the failure branch
    // with the fixed failure message.
    if (isSucceed == "true") {
        submitAlarm(getMenuBean, winIndex, enable, menuIndex, true, null)
    } else {
        submitAlarm(getMenuBean, winIndex, enable, menuIndex, false, "操作失败")
    }
}
