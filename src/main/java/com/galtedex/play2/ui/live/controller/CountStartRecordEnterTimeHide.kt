/*
 * Hides every top and bottom view when toRecordHide is set, otherwise only logs, and then flips
 * toRecordHide, so calls alternate between hiding and logging.
 */
package com.galtedex.play2.ui.live.controller

import android.view.View
import androidx.core.view.isGone
import com.melrarix.dhtracelogger.DHTraceLogger

internal fun VideoMainVerticalController.countStartRecordEnterTimeHide(
    topView: ArrayList<View>,
    bottomView: ArrayList<View>,
) {
    // Unlike the live variant, views change directly here, so the caller must be on the main
    // thread.
    if (toRecordHide) {
        // 上方自动隐藏
        topView.forEach {
            it.isGone = true
        }
        // 底部自动隐藏
        bottomView.forEach {
            it.isGone = true
        }
        DHTraceLogger.debug(
            mTAG,
            "countStartRecordEnterTime 自动 已延迟5s,隐藏"
        )
    } else {
        DHTraceLogger.debug(
            mTAG,
            "countStartRecordEnterTime 自动 延迟过程被挂断"
        )
    }
    toRecordHide = !toRecordHide
}
