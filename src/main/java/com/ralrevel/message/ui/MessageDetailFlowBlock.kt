/*
 * Flow body for one message's detail. It asks YLMessageAdapterImpl for messageId's info and emits
 * the result, which is null when get() returns null.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.smbplayandroid.bean.GetMessageInfoResp
import com.ralrevel.message.projson.YLMessageAdapterImpl
import kotlinx.coroutines.flow.FlowCollector

internal class MessageDetailFlowBlock(private val messageId: String) :
    suspend (FlowCollector<GetMessageInfoResp?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GetMessageInfoResp?>) {
        val messageInfo = YLMessageAdapterImpl.get()?.getMessageInfo(messageId)
        collector.emit(messageInfo)
    }
}
