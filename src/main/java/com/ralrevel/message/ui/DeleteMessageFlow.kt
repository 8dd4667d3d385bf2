package com.ralrevel.message.ui

import com.talberel.autonet.tabmessage.bean.DeleteMessageParam
import com.talberel.autonet.tabmessage.bean.DeleteMessageResp
import com.ralrevel.message.projson.YLMessageAdapterImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Calls [YLMessageAdapterImpl.deleteMessage] with the provided [params] and emits
 * the resulting [DeleteMessageResp] (or null) into the flow collector.
 */
class DeleteMessageFlow(
    private val params: DeleteMessageParam
) {
    suspend operator fun invoke(collector: FlowCollector<DeleteMessageResp?>) {
        // A null adapter yields null rather than throwing, so the collector still receives a
        // value.
        val result = YLMessageAdapterImpl.get()?.deleteMessage(params)
        // Null is emitted too, letting the collector dismiss loading in every non-throwing case.
        collector.emit(result)
    }
}
