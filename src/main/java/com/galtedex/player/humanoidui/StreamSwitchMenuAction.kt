/*
 * A menu action that hands stream switching to the fragment's model.
 */
package com.galtedex.player.humanoidui

internal class StreamSwitchMenuAction(private val fragment: DoorPlayFragment) {
    //码流切换
    suspend fun run() {
        fragment.mVideoPlayFragmentModel.handleStreamSwitch()
    }
}
