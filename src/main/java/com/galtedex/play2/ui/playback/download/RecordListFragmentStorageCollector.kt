/*
 * Logs each storage value that reaches it and calls the fragment's onRefresh(true); the value
 * itself affects only the log text.
 */
package com.galtedex.play2.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import kotlinx.coroutines.flow.FlowCollector
import unnamed.RecordStorage

class RecordListFragmentStorageCollector<T : PlaybackDownloadRecordListVM>(val fragment: RecordListFragment<T>) :
    FlowCollector<RecordStorage> {
    override suspend fun emit(value: RecordStorage) {
        DHTraceLogger.debug(
            "406176",
            "${fragment.storageType} collect force refreshCloud:" + value
        )
        fragment.onRefresh(true)
    }
}
