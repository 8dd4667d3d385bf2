/*
 * Converts a successful alarm-list response's rows into MessageBean items and emits them together
 * to mSubDataList.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.tabmessage.bean.GetAlarmMessageListResp
import com.ralrevel.message.bean.MessageBean

suspend fun MessageViewModel.collectSubMessageList(resp: GetAlarmMessageListResp?) {
    // Null or unsuccessful responses emit nothing.
    resp?.let {
        if (it.success) {
            val list: MutableList<MessageBean> = ArrayList()
            val data = ArrayList<MessageBean>()
            // Row order is preserved, and an empty rows list emits an empty list.
            for (bean in it.data.rows) {
                // createTime becomes its string form, and the thumbnail URL and read flag are
                // passed by name.
                list.add(
                    MessageBean(
                        bean.messageId,
                        bean.channelName,
                        bean.channelId,
                        bean.deviceId,
                        bean.alarmTypeStr,
                        bean.msgType,
                        bean.createTime.toString(),
                        origThumbUrl = bean.origThumbUrl,
                        isRead = bean.isRead
                    )
                )
            }
            mSubDataList.emit(list)
        }
    }
}
