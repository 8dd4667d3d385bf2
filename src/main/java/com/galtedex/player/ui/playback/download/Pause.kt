/*
 * Pauses one download job. It maps the record id to a job id and marks the job Paused with its
 * current progress. It emits that change first, then asks the SDK to pause and logs how long the
 * call took.
 */
package com.galtedex.player.ui.playback.download

import com.lorreno.opensdk.LCOpenSDK_Download
import com.galtedex.player.ui.playback.download.DownloadStatus.Downloading
import com.galtedex.player.ui.playback.download.DownloadStatus.Paused

/**
 * 暂停下载任务。
 * @return 是否成功。如果是已经暂停状态，也算是成功了。
 */
internal suspend fun RecordDownloadManager.pauseJob(recordUniqueId: String?): Boolean {
    val jobId = recordUniqueId?.let { mapJobId(it) }

    // A null record id, or one with no mapped job id, fails with no log entry.
    if (jobId == null) {
        return false
    }
    val downloadJob = downloadJobMap[jobId] ?: return false

    log(
        tagPause, "job:${print(downloadJob)}, "
    )

    // A job that is already paused counts as success, with no event and no SDK call.
    if (downloadJob.jobStatus is Paused) {
        return true
    }

    // A job in any state other than Downloading is paused at progress 0.
    val currentProgress = (downloadJob.jobStatus as? Downloading)?.progress ?: 0f
    downloadJob.jobStatus = Paused(currentProgress)
    emitJobEvent(downloadJob)


    log(tagPause, "${begin("pauseDownload")} jobId:$jobId ")
    var begin = System.currentTimeMillis()
    LCOpenSDK_Download.pauseDownload(jobId)
    log("logLCSDKCost", "pauseDownload cost:${System.currentTimeMillis() - begin}ms.")
    log(tagPause, "${end("pauseDownload")} jobId:$jobId ")

    return true
}
