/*
 * Tears down all user downloads by replacing the SDK listener, dropping the job repository,
 * stopping each job in downloadJobMap, and then resetting every replay cache, map, queue and
 * counter.
 */
package com.galtedex.play2.ui.playback.download

import com.lorreno.opensdk.LCOpenSDK_Download
import com.lorreno.opensdk.LCOpenSDK_DownloadListener

/**
 * 停止用户下载
 */
private suspend fun RecordDownloadManager.stopUserTasks() {
    begin(tagStopUserTask).let {
        log(it, "")
    }
    // 重置下载监听
    LCOpenSDK_Download.setListener(LCOpenSDK_DownloadListener())
    // 停止任务数据仓库注册
    jobRepository = null

    // 停止任务
    downloadJobMap.forEach {
        val logTitle = "$tagRestoreUserTask ${begin(tagStopDownload)}"
        log(logTitle, print(it.value))
        asyncStopJob(it.key)
        val endTitle = "$tagRestoreUserTask ${end(tagStopDownload)}"
        log(endTitle, print(it.value))
    }
    // 清空任务
    mDownloadEvent.resetReplayCache()
    mJobEvent.resetReplayCache()
    mDownloadJobCount.resetReplayCache()
    mDownloadParallelCount.resetReplayCache()
    // Jobs are stopped by iterating downloadJobMap, so the map must be cleared only after that
    // loop.
    downloadJobMap.clear()
    lastProgressMap.clear()
    waitJobQueue.clear()
    jobCount = 0
    parallelJobCount = 0

    end(tagStopUserTask).let {
        log(it, "")
    }
}
