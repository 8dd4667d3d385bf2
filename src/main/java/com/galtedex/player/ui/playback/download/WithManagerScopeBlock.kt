package com.galtedex.player.ui.playback.download

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs block in this scope and hands its value to a continuation suspended elsewhere.
 */
internal suspend fun <T> CoroutineScope.withManagerScopeBlock(
    cancellableContinuation: CancellableContinuation<T>,
    block: suspend () -> T
) {
    // The block's result resumes the continuation; if block throws, the continuation is resumed
    // with that exception.
    val result = try {
        block()
    } catch (e: Throwable) {
        cancellableContinuation.resumeWithException(e)
        return
    }
    cancellableContinuation.resume(result)
}
