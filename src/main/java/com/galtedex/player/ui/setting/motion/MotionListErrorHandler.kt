/*
 * Prints the stack trace of a motion list error and does not rethrow it.
 */
package com.galtedex.player.ui.setting.motion

internal object MotionListErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
