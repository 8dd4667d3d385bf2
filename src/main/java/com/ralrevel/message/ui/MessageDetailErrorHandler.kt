/*
 * Catch handler for the message detail flow. It prints the stack trace and forwards the error to
 * the view model, with no fallback emission.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.smbplayandroid.bean.GetMessageInfoResp
import kotlinx.coroutines.flow.FlowCollector

internal class MessageDetailErrorHandler(private val model: MessageViewModel) :
    suspend (FlowCollector<GetMessageInfoResp?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GetMessageInfoResp?>, e: Throwable) {
        e.printStackTrace()
        model.errorHandler(e)
    }
}
