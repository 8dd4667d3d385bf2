/*
 * Flow body for device-channel messages. It fetches them through YLMessageAdapterImpl and emits
 * the response, or null when get() returns null, which the collector ignores.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.tabmessage.bean.GetMessageForDeviceChannelResp
import com.ralrevel.message.projson.YLMessageAdapterImpl
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceChannelMessageFlowBlock() {
    public suspend fun invoke(collector: FlowCollector<GetMessageForDeviceChannelResp?>) {
        val forDeviceChannel = YLMessageAdapterImpl.get()?.getMessageForDeviceChannel()
        collector.emit(forDeviceChannel)
    }
}
