/*
 * Forwards a chosen playback speed unchanged to the fragment's video play model.
 */
package com.galtedex.player.ui

class SpeedSwitchAction(private val fragment: VideoPlayFragment) : (Double) -> Unit {
    override fun invoke(speed: Double) {
        fragment.mVideoPlayFragmentModel.handleSpeedSwitch(speed)
    }
}
