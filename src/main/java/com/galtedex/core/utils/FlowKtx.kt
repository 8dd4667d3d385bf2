/*
 * Wraps a suspend request in a one-value Flow whose request runs on Dispatchers.IO, with optional
 * start, error and completion callbacks. launchCatchFlow returns the cold flow for the caller to
 * collect, while launchCollectCatchFlow builds the same chain and collects it in the calling
 * coroutine. launchWithLoading launches in the view's lifecycleScope and shows and hides loading
 * around the request. Errors are logged and passed to the catch callback rather than reaching the
 * collector.
 */
package com.galtedex.core.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.base.IUiView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

//ui层处理
/**
 * 请求接口拓展方法
 * @param requestBlock 网络请求方法
 * @param startCallback 请求前回调
 * @param completeCallback 请求结束回调
 * @param catchCallback 错误回调
 */
fun <T> launchCatchFlow(
    requestBlock: (suspend () -> T),
    startCallback: (suspend () -> Unit)? = null,
    completeCallback: (suspend () -> Unit)? = null,
    catchCallback: ((Throwable) -> Unit)? = null,
): Flow<T> {
    // flowOn moves only the upstream request to IO; onStart, catch and onCompletion run in the
    // collector's context.
    return flow { emit(requestBlock()) }
        .flowOn(Dispatchers.IO)
        .onStart {
            startCallback?.invoke()
        }.catch {
            DHTraceLogger.debug("launchCatchFlow", "case:$it")
            // Because onStart sits upstream of catch, an exception thrown by startCallback also
            // lands here.
            catchCallback?.invoke(it)
        }.onCompletion {
            // onCompletion runs after success, after a caught error or on cancellation, and
            // runCatching keeps a throwing completeCallback from escaping the flow.
            kotlin.runCatching {
                completeCallback?.invoke()
            }.onFailure {
                DHTraceLogger.debug("launchCatchFlow", "onFailure case:$it")
            }
        }
}

/**
 * 请求接口拓展方法
 * @param requestBlock 网络请求方法
 * @param startCallback 请求前回调
 * @param completeCallback 请求结束回调
 * @param catchCallback 错误回调
 */
suspend fun <T> launchCollectCatchFlow(
    requestBlock: (suspend () -> T),
    startCallback: (suspend () -> Unit)? = null,
    completeCallback: (suspend () -> Unit)? = null,
    catchCallback: ((Throwable) -> Unit)? = null,
) {
    // The emitted value is discarded, so callers only see the callbacks, and this call suspends
    // until completion.
    flow { emit(requestBlock()) }
        .flowOn(Dispatchers.IO)
        .onStart {
            startCallback?.invoke()
        }.catch {
            DHTraceLogger.debug("launchCatchFlow", "case:$it")
            catchCallback?.invoke(it)
        }.onCompletion {
            kotlin.runCatching {
                completeCallback?.invoke()
            }.onFailure {
                DHTraceLogger.debug("launchCatchFlow", "onFailure case:$it")
            }
        }.collect()
}

//ui层处理
/**
 * 请求接口拓展方法
 * @param requestBlock 网络请求方法
 * @param completeCallback 请求结束回调
 * @param catchCallback 错误回调
 */
fun IUiView.launchWithLoading(
    requestBlock: (suspend () -> Unit),
    catchCallback: ((Throwable) -> Unit)? = null,
    completeCallback: (() -> Unit)? = null,
) {
    (this as LifecycleOwner).lifecycleScope.launch {
        flow {
            requestBlock()
            // requestBlock returns nothing, so emitting Unit only marks that it finished.
            emit(Unit)
        }
            .flowOn(Dispatchers.IO)
            .catch {
                DHTraceLogger.debug("118625", "launchWithLoading case:$it")
                catchCallback?.invoke(it)
            }
            .onStart {
                // onStart is placed after catch here, so an exception from showLoading is not
                // handled by the catch above.
                showLoading()
            }.onCompletion {
                // hideLoading runs on every completion, including errors and lifecycle
                // cancellation, so loading never stays shown.
                hideLoading()
                completeCallback?.invoke()
            }.collect()
    }
}
