/*
 * Asks the fragment's model to show the pt view in landscape.
 */
package com.galtedex.player.ui

class ShowPtViewTask(private val fragment: VideoPlayFragment) {
    fun run() {
        fragment.mVideoPlayFragmentModel.handleShowPtView(isLand = true)
    }
}
