/*
 * Wraps a suspended continuation as a plain callback; invoking it resumes the waiting coroutine
 * with Unit.
 */
package com.galtedex.player.ui

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

// 恢复被挂起的引导流程
internal class Step1ResumeAction(private val continuation:CancellableContinuation<Unit>) : ()->Unit {
    override fun invoke() {
        continuation.resume(Unit)
    }
}
