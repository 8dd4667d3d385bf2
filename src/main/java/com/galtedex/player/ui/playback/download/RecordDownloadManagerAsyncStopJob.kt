/*
 * Stops the SDK download with the given job id, writing begin and end log entries around the call.
 */
package com.galtedex.player.ui.playback.download

import com.lorreno.opensdk.LCOpenSDK_Download

/**
 * 异步停止某个任务
 */
internal fun stopJobInner(jobId: Int) {
    RecordDownloadManager.printLog(RecordDownloadManager.begin(RecordDownloadManager.tagAsyncStopDownload)) { "jobId:$jobId" }
    LCOpenSDK_Download.stopDownload(jobId)
    RecordDownloadManager.printLog(RecordDownloadManager.end(RecordDownloadManager.tagAsyncStopDownload)) { "jobId:$jobId" }
}
