/*
 * Handles the detail response for one message. It dismisses loading on every emission, then copies
 * a non-null, successful response into a single MessageBean and emits it on mMessageDetail.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.smbplayandroid.bean.GetMessageInfoResp
import com.ralrevel.message.bean.MessageBean
import kotlinx.coroutines.flow.FlowCollector

internal class MessageDetailCollector(private val model: MessageViewModel) :
    FlowCollector<GetMessageInfoResp?> {
    override suspend fun emit(value: GetMessageInfoResp?) {
        // Loading is dismissed before the null and success checks, so it clears even when nothing
        // is emitted.
        model.dismissLoading()
        if (value != null) {
            if (!value.success) {
                return
            } else {
                val messages = mutableListOf<MessageBean>()
                val messageInfoResp = value.data
                // createTime is turned into a string, and channelId stays null when
                // absent. The content comes from alarmTypeStr and handleDesc from sendmessage.
                val messageBean = MessageBean(
                    messageId = messageInfoResp.messageId,
                    channelId = messageInfoResp.channelId,
                    deviceId = messageInfoResp.deviceId,
                    msgType = messageInfoResp.msgType,
                    alarmTypeStr = messageInfoResp.alarmTypeStr,
                    createTime = messageInfoResp.createTime.toString(),
                    origThumbUrl = messageInfoResp.origThumbUrl,
                    status = messageInfoResp.status,
                    handleName = messageInfoResp.handleName,
                    handleTime = messageInfoResp.handleTime,
                    sendmessage = messageInfoResp.sendmessage,
                    channelName = messageInfoResp.channelName,
                    deviceName = messageInfoResp.deviceName
                )
                // Unlike the device-channel list entries, this bean carries status, handleName,
                // handleTime and sendmessage, but not unReadNum, jumpTowards or deviceType.
                model.mMessageDetail.emit(messageBean)
            }
        }
    }
}
