/*
 * Invokes the optional onStart callback with the starting time as its receiver.
 */
package com.galtedex.play2.ui.live.controller.toolbar

private suspend fun countDownOnStart(onStart: (Int.() -> Unit)?, time: Int) {
    onStart?.invoke(time)
}
