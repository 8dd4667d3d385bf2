/*
 * Prints the stack trace of any error and does not rethrow it.
 */
package com.galtedex.player.ui.setting.motion

internal object InitDataErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
