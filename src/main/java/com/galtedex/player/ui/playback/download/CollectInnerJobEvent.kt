/*
 * Consumes the download event flow and applies each event to the matching job held by
 * RecordDownloadManager. Each event is resolved first to an index and then to a job, and jobs in
 * frozenJobs are skipped. Progress events either finish the job or update its progress. State
 * events finish the job, are ignored, or mark the job failed. A failure of a job that still held a
 * parallel slot frees that slot, stops the job asynchronously, and then tries to start the next
 * queued job. Thumbnail events are only logged.
 */
package com.galtedex.player.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger

internal suspend fun collectInnerJobEventJob() {
    RecordDownloadManager.getDownloadEventFlow().collect {
        // Both lookups must succeed, so an event whose downloadable has no mapped index, or whose
        // index has no job, is dropped without logging.
        val lcsdkIndex = RecordDownloadManager.mapJobId(it.downloadable) ?: return@collect
        val downloadJob = RecordDownloadManager.downloadJobMap[lcsdkIndex] ?: return@collect
        // This is the status from before this event changes anything, and the progress branch uses
        // it to decide whether to update.
        val status = downloadJob.jobStatus
        // A frozen job gets no status changes, counter updates or emitted events from the flow
        // while it stays in frozenJobs.
        if (RecordDownloadManager.frozenJobs.contains(downloadJob)) {
            DHTraceLogger.debug("406176","RecordDownloadManager === collectInnerJobEvent ===  ${RecordDownloadManager.print(downloadJob)} is suspicious,don't handle event")
            return@collect
        } else {
            DHTraceLogger.debug("406176","RecordDownloadManager === collectInnerJobEvent === it:$it")
            if (it is LCSDKDownloadEvent.LCSDKDownloadProgress) {
                DHTraceLogger.debug("406176","RecordDownloadManager === collectInnerJobEvent === LCSDKDownloadProgress:${RecordDownloadManager.print(downloadJob)},progress ${it.progress}")
                // Reaching the threshold finishes the job whatever its current status. A lower
                // progress on a failed, idle or otherwise stopped job is ignored, so a late
                // progress event cannot bring such a job back to Downloading.
                if (it.progress >= DownloadStatus.downloadingMaxProgress.progress) {
                    // 进度达到下载中最大进度时按照LCSDKDownload_State=Finish回调处理
                    RecordDownloadManager.onLCSDKDownloadFinish(downloadJob)
                } else if (status is DownloadStatus.Downloading || status is DownloadStatus.WaitDownload) {
                    // 只在"下载中"或"等待中"状态下更新进度
                    downloadJob.jobStatus = DownloadStatus.Downloading(it.progress)
                    RecordDownloadManager.emitJobEvent(downloadJob)
                }
            } else if (it is LCSDKDownloadEvent.LCSDKDownloadState) {
                DHTraceLogger.debug("406176","RecordDownloadManager === collectInnerJobEvent === LCSDKDownloadState: ${RecordDownloadManager.print(downloadJob)}, state ${it.state}, errorCause ${it.errorCause}")
                when (it.state) {
                    "Finish" -> {
                        RecordDownloadManager.onLCSDKDownloadFinish(downloadJob)
                    }
                    "Downloading" -> {
                        // do nothing
                    }
                    else -> {
                        // This is computed before the status is overwritten with DownloadFail
                        // below, so it reflects the status the job had when the event arrived. It
                        // also requires the job to still be mapped to an index.
                        val isParallelDownloading = downloadJob.jobStatus.isCountAsParallelDownload() &&
                                RecordDownloadManager.mapJobId(downloadJob.downloadable as IRecordDownloadable) != null
                        DHTraceLogger.debug("406176","RecordDownloadManager === collectInnerJobEvent === LCSDKDownloadState11:  ${RecordDownloadManager.print(downloadJob)}, ${if (isParallelDownloading) {
                            "isParallelDownloading"
                        } else {"alreadyStopped"}
                        }")
                        downloadJob.jobStatus = DownloadStatus.DownloadFail(it.errorCause)
                        if (isParallelDownloading) {
                            // Only jobs that still held a parallel slot release one. A job already
                            // stopped skips the decrement, so the parallel count is not lowered
                            // twice for it.
                            RecordDownloadManager.updateParallelDownloadJobCount(-1)
                            // The index is looked up again here. If the job is no longer mapped,
                            // no stop request is sent.
                            RecordDownloadManager.mapJobId(downloadJob.downloadable as IRecordDownloadable)
                                    ?.let { lcsdkJobIndex ->
                                    RecordDownloadManager.log(RecordDownloadManager.tagCollectJobEvent + RecordDownloadManager.tagHandleFailJobEvent +
                                            RecordDownloadManager.begin(RecordDownloadManager.tagStopDownload),
                                            " ${RecordDownloadManager.print(downloadJob)},index:$lcsdkJobIndex"
                                        )
                                    RecordDownloadManager.asyncStopJob(lcsdkJobIndex)
                                    RecordDownloadManager.log(RecordDownloadManager.tagCollectJobEvent + RecordDownloadManager.tagHandleFailJobEvent +
                                            RecordDownloadManager.end(RecordDownloadManager.tagStopDownload),
                                            " ${RecordDownloadManager.print(downloadJob)},index:$lcsdkJobIndex"
                                        )
                                }
                            // A no-authority failure removes the job entirely and then resets its
                            // status to Idle, replacing DownloadFail.
                            if (it.errorCause == "DownloadErrNoAuthority") {
                                RecordDownloadManager.log(RecordDownloadManager.tagCollectJobEvent + RecordDownloadManager.tagHandleFailJobEvent +
                                        RecordDownloadManager.tagHandleNoAuthJobEvent + RecordDownloadManager.tagStopDownload,
                                        " ${RecordDownloadManager.print(downloadJob)},index:$it"
                                    )
                                // The job count is lowered only when the removal actually took
                                // something out, which keeps the count consistent if the job was
                                // already gone.
                                if (RecordDownloadManager.removeDownloadJob(downloadJob)) {
                                    RecordDownloadManager.updateJobCount(-1)
                                }
                                downloadJob.jobStatus = DownloadStatus.Idle
                            }
                        }
                        // These emits run for every non-finish, non-downloading state, so
                        // listeners see the failure even when no slot was freed.
                        RecordDownloadManager.emitJobEvent(downloadJob)
                        RecordDownloadManager.emitParallelJobCount()
                        RecordDownloadManager.emitJobCount()
                        if (isParallelDownloading) {
                            // The next job is started only after a slot has actually been
                            // released.
                            RecordDownloadManager.loopTryRunNextJob()
                        }
                    }
                }
            } else if (it is LCSDKDownloadEvent.LCSDKThumbnailGenerate) {
                RecordDownloadManager.log(RecordDownloadManager.tagCollectJobEvent,
                        "LCSDKThumbnailGenerate"
                )
            }
        }
    }
}
