/*
 * Forwards a stream switch request to the fragment's model.
 */
package com.galtedex.player.ui

class StreamSwitchRequest(private val fragment: VideoPlayFragment) {

    fun run() {
        fragment.mVideoPlayFragmentModel.handleStreamSwitch()
    }
}
