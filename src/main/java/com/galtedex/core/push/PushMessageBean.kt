/*
 * Holds one push message's fields in a mutable data class; every field is nullable and has a
 * default, so an instance can be built empty and filled in later.
 */
package com.galtedex.core.push

/**
 * Most string fields default to empty, but channelId starts as "0", devType as 1, alarmType as -1,
 * and channelIds as null rather than an empty list.
 */
data class PushMessageBean(

    var companyId: String? = "",

    var messageId: String? = "",

    var deviceId: String? = "",

    var channelId: String? = "0",

    var jumpTowards: String? = "",

    var deviceModel: String? = "",

    var msgType: String? = "",

    var triggerTime: Long? = 0L,

    var poolId: String? = "",
    var userName: String? = "",

    // 呼叫相关
    var callId: String? = "",

    var deviceName: String? = "",

    var devType: Int? = 1,

    var multiFlag: Boolean? = false,

    var notifyId: String? = "",

    // 告警类型
    var alarmType: Int? = -1,

    // 通道数组
    var channelIds: ArrayList<String>? = null
)
