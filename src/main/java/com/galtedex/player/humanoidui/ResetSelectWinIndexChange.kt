/*
 * Clears the onSelectWinIndexChange flag and logs the reset under mTAG.
 */
package com.galtedex.player.humanoidui

import com.melrarix.dhtracelogger.DHTraceLogger

suspend fun  DoorPlayFragmentMode.resetSelectWinIndexChange() {
    onSelectWinIndexChange = false
    DHTraceLogger.info(mTAG, "onWindowSelected onSelectWinIndexChange false")
}
