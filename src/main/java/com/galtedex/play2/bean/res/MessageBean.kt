/*
 * Carries one alarm or push message as a Parcelable, so it can be handed between Android
 * components. The companion's create builds an instance from the message's listed fields and sets
 * the encrypted-message fields devicePwd and decryptStatus to fixed starting values. Later code
 * fills those in. Most fields are var, so read, selection, tag and hour state can be changed in
 * place on an existing instance.
 */
package com.galtedex.play2.bean.res

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageBean(var alarmId: String?,
                       val messageId: String,
                       var alarmType: Int,//告警类型
                       var alarmTypeStr: String?,
                       var channelId: String?,
                       var channelName: String?,
                       var origThumbUrl: String?,
                       var origPictureUrls: MutableList<String>?,
                       var bRead: Boolean, var status: Int, var createTime: Long,
                       var updateUtcTime: String,
                       //######### 加密消息特有字段start ##############//
                       var pwds: ArrayList<String>, var devicePwd: String, var deviceId: String,
                       var deviceName: String, var decryptStatus: Int, var cloudToken: String?,
                       //######### 加密消息特有字段end ##############//
                       var handleName: String? = null,//处理方式
                       var handleTime: Long? = null,//处理时间
                       var sendmessage: String? = null,//推送文字
                       var region: String? = null,//开启云录像观看告警
                       var bCheck: Boolean = false,//是否选中
                       var tagStatus: String? = null,//1已读 2未读
                       var callTime: CallTime? = null,//呼叫 时间
                       var hour: String? = null// 标记消息是哪一个小时的
) : Parcelable {
    /**
     * create takes every constructor field except devicePwd, decryptStatus, callTime and hour, so
     * callTime and hour stay null. Its selected argument fills bCheck, and sendMessage fills
     * sendmessage.
     */
    companion object {
        /** Builds a message from a server row; the device password starts empty and undecrypted (-1). */
        fun create(
            alarmId: String?, messageId: String, alarmType: Int, alarmTypeStr: String?,
            channelId: String?, channelName: String?, origThumbUrl: String?,
            origPictureUrls: MutableList<String>?, bRead: Boolean, status: Int, createTime: Long,
            updateUtcTime: String, pwds: ArrayList<String>, deviceId: String, deviceName: String,
            cloudToken: String?, handleName: String? = null, handleTime: Long? = null,
            sendMessage: String? = null, region: String? = null, selected: Boolean = false,
            tagStatus: String? = null
        ) = MessageBean(
            alarmId, messageId, alarmType, alarmTypeStr, channelId, channelName, origThumbUrl,
            origPictureUrls, bRead, status, createTime, updateUtcTime, pwds, "", deviceId,
            deviceName, -1, cloudToken, handleName, handleTime, sendMessage, region, selected, tagStatus
        )
    }
}
