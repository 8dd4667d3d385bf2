/*
 * Handles uncaught coroutine exceptions for the fragment by printing and logging the throwable and
 * scheduling the shared exceptionHandler routine on the main thread in the fragment's view
 * lifecycle scope.
 */
package com.galtedex.hongdun.ui.activity

import androidx.lifecycle.lifecycleScope

import com.melrarix.dhtracelogger.DHTraceLogger

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 异常处理
 */
class HongDunSafeSpaceFragmentExceptionHandler(key: CoroutineExceptionHandler.Key, private val fragment: HongDunSafeSpaceFragment) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // handleException can run on any thread, hence Dispatchers.Main; viewLifecycleOwner throws
        // if the fragment has no view when the exception arrives.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            exceptionHandler(fragment)
        }
        DHTraceLogger.info("HongDunSafeSpaceFragment", "exceptionHandler exception$exception")
    }
}
