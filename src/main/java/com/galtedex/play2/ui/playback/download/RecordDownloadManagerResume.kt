/*
 * Resumes a record's download by id. Frozen jobs are re-keyed under a new job id and run again.
 * Other paused jobs switch to downloading, emit an event and ask the SDK to resume. Unlike pause,
 * queued jobs are not refused here.
 */
package com.galtedex.play2.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import com.lorreno.opensdk.LCOpenSDK_Download
import com.galtedex.play2.ui.playback.download.beans.DownloadStatus

/**
 * 恢复下载
 * 1. 冻结的任务，重新创建作业
 * 2. 其他暂停中的任务，恢复下载
 */
suspend fun RecordDownloadManager.resume(recordUniqueId: String?): Boolean {
    DHTraceLogger.debug("406176", "RecordDownloadManager === resume === recordUniqueId:$recordUniqueId")
    recordUniqueId ?: return false
    val jobId = mapJobId(recordUniqueId) ?: return false
    //    1. 作业存在
    val job = downloadJobMap[jobId] ?: return false
    downloadJobMap[jobId]?.isRestore =  false

    //下次创建作业的时候，使用缓存
    downloadJobMap[jobId]?.isUseCache =  true
    log(tagResume, "job:${job.print()}")

//    2. 作业是 frozenJob ,则重新创建作业
//    3. job 不是 frozenJob，则认为是正常作业，恢复作业

    val frozenJob = frozenJobs.contains(job)
    if (frozenJob) {
        log(tagResume, "suspicious job need restart")
        // The job is dropped, given a fresh id from generateJobId and stored again under it, then
        // started with asyncRunJob instead of the SDK resume call.
        removeDownloadJob(job)
        job.jobId = generateJobId()
        downloadJobMap[job.jobId] = job

        // Progress is kept only when the frozen job is Paused; any other status starts again at
        // 0f.
        val progress = (job.jobStatus as? DownloadStatus.Paused)?.progress ?: 0f
        job.jobStatus = DownloadStatus.Downloading(progress)
        mJobEvent.emit(job)
        asyncRunJob(job)
        return true
    }
    log(tagResume, "job can resume")

    // Only Paused jobs are resumed; other statuses fall through and still return true.
    when (job.jobStatus) {
        is DownloadStatus.Paused -> {
            val progress = (job.jobStatus as? DownloadStatus.Paused)?.progress
                ?: 0f
            job.jobStatus = DownloadStatus.Downloading(progress)
            emitJobEvent(job)
            log(tagResume, begin("resumeDownload") + ",jobId:${jobId}")
            val beginTime = System.currentTimeMillis()
            val resumeDownload: Unit = LCOpenSDK_Download.resumeDownload(jobId)
            log("logLCSDKCost", "resumeDownload cost:" + (System.currentTimeMillis() - beginTime) + "ms.")
            log(tagResume, end("resumeDownload") + ",jobId:${jobId}")
        }
        else -> {
        }
    }
    return true
}
