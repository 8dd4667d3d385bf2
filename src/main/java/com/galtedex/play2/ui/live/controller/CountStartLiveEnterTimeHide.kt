/*
 * Hides the given top and bottom views when toHide is set, first emitting the hide state to
 * mPtzToBottomFlow, and flips toHide on every call, so calls in a row alternate between hiding and
 * only logging.
 */
package com.galtedex.play2.ui.live.controller

import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import kotlinx.coroutines.launch

internal fun VideoMainVerticalController.countStartLiveEnterTimeHide(
    topView: ArrayList<View>,
    bottomView: ArrayList<View>,
) {
    if (toHide) {
        // The emit and the view changes run in viewModelScope, so the log below may print before
        // the views are gone.
        videoPlayViewModel.viewModelScope.launch {
            // 上方自动隐藏
            videoPlayViewModel.mPtzToBottomFlow.emit(Pair(toHide, 0))
            topView.forEach {
                it.isGone = true
            }
            // 底部自动隐藏
            bottomView.forEach {
                it.isGone = true
            }
        }
        DHTraceLogger.debug(
            mTAG,
            "countStartLiveEnterTime 自动 已延迟5s,隐藏"
        )
    } else {
        DHTraceLogger.debug(
            mTAG,
            "countStartLiveEnterTime 自动 延迟过程被挂断"
        )
    }
    toHide = !toHide
}
