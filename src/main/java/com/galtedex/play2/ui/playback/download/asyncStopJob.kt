package com.galtedex.play2.ui.playback.download

import com.lorreno.opensdk.LCOpenSDK_Download

/**
 * Stops the SDK download synchronously on the caller's thread; the begin and end logs bracket how
 * long the SDK call blocks.
 */
fun RecordDownloadManager.asyncStopJob(jobId: Int) {
    log(begin(tagAsyncStopDownload), "jobId:${jobId}")
    LCOpenSDK_Download.stopDownload(jobId)
    log(end(tagAsyncStopDownload), "jobId:${jobId}")
}
