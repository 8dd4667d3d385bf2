/*
 * Countdown callback that accepts the remaining time and does nothing.
 */
package com.galtedex.play2.ui.live.controller.toolbar

object CountDownNoOp : (Int) -> Unit {
    override fun invoke(time: Int) {
        // No action needed
    }
}
