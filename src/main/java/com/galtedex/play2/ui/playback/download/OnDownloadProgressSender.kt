/*
 * Wraps the index, the job's downloadable and the progress into one progress event, and emits it
 * on mDownloadEvent.
 */
package com.galtedex.play2.ui.playback.download

class OnDownloadProgressSender(val index: Int,val job: DownloadJob,val progress: Float) {

    suspend fun run() {
        RecordDownloadManager.mDownloadEvent.emit(LCSDKDownloadEvent.LCSDKDownloadProgress(index,job.downloadable as IRecordDownloadable, progress))
    }
}
