/*
 * Cancels the job for a record id. A null or unmapped id returns false, and a mapped id with no
 * job in the map returns true. Otherwise the job leaves the map and the wait queue, and the
 * counters drop. It then turns Idle, the SDK download stops, the counts and the job event are
 * emitted, and the next waiting job is tried.
 */
package com.galtedex.player.ui.playback.download

internal suspend fun RecordDownloadManager.cancelJob(recordUniqueId: String?): Boolean {
    val jobId = recordUniqueId?.let { RecordDownloadManager.mapJobId(it) } ?: return false
    val job = RecordDownloadManager.downloadJobMap[jobId] ?: return true
    RecordDownloadManager.printLog(RecordDownloadManager.tagCancel) { "job:${RecordDownloadManager.print(job)}}" }
    job.startHandler?.cancel() // 如果已经有任务在准备下载也取消
    job.startHandler = null
    RecordDownloadManager.removeDownloadJob(job)
    RecordDownloadManager.waitJobQueue.remove(job)
    RecordDownloadManager.updateJobCount(-1)
    // This is checked before the status is set to Idle below, because whether to decrement depends
    // on the job's current status.
    if (job.jobStatus.isCountAsParallelDownload()) {
        RecordDownloadManager.updateParallelDownloadJobCount(-1)
    }
    job.jobStatus = DownloadStatus.Idle // 更改任务状态，通知监听者该任务已取消
    RecordDownloadManager.printLog(RecordDownloadManager.tagCancel + RecordDownloadManager.begin(RecordDownloadManager.tagStopDownload)) { ",job:${RecordDownloadManager.print(job)}" }
    RecordDownloadManager.profile("logLCSDKCost", "stopDownload") {
        asyncStopJob(jobId) // 停止任务
    }
    RecordDownloadManager.printLog(RecordDownloadManager.tagCancel + RecordDownloadManager.end(RecordDownloadManager.tagStopDownload)) { ",job:${RecordDownloadManager.print(job)}" }
    emitJobCount()
    emitParallelJobCount()
    emitJobEvent(job)
    loopTryRunNextJob()
    return true
}
