/*
 * Prints any throwable's stack trace; usable as a (Throwable) -> Unit handler.
 */
package com.galtedex.player.ui

internal object PrintStackTraceAction : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
