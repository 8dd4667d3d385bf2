/*
 * Restarts a record's download by resolving its job id and job, refusing unknown or queued jobs,
 * then passing the job to the job-level restartDownload.
 */
package com.galtedex.play2.ui.playback.download

/**
 * 重新下载
 */
suspend fun RecordDownloadManager.restartDownload(recordUniqueId: String?): Boolean {
// recordUniqueId 对应的作业存在，且不在等待队列中
    recordUniqueId ?: return false
    val jobId = mapJobId(recordUniqueId) ?: return false

    val job = downloadJobMap[jobId] ?: return false
    if (waitJobQueue.contains(job)) {
        log(tagRestart, "restartDownload fail ,already in wait Queue,job:${job}}")
        return false
    }
    restartDownload(job)
    return true
}
