package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger

/**
 * Logs the toolbar hide state and flag, then calls countStartEnterTime with false.
 */
suspend fun VideoPlayFragmentModel.onSelectWinIndexChangeLog() {
    DHTraceLogger.debug("leer", "onSelectWinIndexChange countStartEnterTime mPlayViewToolUIHideStatus:$mPlayViewToolUIHideStatus，onSelectWinIndexChange:$onSelectWinIndexChange")
    countStartEnterTime(false)
}
