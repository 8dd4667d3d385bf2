/*
 * A private singleton function that prints each Throwable's stack trace to standard error.
 */
package com.galtedex.player.ui

private object PrintStackTraceHandler :(Throwable)->Unit{
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
