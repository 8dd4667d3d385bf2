/*
 * Wraps a callback as a flow catch handler and passes it only the cause.
 */
package com.ralrevel.message.ui

import kotlinx.coroutines.flow.FlowCollector

class RetrofitRequestCatch(val catchCallback: suspend (cause: Throwable) -> Unit) {
    suspend fun handle(collector: FlowCollector<*>, cause: Throwable) {
        catchCallback(cause)
    }
}
