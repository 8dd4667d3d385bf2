/*
 * Forwards a window double-click to mPlayAction as WINDOW_DOUBLE_CLICK.
 */
package com.galtedex.player.ui

import com.galtedex.player.ui.event.VideoPlayAction

class OnWindowDbClickAction(private val model: VideoPlayFragmentModel) {
    suspend fun execute() {
        model.mPlayAction.emit(VideoPlayAction.WINDOW_DOUBLE_CLICK)
    }
}
