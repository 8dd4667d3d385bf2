/*
 * Emits the model's current play info bean to the SIP call state flow.
 */
package com.galtedex.player.ui

internal class TalkResultSipEmitter(private val model: VideoPlayFragmentModel) {
    suspend operator fun invoke() {
        model.mSipCallState.emit(model.playInfoBean)
    }
}
