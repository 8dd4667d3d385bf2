package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import kotlin.Pair

/**
 * Logs playInfoBean status, then emits it before refreshing the indicator with the current page
 * and the page count.
 */
suspend fun VideoPlayFragmentModel.onPageChangeLogAndEmit() {
    DHTraceLogger.debug(
        "playCallBack", "当前信息 onPageChange->${playInfoBean.devicePlayerStatus}    在线状态->${playInfoBean.onlineStatus}" +
        "   index->${playInfoBean.index}"
    )
    mPageChange.emit(playInfoBean)
    mIndicatorRefresh.emit(Pair(getCurrentPage(), getPageCount()))
}
