/*
 * Forwards one window index to the fragment's model to set its sleep status.
 */
package com.galtedex.player.ui

class SleepStatusUpdate(private val fragment: VideoPlayFragment, private val winIndex: Int) {

    fun run() {
        fragment.mVideoPlayFragmentModel.setSleepStatusTrue(winIndex)
    }
}
