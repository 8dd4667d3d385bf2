/*
 * Hands starting playback to the fragment model's handlePlay.
 */
package com.galtedex.player.ui

class PlayTask(private val fragment: VideoPlayFragment) {
    fun run() {
        fragment.mVideoPlayFragmentModel.handlePlay()
    }
}
