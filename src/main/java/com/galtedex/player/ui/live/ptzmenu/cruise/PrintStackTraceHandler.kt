/*
 * A function object used as an error callback that prints the stack trace of each error it
 * receives.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

internal object PrintStackTraceHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
