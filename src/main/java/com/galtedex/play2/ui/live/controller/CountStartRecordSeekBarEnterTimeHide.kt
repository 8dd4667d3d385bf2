/*
 * Works like the record hide but is driven by toRecorSeekBardHide: when it is set, every top and
 * bottom view is made gone; otherwise only a log line is written.
 */
package com.galtedex.play2.ui.live.controller

import android.view.View
import androidx.core.view.isGone
import com.melrarix.dhtracelogger.DHTraceLogger

internal fun VideoMainVerticalController.countStartRecordSeekBarEnterTimeHide(
    topView: ArrayList<View>,
    bottomView: ArrayList<View>,
) {
    if (toRecorSeekBardHide) {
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
            "countStartRecordSeekBarEnterTime 自动 已延迟5s,隐藏"
        )
    } else {
        DHTraceLogger.debug(
            mTAG,
            "countStartRecordSeekBarEnterTime 自动 延迟过程被挂断"
        )
    }
    // The flag flips whichever branch ran, so two calls in a row hide once and skip once.
    toRecorSeekBardHide = !toRecorSeekBardHide
}
