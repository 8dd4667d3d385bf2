/*
 * Coroutine exception handler tied to a TabHomeFragment: every uncaught exception is logged, then
 * handed to handleExceptionOnMain on the main thread while the fragment is added.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.lifecycleScope

import com.melrarix.dhtracelogger.DHTraceLogger

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 自定义的ExceptionHandler类
 * 它继承自 AbstractCoroutineContextElement 并实现了 CoroutineExceptionHandler 接口
 */
class ExceptionHandlerElement(private val fragment: TabHomeFragment) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    /**
     * Runs on whichever thread the failing coroutine used, hence the switch to Main below.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        DHTraceLogger.info("TabHomeFragment", "exceptionHandler isAdded:"+fragment.isAdded+", exception"+exception)
        // When the fragment is not added, the exception is only logged and no UI handling runs.
        if (fragment.isAdded) {
            // 确保在 Fragment 的生命周期内执行 UI 操作
            // 使用 lifecycleScope 确保协程生命周期与 Fragment 绑定
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                handleExceptionOnMain(fragment, exception)
            }
        }
    }
}
