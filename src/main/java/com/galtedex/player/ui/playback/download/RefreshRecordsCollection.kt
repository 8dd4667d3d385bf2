/*
 * Refreshes the fragment's records whenever the main view model requests a refresh for this
 * fragment's storage type and that type has no cached records.
 */
package com.galtedex.player.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

/**
 * 刷新当前界面指定类型设备的录像列表
 *
 */
internal suspend fun RecordListFragment<*>.collectRefreshRecords() {
    playbackDownloadMainVM.refreshRecords
        .filter { it == storageType }
        .filter { !playbackDownloadMainVM.recordIsCached(storageType) }
        .collect { storage ->
            DHTraceLogger.debug("406176", "$storageType collect force refreshCloud:$storage")
            onRefresh(true)
        }
}
