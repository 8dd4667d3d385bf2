/*
 * Handles uncaught coroutine exceptions by logging the full stack trace at debug level. It does
 * nothing else with them.
 */
package com.galtedex.player.utils

import android.util.Log
import com.melrarix.dhtracelogger.DHTraceLogger
import kotlin.coroutines.CoroutineContext

class CoroutineExceptionHandler : kotlinx.coroutines.CoroutineExceptionHandler{
    val TAG= "CoroutineException"

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        DHTraceLogger.debug(TAG,Log.getStackTraceString(exception))
    }

    /**
     * Returning the standard Key lets the coroutine context find this handler in the same way as
     * the library's own handlers.
     */
    override val key: kotlinx.coroutines.CoroutineExceptionHandler.Key =
        kotlinx.coroutines.CoroutineExceptionHandler.Key
}
