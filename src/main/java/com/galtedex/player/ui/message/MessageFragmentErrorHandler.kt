/*
 * Prints the stack trace of any Throwable it receives.
 */
package com.galtedex.player.ui.message

internal object MessageFragmentErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
