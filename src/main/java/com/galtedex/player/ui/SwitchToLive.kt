/*
 * Switches to live play in two steps: the shared play mode changes to Live first, then the video
 * play model starts playback.
 */
package com.galtedex.player.ui

import com.ralrevel.constant.PlayModel

class SwitchToLive(private val fragment: VideoPlayFragment) {
    suspend fun run() {
        fragment.mViewShareModel.handlePlayModelChange(PlayModel.Live)
        fragment.mVideoPlayFragmentModel.playByRecordToLive()
    }
}
