/*
 * Logs the new title, then emits it on the view model's title flow.
 */
package com.galtedex.play2.ui

import com.melrarix.dhtracelogger.DHTraceLogger

/**
 * 设置标题
 */
internal suspend fun VideoPlayViewModel.setTitle(title: String)  {
    DHTraceLogger.debug(
        msg = "setTitle === title更新为：${title}"
    )
    mTitleFlow.emit(title)
}
