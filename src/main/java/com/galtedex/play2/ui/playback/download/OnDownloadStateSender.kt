/*
 * Emits a state event for the job at index on mDownloadEvent. Nothing is emitted if the index has
 * no job or the job's downloadable is null; the event carries the given state and error cause
 * unchanged.
 */
package com.galtedex.play2.ui.playback.download

class OnDownloadStateSender(val index: Int,val state: String,val errorCause: String) {

    suspend fun run() {
        val job = RecordDownloadManager.downloadJobMap[index] ?: return
        RecordDownloadManager.mDownloadEvent.emit(
            LCSDKDownloadEvent.LCSDKDownloadState(
                index,
                (job.downloadable ?: return) as IRecordDownloadable,
                state,
                errorCause
            )
        )
    }
}
