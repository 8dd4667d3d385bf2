/*
 * Clears the model's onSelectWinIndexChange flag when a window is selected, and writes an info
 * entry to the trace log.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger

class OnWindowSelectedReset(private val model: VideoPlayFragmentModel) {
    fun execute() {
        model.onSelectWinIndexChange = false
        DHTraceLogger.info(
            "406176",
            "onWindowSelected onSelectWinIndexChange false"
        )
    }
}
