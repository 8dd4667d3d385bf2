/*
 * Invokes onEnd only if the countdown finished without a throwable.
 */
package com.galtedex.play2.ui.live.controller.toolbar

private suspend fun countDownOnEnd(onEnd: (() -> Unit)?, throwable: Throwable?) {
    throwable ?: onEnd?.invoke()
}
