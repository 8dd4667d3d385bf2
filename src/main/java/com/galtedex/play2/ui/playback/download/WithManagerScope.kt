/*
 * Runs the suspending body and resumes this continuation with its value; a thrown exception skips
 * the resume.
 */
package com.galtedex.play2.ui.playback.download

import kotlinx.coroutines.CancellableContinuation

// 执行 body 并以其结果恢复协程
private suspend inline fun <T> CancellableContinuation<T>.withManagerScope(crossinline body: suspend () -> T) {
    val result = body()
    val rSuccess = Result.success(result)
    resumeWith(rSuccess)
}
