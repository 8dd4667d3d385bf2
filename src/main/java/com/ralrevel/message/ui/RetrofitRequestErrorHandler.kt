/*
 * Forwards request errors to errorHandler without printing a stack trace.
 */
package com.ralrevel.message.ui

suspend fun MessageViewModel.handleRetrofitError(e: Throwable) {
    errorHandler(e)
}
