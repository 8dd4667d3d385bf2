/*
 * Forwards each remaining-time value to the given tick callback.
 */
package com.galtedex.play2.ui.live.controller.toolbar

private suspend fun countDownOnTick(onTick: (Int) -> Unit, time: Int) {
    onTick(time)
}
