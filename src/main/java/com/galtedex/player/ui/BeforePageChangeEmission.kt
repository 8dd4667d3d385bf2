/*
 * Logs a trace message, then emits BEFORE_CHANGE_PAGE on the model's play-action flow.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.ui.event.VideoPlayAction

/**
 * Holds only the model, so every emit call sends the same action.
 */
class BeforePageChangeEmission(
    private val model: VideoPlayFragmentModel
) {
    suspend fun emit() {
        DHTraceLogger.debug("406176", "onCellWindowChanged,BEFORE_CHANGE_PAGE old" +
                "Mode")
        model.mPlayAction.emit(VideoPlayAction.BEFORE_CHANGE_PAGE)
    }
}
