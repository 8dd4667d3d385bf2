/*
 * A menu action that forwards a play request to the fragment's model.
 */
package com.galtedex.player.humanoidui

internal class PlayMenuAction(private val fragment: DoorPlayFragment) {
    suspend fun run() {
        fragment.mVideoPlayFragmentModel.handlePlay()
    }
}
