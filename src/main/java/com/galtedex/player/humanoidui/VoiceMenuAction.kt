/*
 * A menu action that hands voice switching to the fragment's model.
 */
package com.galtedex.player.humanoidui

internal class VoiceMenuAction(private val fragment: DoorPlayFragment) {
    suspend fun run() {
        fragment.mVideoPlayFragmentModel.handleVoiceSwitch()
    }
}
