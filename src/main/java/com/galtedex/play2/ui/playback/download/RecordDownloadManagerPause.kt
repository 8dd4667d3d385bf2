/*
 * Pauses a record's download by id. It refuses unknown ids and queued jobs, and marks the job to
 * use its cache next time. A downloading job becomes paused and emits an event before the SDK is
 * asked to pause.
 */
package com.galtedex.play2.ui.playback.download

import com.lorreno.opensdk.LCOpenSDK_Download
import com.galtedex.play2.ui.playback.download.beans.DownloadStatus

//=============================== 手动操作 ===========================

/**
 * 暂停下载： 只有在下载中的任务能进行
 */
suspend fun RecordDownloadManager.pause(recordUniqueId: String?): Boolean {

    //1. 过滤非法参数
    recordUniqueId ?: return false
    // recordUniqueId 对应的作业存在
    val jobId = mapJobId(recordUniqueId)
    if (jobId == null) {
        return false
    }
    val job = downloadJobMap[jobId] ?: return false

    // Jobs still in the wait queue are refused before the restore and cache flags below are
    // touched.
    if (waitJobQueue.contains(job)) {
        return false
    }
    downloadJobMap[jobId]?.isRestore =  false

    //下次创建作业的时候，使用缓存
    downloadJobMap[jobId]?.isUseCache =  true

    log(tagPause, "job:${job.print()}, ")

//        1. 如果作业状态是暂停状态，则直接返回，不再进行暂停下载
//        2. 如果作业状态是下载中，则暂停
//        3. 如果作业状态是其他状态，不进行暂停下载，直接返回
    when (job.jobStatus) {
        is DownloadStatus.Paused -> true
        is DownloadStatus.Downloading -> {
            val progress = (job.jobStatus as? DownloadStatus.Downloading)?.progress
                ?: 0f
            // Progress carries over: Downloading(0.4f) becomes Paused(0.4f), and a missing value
            // falls back to 0f.
            job.jobStatus = DownloadStatus.Paused(progress)
            emitJobEvent(job)
            log(tagPause, begin("pauseDownload") + " jobId:${jobId} ")
            val beginTime = System.currentTimeMillis()
            val pauseDownload: Unit = LCOpenSDK_Download.pauseDownload(jobId)
            log("logLCSDKCost", "pauseDownload cost:" + (System.currentTimeMillis() - beginTime) + "ms.")
            log(tagPause, end("pauseDownload") + " jobId:${jobId} ")
        }
        else -> {
        }
    }
    // Paused and any other status also reach here, so true only means the job exists and is not
    // queued.
    return true
}
