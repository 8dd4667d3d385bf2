/*
 * Emits the current play info bean to the SIP call state flow first, then to the voice button
 * flow.
 */
package com.galtedex.player.ui

internal class TalkResultSuspendEmitter(private val model: VideoPlayFragmentModel) {
    suspend operator fun invoke() {
        model.mSipCallState.emit(model.playInfoBean)
        model.mBtnVoiceStatus.emit(model.playInfoBean)
    }
}
