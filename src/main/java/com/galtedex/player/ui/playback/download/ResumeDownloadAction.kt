/*
 * Resumes a job found by record id, choosing between two paths. A job listed in frozenJobs is
 * registered again under a new id and run afresh through asyncRunJob. Any other job is marked
 * Downloading, and the SDK resumes it under its existing id, with the call's duration logged.
 * Returns false only when no job id or job is found.
 */
package com.galtedex.player.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import com.lorreno.opensdk.LCOpenSDK_Download

/**
 * Resume a paused download by telling the SDK to continue, and updating job status.
 */
internal class ResumeDownloadAction(private val recordUniqueId: String?) {
  suspend operator fun invoke(): Boolean {
    DHTraceLogger.debug(
      "406176",
      "RecordDownloadManager === resume === recordUniqueId:" + recordUniqueId
    )
    val jobId = recordUniqueId?.let { RecordDownloadManager.mapJobId(it) } ?: return false
    val downloadJob = RecordDownloadManager.downloadJobMap[jobId] ?: return false
    RecordDownloadManager.log(RecordDownloadManager.tagResume, "job:" + RecordDownloadManager.print(downloadJob))
    if (RecordDownloadManager.frozenJobs.contains(downloadJob)) {
      RecordDownloadManager.log(RecordDownloadManager.tagResume, "suspicious job need restart")
      // The job is removed under its old id before the id changes, then stored again in
      // downloadJobMap under the new one.
      RecordDownloadManager.removeDownloadJob(downloadJob)
      downloadJob.jobId = RecordDownloadManager.generateJobId()
      RecordDownloadManager.downloadJobMap[downloadJob.jobId] = downloadJob

      // Progress carries over only from a Paused status; any other status starts again at 0f.
      downloadJob.jobStatus = DownloadStatus.Downloading(
        (downloadJob.jobStatus as? DownloadStatus.Paused)?.progress ?: 0f
      )
      RecordDownloadManager.mJobEvent.emit(downloadJob)

      RecordDownloadManager.asyncRunJob(downloadJob)
    } else {
      RecordDownloadManager.log(RecordDownloadManager.tagResume, "job can resume")
      // A job already Downloading counts as success, so neither the status event nor the SDK call
      // is repeated.
      if (downloadJob.jobStatus is DownloadStatus.Downloading) {
        return true
      }
      downloadJob.jobStatus = DownloadStatus.Downloading(
        (downloadJob.jobStatus as? DownloadStatus.Paused)?.progress ?: 0f
      )
      RecordDownloadManager.emitJobEvent(downloadJob)

      RecordDownloadManager.log(RecordDownloadManager.tagResume, RecordDownloadManager.begin("resumeDownload") + ",jobId:" + jobId)
      val beginTime = System.currentTimeMillis()
      LCOpenSDK_Download.resumeDownload(jobId)
      RecordDownloadManager.log("logLCSDKCost", "resumeDownload cost:" + (System.currentTimeMillis() - beginTime) + "ms.")
      RecordDownloadManager.log(RecordDownloadManager.tagResume, RecordDownloadManager.end("resumeDownload") + ",jobId:" + jobId)
    }
    return true
  }
}
