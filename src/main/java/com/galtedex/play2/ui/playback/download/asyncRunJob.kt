package com.galtedex.play2.ui.playback.download

import com.lorreno.opensdk.LCOpenSDK_Download
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Starts one SDK download for the job; failures are not thrown but reported as a "Fail" state
 * event, so callers never see an exception from this call.
 */
suspend fun CoroutineScope.asyncRunJob(job: DownloadJob) {
    // 不使用缓存时清除上次记录的下载进度
    if (!job.isUseCache) {
        RecordDownloadManager.lastProgressMap.remove(job.downloadable.createRecordUniqueId())
    }
    // runCatching covers both building the parameter JSON and the SDK start call, so an error in
    // either ends up as the same failure event.
    val error = runCatching {
        val startTime = System.currentTimeMillis()
        val downloadParamJson = job.downloadable.createDownloadParamJson(isUseCache = job.isUseCache)
        RecordDownloadManager.log("logLCSDKCost", "createDownloadParamJson cost:${System.currentTimeMillis() - startTime}ms.")
        RecordDownloadManager.log(RecordDownloadManager.tagStartDownload, "job:${RecordDownloadManager.print(job)},createDownloadParamJson:${downloadParamJson} ")
        val startTime2 = System.currentTimeMillis()
        LCOpenSDK_Download.startDownloadWithJsonString(job.jobId, downloadParamJson)
        RecordDownloadManager.log("logLCSDKCost", "startDownloadWithJsonString cost:${System.currentTimeMillis() - startTime2}ms.")
        RecordDownloadManager.log(RecordDownloadManager.tagStartDownload, "job:${RecordDownloadManager.print(job)},createDownloadParamJson success ")
    }.exceptionOrNull()
    // A cancelled scope means the job was dropped meanwhile; emitting a failure then would report
    // on a job that no longer exists.
    if (!isActive) {//协程已不活跃时不再处理结果
        return
    }
    if (error != null) {
        RecordDownloadManager.log(RecordDownloadManager.tagStartDownload, "startJob fail,job:${RecordDownloadManager.print(job)},  ")
        RecordDownloadManager.mDownloadEvent.emit(
            LCSDKDownloadEvent.LCSDKDownloadState(
                job.jobId, job.downloadable as IRecordDownloadable, "Fail", error.message
            )
        )
    }
}
