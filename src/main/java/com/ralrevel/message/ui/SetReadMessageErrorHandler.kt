/*
 * Catch handler for the set-read flow: it prints the stack trace, then passes the cause to the
 * view model's errorHandler.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.smbplayandroid.bean.SetReadMessageResp
import kotlinx.coroutines.flow.FlowCollector

class SetReadMessageErrorHandler(private val viewModel:MessageViewModel) {
    suspend fun handle(collector: FlowCollector<SetReadMessageResp?>, cause: Throwable) {
        cause.printStackTrace()
        viewModel.errorHandler(cause)
    }
}
