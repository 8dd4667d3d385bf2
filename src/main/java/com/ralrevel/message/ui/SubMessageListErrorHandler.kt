/*
 * Logs the failure's stack trace before handing it to errorHandler.
 */
package com.ralrevel.message.ui

suspend fun MessageViewModel.handleSubMessageListError(e: Throwable) {
    e.printStackTrace()
    errorHandler(e)
}
