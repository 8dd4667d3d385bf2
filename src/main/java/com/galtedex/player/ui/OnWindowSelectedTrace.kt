/*
 * Logs the tool-UI hide status and the selection-change flag at debug level, then calls
 * countStartEnterTime(true) on the model.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger

class OnWindowSelectedTrace(private val model: VideoPlayFragmentModel) {
    fun execute() {
        DHTraceLogger.debug(
            "406176", "onWindowSelected countStartEnterTime "
                    + "mPlayViewToolUIHideStatus:"
                    + model.mPlayViewToolUIHideStatus
                    + "，onSelectWinIndexChange:" + model.onSelectWinIndexChange
        )
        // Because this call comes after the log, the log records the values from before
        // countStartEnterTime runs.
        model.countStartEnterTime(true)
    }
}
