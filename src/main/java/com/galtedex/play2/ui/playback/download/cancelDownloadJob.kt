/*
 * Removes a download job by record id, stops it, updates and emits the job counters and job event,
 * then tries to run the next job.
 */
package com.galtedex.play2.ui.playback.download

import com.galtedex.play2.ui.playback.download.beans.DownloadStatus

suspend fun RecordDownloadManager.cancel(recordUniqueId: String?): Boolean {
    // An id with no mapping returns false, while a mapped id with no job returns true.
    val jobId = mapJobId(recordUniqueId ?: return false) ?: return false
    val job = downloadJobMap[jobId] ?: return true
    log(tagCancel, "job:${print(job)}}")
    job.startHandler?.cancel()
    job.startHandler = null
    removeDownloadJob(job)
    waitJobQueue.remove(job)
    updateJobCount(-1)
    // This check runs before the status is reset to Idle, so only a job counted as a parallel
    // download releases its slot.
    if (job.jobStatus.isCountAsParallelDownload()) {
        updateParallelDownloadJobCount(-1)
    }
    job.jobStatus = DownloadStatus.Idle

    log("$tagCancel${begin(tagStopDownload)}", ",job:${print(job)}")
    var i = System.currentTimeMillis()
    asyncStopJob(jobId)
    log("logLCSDKCost", "stopDownload cost:${System.currentTimeMillis() - i}ms.")
    log("$tagCancel${end(tagStopDownload)}", ",job:${print(job)}")

    emitJobCount()
    emitParallelJobCount()
    emitJobEvent(job)

    loopTryRunNextJob()
    return true
}
