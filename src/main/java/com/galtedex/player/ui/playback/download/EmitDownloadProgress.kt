/*
 * Wraps a progress value for one index as an event on the shared download flow, which
 * collectInnerJobEventJob consumes.
 */
package com.galtedex.player.ui.playback.download

suspend fun emitDownloadProgress(lcsdkIndex: Int, job: DownloadJob, progress: Float) {
    RecordDownloadManager.mDownloadEvent.emit(
        LCSDKDownloadEvent.LCSDKDownloadProgress(
            lcsdkIndex,
            job.downloadable as IRecordDownloadable,
            progress
        )
    )
}
