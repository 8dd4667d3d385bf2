/*
 * Error handler singleton that only prints the throwable's stack trace.
 */
package com.galtedex.play2.ui.message

object MessageFragmentRecordPlayErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
