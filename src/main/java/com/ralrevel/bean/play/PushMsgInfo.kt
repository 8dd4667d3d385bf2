package com.ralrevel.bean.play

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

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
) {
    companion object {
        /**
         * Reads a push's content: "extras" holds the info as JSON, and "msgType", which sits beside
         * it, is copied onto it. Content that is not JSON, lacks either key, or whose extras Gson
         * cannot read as an info (or reads as null) gives null.
         */
        fun fromPushContent(content: String?): PushMsgInfo? {
            val (extras, msgType) = try {
                val jsonObject = JSONObject(content ?: "")
                jsonObject.getString("extras") to jsonObject.getString("msgType")
            } catch (e: JSONException) {
                return null
            }
            return fromExtras(extras, msgType)
        }

        /**
         * The info that a push's "extras" JSON holds, with msgType copied onto it; null when Gson
         * cannot read the extras as an info, or reads them as null.
         */
        fun fromExtras(extras: String, msgType: String): PushMsgInfo? {
            val info = try {
                Gson().fromJson(extras, PushMsgInfo::class.java)
            } catch (e: JsonParseException) {
                null
            } ?: return null
            info.msgType = msgType
            return info
        }
    }
}
