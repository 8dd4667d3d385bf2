/*
 * Data holder for one channel's identifiers and status values, each defaulting to an empty string
 * or zero.
 */
package com.galtedex.player.bean.res

data class SingleChannelBean(
    var cameraStatus: String = "",
    var channelId: String = "",
    var channelName: String = "",
    var deviceId: String = "",
    var unitType: String = "",
    var csStatus: Int =0,
    var onlineStatus: Int = 0,
    var shareStatus: Int  = 0,
    var alarmStatus: Int  = 0
)
