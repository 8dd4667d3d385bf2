/*
 * Promotes a waiting download to running by swapping it with the Downloading or Paused job that
 * has the lowest jobId. That job is stopped, given a new id and put back in the wait queue as
 * WaitDownload, keeping its progress. The waiting job is then renumbered, switched to Downloading
 * and run. downloadJobMap is keyed by jobId, so each renumbered job is re-inserted under its new
 * id, and both changes are emitted as job events.
 */
package com.galtedex.play2.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.play2.ui.playback.download.beans.DownloadStatus

/**
 * 启动等待中的任务
 * [recordUniqueId] 视频唯一标识
 * 唯一id映射不到任务id时返回false
 */
private suspend fun RecordDownloadManager.startWaitJob(recordUniqueId: String?): Boolean {
    // Returns false only when the id can't be mapped; a mapped id whose job is gone or not waiting
    // counts as handled and returns true.
    val jobId = recordUniqueId?.let { mapJobId(it) } ?: return false // 唯一id映射的任务id不存在，直接返回
    val builder = downloadJobMap[jobId] ?: return true
    if (!waitJobQueue.contains(builder)) {
        return true
    }
    builder.isRestore = false

    var needStopJob: DownloadJob? = null // 需要暂停的任务

    // Sorting by jobId first makes the lowest-numbered Downloading or Paused job the one that
    // gives way.
    val targetJob = this.downloadJobMap.values.sortedWith(JobIdComparator()) // 按照升序排列元素, 等待中数组中的顺序问题
        .filter { it.jobStatus is DownloadStatus.Downloading || it.jobStatus is DownloadStatus.Paused }
        .firstOrNull()
    if (targetJob != null) { // 可以召回等待中的任务，暂停当前任务
        needStopJob = targetJob
    }

    // 暂停的任务加入等待队列
    if (needStopJob != null) {
        asyncStopJob(needStopJob.jobId) // 暂停任务
        removeDownloadJob(needStopJob)
        // The job is removed under its old id before a fresh one is assigned.
        needStopJob.jobId = generateJobId()
        needStopJob.jobStatus = when (val status = needStopJob.jobStatus) {
            is DownloadStatus.Downloading -> DownloadStatus.WaitDownload(status.progress)
            is DownloadStatus.Paused -> DownloadStatus.WaitDownload(status.progress)
            is DownloadStatus.WaitDownload -> DownloadStatus.WaitDownload(status.progress ?: 0f)
            else -> DownloadStatus.WaitDownload()
        }
        downloadJobMap[needStopJob.jobId] = needStopJob
        waitJobQueue.offer(needStopJob)
        emitJobEvent(needStopJob)
        DHTraceLogger.debug("277141", "startWaitJob === 等待列表加入:$needStopJob==waitJobQueue=${waitJobQueue.size}")
    }

    // 等待队列移除job
    waitJobQueue.remove(builder)
    removeDownloadJob(builder)
    builder.jobId = generateJobId()
    // Progress saved in the wait state is resumed with isUseCache set; with no saved progress the
    // download restarts at 0.
    val progressTmp = (builder.jobStatus as? DownloadStatus.WaitDownload)?.let { it.progress }
    if (progressTmp == null) {
        builder.jobStatus = DownloadStatus.Downloading(0f)
    } else {
        builder.jobStatus = DownloadStatus.Downloading(progressTmp)
        builder.isUseCache = true
    }
    downloadJobMap[builder.jobId] = builder
    asyncRunJob(builder)

    DHTraceLogger.debug("277141", "startWaitJob === 等待列表移除:$builder==waitJobQueue=${waitJobQueue.size}")
    emitJobEvent(builder)

    return true
}
