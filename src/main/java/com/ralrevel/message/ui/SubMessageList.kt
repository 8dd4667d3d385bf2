/*
 * Builds an alarm-message list query and collects it, sending results to collectSubMessageList and
 * failures to handleSubMessageListError.
 */
package com.ralrevel.message.ui

import android.text.TextUtils
import com.talberel.autonet.tabmessage.bean.GetAlarmMessageListParam
import kotlinx.coroutines.flow.catch

suspend fun MessageViewModel.loadSubMessageList(
    deviceType: String,
    channelId: String?,
    deviceId: String?
) {
    // Device type "8" queries all messages; otherwise by channel if given, else by device
    var queryType: String = if (deviceType == "8") {
        "all"
    } else if (!TextUtils.isEmpty(channelId)) {
        "channel"
    } else {
        "device"
    }
    // The this@ labels resolve same-named fields: ids go onto the request, while paging values are
    // copied from the view model.
    val req = GetAlarmMessageListParam().apply {
        this.queryType = queryType
        this@apply.deviceId = deviceId
        this@apply.channelId = channelId
        pageNum = this@loadSubMessageList.pageNum
        pageSize = this@loadSubMessageList.pageSize
        msgTypes = "1"
    }
    // Suspends the caller until the single response has been processed.
    subMessageListFlow(req)
        .catch { handleSubMessageListError(it) }
        .collect { collectSubMessageList(it) }

}
