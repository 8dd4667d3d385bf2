/*
 * On window selection, logs the tool-UI hide status and index-change flag, then calls
 * countStartEnterTime(true).
 */
package com.galtedex.player.humanoidui

import com.melrarix.dhtracelogger.DHTraceLogger

suspend fun  DoorPlayFragmentMode.logWindowSelected() {
    DHTraceLogger.debug("leer","onWindowSelected countStartEnterTime mPlayViewToolUIHideStatus:$mPlayViewToolUIHideStatus，onSelectWinIndexChange:$onSelectWinIndexChange")
    countStartEnterTime(true)
}
