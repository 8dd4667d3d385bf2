/*
 * Logs the player status, online status and index, then emits playInfoBean to mPageChange and the
 * pair of currentPage and pageCount to mIndicatorRefresh.
 */
package com.galtedex.player.humanoidui

import com.melrarix.dhtracelogger.DHTraceLogger

suspend fun DoorPlayFragmentMode.pageChangeIndicatorEmit() {
    DHTraceLogger.debug("playCallBack","当前信息 onPageChange->${playInfoBean.devicePlayerStatus}    在线状态->${playInfoBean.onlineStatus}   index->${playInfoBean.index}")
    mPageChange.emit(playInfoBean)
    // 刷新索引点
    mIndicatorRefresh.emit(Pair(currentPage, pageCount))
}
