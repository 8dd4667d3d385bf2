/*
 * Republishes the model's playInfoBean as the play-button status and hides the bitrate icon.
 */
package com.galtedex.player.ui

class ControlClickEmission(
    private val model: VideoPlayFragmentModel
) {
    suspend fun emit() {
        model.mBtnPlayStatus.emit(model.playInfoBean)
        model.mBitrateIconVisible.emit(false)
    }
}
