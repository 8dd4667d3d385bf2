/*
 * Logs mPlayViewToolUIHideStatus and onSelectWinIndexChange, then calls countStartEnterTime with
 * false.
 */
package com.galtedex.player.humanoidui

import com.melrarix.dhtracelogger.DHTraceLogger

suspend fun DoorPlayFragmentMode.selectWinCountStart() {
    DHTraceLogger.debug("leer","onSelectWinIndexChange countStartEnterTime mPlayViewToolUIHideStatus:${mPlayViewToolUIHideStatus}，onSelectWinIndexChange:$onSelectWinIndexChange")
    countStartEnterTime(false)
}
