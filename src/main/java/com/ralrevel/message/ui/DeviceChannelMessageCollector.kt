/*
 * Turns a device-channel message response into a list of MessageBean and emits it on the view
 * model's mDataList. Null or unsuccessful responses emit nothing at all.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.tabmessage.bean.GetMessageForDeviceChannelResp
import com.fendarel.SMBProviderManager
import com.ralrevel.message.bean.MessageBean
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceChannelMessageCollector(private val model: MessageViewModel) :
    FlowCollector<GetMessageForDeviceChannelResp?> {
    override suspend fun emit(value: GetMessageForDeviceChannelResp?) {
        if (value != null) {
            // Failure returns without emitting, unlike DeviceChannelMessageErrorHandler, which
            // emits an empty list when the flow throws.
            if (!value.success) {
                return
            } else {
                val messageInfo = mutableListOf<MessageBean>()
                SMBProviderManager.getPlayProvider()
                // Each entry maps field by field: createTime becomes a string and devType is
                // stored as deviceType. An empty data list still emits an empty list.
                for (i in value.data) {
                    messageInfo.add(
                        MessageBean(
                            messageId = i.messageId,
                            channelId = i.channelId,
                            deviceId = i.deviceId,
                            msgType = i.msgType,
                            alarmTypeStr = i.alarmTypeStr,
                            createTime = i.createTime.toString(),
                            origThumbUrl = i.origThumbUrl,
                            unReadNum = i.unReadNum,
                            jumpTowards = i.jumpTowards,
                            channelName = i.channelName,
                            deviceName = i.deviceName,
                            deviceType = i.devType
                        )
                    )
                }
                // The whole list is emitted in one call, after every entry has been mapped.
                model.mDataList.emit(messageInfo)
            }
        }
    }
}
