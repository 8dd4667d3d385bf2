package com.ralrevel.bean.play

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by their serialized names; the non-null ones have no defaults, so a
 * missing key can leave them null despite their types.
 */
data class PushMsgInfo(
    //消息类型
    @SerializedName("msgType")
    var msgType: String,
    @SerializedName("deviceId")
    val deviceId: String,
    //告警类型
    @SerializedName("alarmType")
    val alarmType: Int,
    @SerializedName("event")
    val event:String,
    @SerializedName("channelId")
    var channelId:String?=null,
    //离线时间
    @SerializedName("offlineTime")
    var offlineTime:String?=null,
    @SerializedName("companyId")
    var companyId:String?=null,
    @SerializedName("time")
    var time:Long?=null
)
