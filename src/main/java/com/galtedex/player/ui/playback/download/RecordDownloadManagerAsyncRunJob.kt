/*
 * Starts one download job through the SDK. It clears the record's stored progress, builds its
 * parameter JSON and passes that JSON under the job's id, timing and logging each step. A thrown
 * exception becomes a Fail state event carrying its message.
 */
package com.galtedex.player.ui.playback.download

import com.lorreno.opensdk.LCOpenSDK_Download
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 异步执行某个任务
 */
internal suspend fun runJobInner(scope: CoroutineScope, job: DownloadJob) {
    // This runs first, so no progress entry left from an earlier run of this record survives the
    // new start.
    RecordDownloadManager.lastProgressMap.remove(job.downloadable.createRecordUniqueId())
    runCatching {
        val json = RecordDownloadManager.profile("logLCSDKCost", "createDownloadParamJson") {
            job.downloadable.createDownloadParamJson()
        }
        RecordDownloadManager.printLog(RecordDownloadManager.tagStartDownload) { "job:${RecordDownloadManager.print(job)},createDownloadParamJson:$json " }
        RecordDownloadManager.profile("logLCSDKCost", "startDownloadWithJsonString") {
            LCOpenSDK_Download.startDownloadWithJsonString(job.jobId, json)
        }
        RecordDownloadManager.printLog(RecordDownloadManager.tagStartDownload) { "job:${RecordDownloadManager.print(job)},createDownloadParamJson success " }

    }.onFailure {
        // onFailure is inline, so this return leaves runJobInner itself, and a failure after the
        // scope is cancelled emits no event.
        if (!scope.isActive) {
            return
        }
        RecordDownloadManager.printLog(RecordDownloadManager.tagStartDownload) { "startJob fail,job:${RecordDownloadManager.print(job)},  " }
        RecordDownloadManager.mDownloadEvent.emit(LCSDKDownloadEvent.LCSDKDownloadState(job.jobId, job.downloadable, "Fail", it.message))
    }
}
