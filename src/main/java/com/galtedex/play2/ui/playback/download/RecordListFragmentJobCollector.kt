/*
 * Applies each download job's status to the matching adapter item, found by the record's unique
 * id, then asks the adapter to redraw that item.
 */
package com.galtedex.play2.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import kotlinx.coroutines.flow.FlowCollector

class RecordListFragmentJobCollector<T : PlaybackDownloadRecordListVM>(val fragment: RecordListFragment<T>) :
    FlowCollector<IRecordDownloadJob> {
    override suspend fun emit(value: IRecordDownloadJob) {
        DHTraceLogger.debug(
            RecordDownloadManager.TAG,
            "onDownloadJobEventFlowChange  Downloading " + value.recordJobStatus
        )
        val findItem = value.recordDownloadable.createRecordUniqueId()
            .run { fragment.adapter.findRecordItem(this) }

        // A job whose record isn't in the list is logged but otherwise ignored.
        if (findItem == null) return
        findItem.downloadStatus = value.recordJobStatus
        fragment.adapter.notifyDownloadChanged(findItem)
    }
}
