/*
 * Logs a window selection and emits WINDOW_SELECTED as a one-off action.
 */
package com.galtedex.player.ui.call

import com.melrarix.dhtracelogger.DHTraceLogger

internal suspend fun CallingAnswerViewModel.reportWindowSelected() {
    DHTraceLogger.info("CallingAnswerViewModel", "onWindowSelected")
    _action.emit(CallingAction.WINDOW_SELECTED)
}
