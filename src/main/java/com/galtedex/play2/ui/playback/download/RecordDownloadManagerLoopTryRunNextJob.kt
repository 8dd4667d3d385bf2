package com.galtedex.play2.ui.playback.download

/**
 * Keeps starting queued jobs until tryRunNextJob reports false, logging the parallel count each
 * pass.
 */
suspend fun loopTryRunNextJob() {
    do {
        RecordDownloadManager.log(
            RecordDownloadManager.tagParallelCount,
            "tryRunNextJob,parallelJobCount${RecordDownloadManager.parallelJobCount}"
        )
    } while (RecordDownloadManager.tryRunNextJob())
}
