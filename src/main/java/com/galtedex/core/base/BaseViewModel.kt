/*
 * Base ViewModel that launches coroutines in viewModelScope on Main or IO with one shared
 * exception handler. Failures in those launches are logged, then republished as the Throwable on
 * mExceptionState and a message on mTipState for the UI to collect.
 */
package com.galtedex.core.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel : ViewModel() {
    /**
     * 这个可以供Toast使用
     */
    val mTipState = MutableSharedFlow<String>()

    //这个可以给 StateView 使用
    val mExceptionState = MutableSharedFlow<Throwable>()

    /**
     * Only the two safeLaunch helpers install it; other launches in viewModelScope bypass it.
     */
    val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(
            CoroutineExceptionHandler
        ), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                DHTraceLogger.info("BaseViewModel", "exceptionHandler exception$exception", )
                exception.printStackTrace()
                // The handler is not suspending, so emitting needs a new coroutine; these flows
                // have no replay, so collectors not active at emit time miss the event.
                viewModelScope.launch {
                    mExceptionState.emit(exception)
                    // Falls back to fixed text when the exception has no message.
                    mTipState.emit(exception.message ?: "操作异常")
                }
            }
        }

    val showLoadingFlow = MutableSharedFlow<Boolean>()
    val backNavigation = MutableLiveData<Boolean>()
    /**
     * The returned Job lets callers cancel; clearing the ViewModel cancels it too.
     */
    fun safeLaunchOnMain(block: suspend () -> Unit): Job {
        return viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            block()
        }
    }

    fun safeLaunchOnIo(block: suspend () -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            block()
        }
    }
}
