/*
 * Catches coroutine failures for LoginViewModel: each one is logged with its stack trace, then
 * passed on to the model's suspending flowErrorHandler.
 */
package com.ralrevel.account.login

import androidx.lifecycle.viewModelScope

import com.melrarix.dhtracelogger.DHTraceLogger

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LoginExceptionHandler(key: CoroutineExceptionHandler.Key,private val model: LoginViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        DHTraceLogger.error(
                "LoginViewModel",
                "exceptionHandler:$exception",
                exception
        )

        // handleException cannot suspend, so flowErrorHandler runs in a new coroutine on
        // viewModelScope instead of being called directly here.
        model.viewModelScope.launch { model.flowErrorHandler(exception) }

    }
}
