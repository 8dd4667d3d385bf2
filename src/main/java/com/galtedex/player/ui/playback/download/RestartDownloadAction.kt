package com.galtedex.player.ui.playback.download

/**
 * Restart a download job by resetting its status and putting it into the
 * wait queue under a new job id.
 *
 * Mirrors [RecordDownloadManager.restartDownload] logic.
 */
internal class RestartDownloadAction(private val recordUniqueId: String?) {
  /**
   * Returns false when the id is null, has no mapped job, or the job is already waiting; otherwise
   * it re-queues the job and returns true.
   */
  suspend operator fun invoke(): Boolean {
    val jobId = recordUniqueId?.let { RecordDownloadManager.mapJobId(it) } ?: return false
    val downloadJob = RecordDownloadManager.downloadJobMap[jobId] ?: return false
    RecordDownloadManager.log(
      RecordDownloadManager.tagRestart,
      RecordDownloadManager.begin("restartDownload") + ",job:" + downloadJob + "}"
    )

    if (RecordDownloadManager.waitJobQueue.contains(downloadJob)) {
      RecordDownloadManager.log(
        RecordDownloadManager.tagRestart,
        "restartDownload fail ,already in wait Queue,job:" + downloadJob + "}"
      )
      return false
    }
    // A paused job still holds its parallel slot; the restarted run takes a new one.
    if (downloadJob.jobStatus.isCountAsParallelDownload()) {
      RecordDownloadManager.updateParallelDownloadJobCount(-1)
    }
    RecordDownloadManager.removeDownloadJob(downloadJob)

    // The job gets a fresh id and is registered in the map under it, so later lookups by that id
    // find this same object.
    downloadJob.jobId = RecordDownloadManager.generateJobId()
    RecordDownloadManager.downloadJobMap[downloadJob.jobId] = downloadJob

    RecordDownloadManager.waitJobQueue.offer(downloadJob)
    downloadJob.jobStatus = DownloadStatus.WaitDownload
    RecordDownloadManager.mJobEvent.emit(downloadJob)
    RecordDownloadManager.mDownloadJobCount.emit(RecordDownloadManager.jobCount)
    // Status and events are published before the queue is polled, so observers see WaitDownload
    // first.
    RecordDownloadManager.loopTryRunNextJob()

    RecordDownloadManager.log(
      RecordDownloadManager.tagRestart,
      RecordDownloadManager.end("restartDownload") + ",job:" + downloadJob + "}"
    )
    return true
  }
}
