/*
 * Publishes a window index and its speed string as one pair, then logs both.
 */
package com.galtedex.player.ui.call

import com.melrarix.dhtracelogger.DHTraceLogger

internal suspend fun CallingAnswerViewModel.reportBitrate(subIndex: Int, speed: String) {
    mBitrate.emit(Pair(subIndex, speed))
    DHTraceLogger.info("CallingAnswerViewModel", "subIndex = $subIndex, speed = $speed")
}
