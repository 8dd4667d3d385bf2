/*
 * Logs the refresh with the concrete class name. It then requests records for the current play
 * info, storage type and selected date, which may be null.
 */
package com.galtedex.player.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger

internal suspend inline fun RecordListFragment<*>.queryRecordsOnRefresh() {
    DHTraceLogger.debug(
        "406176",
        " onRefresh ${this::class.java.simpleName} "
    )
    videoRecordShareViewModel.queryRecords(
        playInfoBean = playbackDownloadMainVM.playInfoBean,
        recordStorage = storageType,
        calendar = playbackDownloadMainVM.playbackDate.value
    )
}
