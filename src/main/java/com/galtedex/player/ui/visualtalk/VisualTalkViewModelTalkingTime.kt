/*
 * Publishes an already formatted talking-time string on the view model's flow.
 */
package com.galtedex.player.ui.visualtalk

internal suspend fun VisualTalkViewModel.emitTalkingTime(timeString: String) {
    talkingTimeStrPrivate.emit(timeString)
}
