/*
 * Emits the single result of the given suspend block; any upstream exception is routed to
 * handleRetrofitError instead.
 */
package com.ralrevel.message.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

fun MessageViewModel.retrofitRequest(
    requestBlock: suspend () -> Any?,
): Flow<Any?> {
    return flow {
        emit(requestBlock())
    }.catch { handleRetrofitError(it) }
}
