/*
 * A flat record for one message, where every field has a default so it can be built from any
 * subset of values.
 */
package com.ralrevel.message.bean

import java.util.ArrayList

/**
 * isSelect and isRead are mutable constructor properties, so changing them in place also changes
 * equals and hashCode.
 */
data class MessageBean
    (
    val messageId: String? =null,
    val channelName: String? =null,
    val channelId: String? =null,
    val deviceId: String? =null,
    val alarmTypeStr: String? =null,

    val msgType: Int =1,
    val createTime: String? =null,
    val handleTime: Long = 0,
    val origThumbUrl: String? =null,

    val unReadNum: Int = 0,
    val status: Int = 0,
    val jumpTowards: String? =null,
    val deviceName: String? =null,
    val deviceType: String = "1",

    val handleName: String? =null,
    val sendmessage: String? =null,
    val pwds: ArrayList<String>? =null,
    var isSelect: Boolean= false,
    var isRead: Int = 0
)
