/*
 * Forwards the given time value unchanged to the model's play-time flow.
 */
package com.galtedex.player.ui

class PlayTimeEmission(
    private val model: VideoPlayFragmentModel,
    private val time: Long
) {
    suspend fun emit() {
        model.mPlayTime.emit(time)
    }
}
