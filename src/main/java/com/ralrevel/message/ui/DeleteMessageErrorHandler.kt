package com.ralrevel.message.ui

import com.talberel.autonet.tabmessage.bean.DeleteMessageResp
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used as the `catch` lambda of the delete flow. Prints the stack trace and
 * delegates exception handling to [model].
 */
class DeleteMessageErrorHandler(
    private val model: MessageViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<DeleteMessageResp?>, e: Throwable) {
        // Nothing is emitted to the collector, so its handling of responses does not run.
        e.printStackTrace()
        model.errorHandler(e)
    }
}
