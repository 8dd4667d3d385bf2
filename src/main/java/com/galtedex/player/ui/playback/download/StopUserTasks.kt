/*
 * Tears down all of the user's download work. It replaces the SDK listener with a fresh
 * LCOpenSDK_DownloadListener, drops the job repository and stops every job in downloadJobMap
 * through asyncStopJob. It then clears the replay caches, maps, wait queue and both counters.
 */
package com.galtedex.player.ui.playback.download

import com.lorreno.opensdk.LCOpenSDK_Download
import com.lorreno.opensdk.LCOpenSDK_DownloadListener

/**
 * 停止用户任务
 */
internal suspend fun RecordDownloadManager.stopUserTasksJob() {
    log(
        begin(tagStopUserTask),
        ""
    )
    LCOpenSDK_Download.setListener(LCOpenSDK_DownloadListener())
    jobRepository = null
    downloadJobMap.forEach { (localRecordID, downloadJob) ->
        log(
            "$tagRestoreUserTask ${begin(tagStopDownload)}",
            downloadJob.print()
        )
        asyncStopJob(localRecordID)
        log(
            "$tagRestoreUserTask ${end(tagStopDownload)}",
            downloadJob.print()
        )
    }
    // Resetting replay caches keeps new collectors from receiving values from the stopped session.
    mDownloadEvent.resetReplayCache()
    mJobEvent.resetReplayCache()
    mDownloadJobCount.resetReplayCache()
    mDownloadParallelCount.resetReplayCache()
    // The map is cleared only after the loop over it has finished.
    downloadJobMap.clear()
    lastProgressMap.clear()
    waitJobQueue.clear()
    jobCount = 0
    parallelJobCount = 0

    log(
        end(tagStopUserTask),
        ""
    )
}
