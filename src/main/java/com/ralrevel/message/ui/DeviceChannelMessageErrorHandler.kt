/*
 * Handles a failed device-channel request by printing the stack trace, passing the error to the
 * view model and emitting an empty list.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.tabmessage.bean.GetMessageForDeviceChannelResp
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceChannelMessageErrorHandler(private val model: MessageViewModel) {
    public suspend fun invoke(collector: FlowCollector<GetMessageForDeviceChannelResp?>, e: Throwable) {
        e.printStackTrace()
        model.errorHandler(e)
        model.mDataList.emit(mutableListOf())
    }
}
