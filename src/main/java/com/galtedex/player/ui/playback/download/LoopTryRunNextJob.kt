/*
 * Repeatedly logs the parallel job count and calls tryRunNextJob, stopping once it returns false.
 */
package com.galtedex.player.ui.playback.download

/**
 * 尝试去执行下一个下载任务。
 */
private suspend fun RecordDownloadManager.loopTryRunNextJob() {
    do {
        log(
            tagParallelCount, "tryRunNextJob," +
                    "parallelJobCount${parallelJobCount}"
        )
    } while (tryRunNextJob())
}
