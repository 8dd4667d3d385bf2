package com.galtedex.player.ui.playback.download

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs block in this scope and hands its value to a continuation suspended elsewhere.
 */
internal suspend fun <T> CoroutineScope.withManagerScopeBlock(
    cancellableContinuation: CancellableContinuation<T>,
    block: suspend () -> T
) {
    // The block's result resumes the continuation; if block throws, resume is never called and the
    // caller stays suspended.
    val result = block()
    cancellableContinuation.resume(result)
}
