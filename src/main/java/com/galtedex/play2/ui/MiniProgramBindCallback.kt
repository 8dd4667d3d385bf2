/*
 * Adapts a no-argument callback into a function object that simply runs it.
 */
package com.galtedex.play2.ui

private class MiniProgramBindCallbackImpl(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
