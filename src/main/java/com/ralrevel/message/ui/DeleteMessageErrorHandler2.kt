package com.ralrevel.message.ui

import com.talberel.autonet.tabmessage.bean.DeleteMessageResp
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same behaviour as [DeleteMessageErrorHandler].
 */
class DeleteMessageErrorHandler2(
    private val model: MessageViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<DeleteMessageResp?>, e: Throwable) {
        // The collector is left untouched; only the model handles the exception.
        e.printStackTrace()
        model.errorHandler(e)
    }
}
