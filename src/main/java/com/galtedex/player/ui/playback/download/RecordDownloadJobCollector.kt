/*
 * Applies download job updates to the record list: each job's record ID is looked up in the
 * adapter, the job status is copied onto the matching item, and the adapter is notified for that
 * ID.
 */
package com.galtedex.player.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import kotlinx.coroutines.flow.FlowCollector

internal class RecordDownloadJobCollector<T : PlaybackDownloadRecordListVM>(private val fragment: RecordListFragment<T>) :
    FlowCollector<IRecordDownloadJob> {
    override suspend fun emit(job: IRecordDownloadJob) {
        DHTraceLogger.debug(
            RecordDownloadManager.TAG,
            "onDownloadJobEventFlowChange  Downloading ${job.recordJobStatus}"
        )
        val recordId = job.recordDownloadable.createRecordUniqueId()
        // Jobs for records not present in this adapter are ignored.
        val videoRecord = fragment.adapter.findRecordItem(recordId) ?: return
        videoRecord.downloadStatus = job.recordJobStatus
        fragment.adapter.notifyDownloadStatusChanged(recordId)
    }
}
