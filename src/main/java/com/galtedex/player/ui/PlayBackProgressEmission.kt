package com.galtedex.player.ui

class PlayBackProgressEmission(
    private val time: Long,
    private val model: VideoPlayFragmentModel
) {
    suspend fun emit() {
        // Progress is measured from the begin time of the current playback segment
        model.mPlayBackProgress.emit((time - (model.mCurrentPlaybackInfo?.beginTime!!)).toInt())
    }
}
