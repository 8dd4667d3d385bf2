package com.ralrevel.message.ui

import com.talberel.autonet.tabmessage.bean.DeleteMessageParam
import com.talberel.autonet.tabmessage.bean.DeleteMessageResp
import com.ralrevel.message.projson.YLMessageAdapterImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same behaviour as [DeleteMessageFlow].
 *
 * Calls [YLMessageAdapterImpl.deleteMessage] with the provided [params] and emits
 * the resulting [DeleteMessageResp] (or null) into the flow collector.
 */
class DeleteMessageFlow2(
    private val params: DeleteMessageParam
) {
    suspend operator fun invoke(collector: FlowCollector<DeleteMessageResp?>) {
        // If the adapter is missing, null is emitted instead of an exception being raised.
        val result = YLMessageAdapterImpl.get()?.deleteMessage(params)
        // The collector always gets one emission, null or a response.
        collector.emit(result)
    }
}
