/*
 * Waits delayTime, then, if toHide is still set, calls countStartLiveEnterTime with reset and
 * autoFlag both false; otherwise it only logs that the wait was broken off.
 */
package com.galtedex.play2.ui.live.controller

import android.view.View
import com.melrarix.dhtracelogger.DHTraceLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun VideoMainVerticalController.countStartLiveEnterTimeDelay(
    topView: ArrayList<View>,
    bottomView: ArrayList<View>
) {
    delay(delayTime)
    // toHide is read after the delay, so a change made during the wait cancels the call.
    if (toHide) {
        withContext(Dispatchers.Main) {
            countStartLiveEnterTime(reset = false, autoFlag = false, topView, bottomView)
        }
    } else {
        DHTraceLogger.debug(
            mTAG,
            "countStartLiveEnterTime 手工 延迟过程被挂断"
        )
    }
}
