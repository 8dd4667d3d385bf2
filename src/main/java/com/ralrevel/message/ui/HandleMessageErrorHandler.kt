/*
 * Prints the stack trace, then delegates to the shared errorHandler.
 */
package com.ralrevel.message.ui

suspend fun MessageViewModel.handleMessageError(e: Throwable) {
    e.printStackTrace()
    errorHandler(e)
}
