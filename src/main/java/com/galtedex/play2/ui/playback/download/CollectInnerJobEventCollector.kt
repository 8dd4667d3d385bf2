/*
 * Turns each download event from the SDK into changes to a job tracked by RecordDownloadManager.
 * Events are dropped when their downloadable maps to no index or job, or when the job is frozen. A
 * progress event either finishes the job, if it reaches the maximum progress, or updates a job
 * that is already Downloading. A state event can trigger a single restart for the
 * "DownloadNoTimeMarch" cause, finishes the job on "Finish", and treats any state other than
 * "Downloading" as a failure. That failure path can free a parallel slot, stop the job, remove it,
 * notify subscribers and schedule the next job. Thumbnail events are only logged.
 */
package com.galtedex.play2.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.play2.ui.playback.download.beans.DownloadStatus
import kotlinx.coroutines.flow.FlowCollector

object CollectInnerJobEventCollector: FlowCollector<LCSDKDownloadEvent> {

    override suspend fun emit(event: LCSDKDownloadEvent) {
        // The index comes from mapping the event's downloadable, so an event whose downloadable is
        // no longer mapped returns here with no effect.
        val index = RecordDownloadManager.mapJobId(event.downloadable) ?: return
        val job = RecordDownloadManager.downloadJobMap[index] ?: return
        // A frozen job ignores every event type, including finish and failure, so its status stays
        // as it was.
        if (RecordDownloadManager.frozenJobs.contains(job)) {
            // 丢弃冻结任务产生的任何事件
            DHTraceLogger.debug(
                "406176", "RecordDownloadManager === collectInnerJobEvent ===  "
                        + RecordDownloadManager.print(job) + " is suspicious,don't handle event"
            )
            return
        }
        if (event is LCSDKDownloadEvent.LCSDKDownloadProgress) {
            DHTraceLogger.debug(
                "406176",
                "RecordDownloadManager === collectInnerJobEvent === LCSDKDownloadProgress:"
                        + RecordDownloadManager.print(job)
                        + ",progress " + event.progress
            )
            // Progress equal to the cap counts as finished, so this branch never emits a
            // Downloading status at the cap value.
            if (event.progress >= DownloadStatus.DownloadingMaxProgress.progress) {
                // 进度达到上限，按下载完成处理
                RecordDownloadManager.onLCSDKDownloadFinish(job)
                return
            }
            // Only a job already in Downloading takes new progress; a job in any other status
            // keeps it, and no job event is emitted.
            if (job.jobStatus is DownloadStatus.Downloading) {
                job.jobStatus = DownloadStatus.Downloading(progress = event.progress)
                RecordDownloadManager.emitJobEvent(job)
            }
        } else if (event is LCSDKDownloadEvent.LCSDKDownloadState) {
            DHTraceLogger.debug(
                "406176",
                "RecordDownloadManager === collectInnerJobEvent === LCSDKDownloadState: "
                        + RecordDownloadManager.print(job) + ", state " + event.state + ", errorCause " + event.errorCause
            )

            DHTraceLogger.debug(
                "277141",
                "RecordDownloadManager === collectInnerJobEvent === LCSDKDownloadState: "
                        + RecordDownloadManager.print(job) + ", errorCause " + event.errorCause+", " +
                        "isReDownLoad "+job.isReDownLoad)

            // The restart happens at most once per job because isReDownLoad is set before
            // restartDownload; a second occurrence falls through to the state handling below.
            if (event.errorCause.equals("DownloadNoTimeMarch") && !job.isReDownLoad ){
                RecordDownloadManager.asyncStopJob(index)
                // The map is read again after asyncStopJob, so the restart is skipped if the entry
                // is gone.
                RecordDownloadManager.downloadJobMap[index]?.apply {
                    isReDownLoad = true
                    RecordDownloadManager.restartDownload(this)
                }
                return
            }

            // A "Downloading" state is ignored because progress events carry the update.
            when (event.state) {
                "Downloading" -> {
                    // 交给 onDownloadProgress 更新进度
                }
                "Finish" -> {
                    // 下载完成
                    RecordDownloadManager.onLCSDKDownloadFinish(job)
                }
                else -> {
                    // 其他状态一律当做下载失败处理
                    val isParallelDownloading =
                        job.jobStatus.isCountAsParallelDownload() && RecordDownloadManager.mapJobId((job.downloadable as IRecordDownloadable)) != null
                    DHTraceLogger.debug(
                        "406176",
                        "RecordDownloadManager === collectInnerJobEvent === LCSDKDownloadState11:  "
                                + RecordDownloadManager.print(job) +
                                ", " + event.let { if (isParallelDownloading) "isParallelDownloading" else "alreadyStopped" }
                    )
                    // isParallelDownloading must be computed before this assignment, because it
                    // reads the status being replaced here with DownloadFail.
                    job.jobStatus = DownloadStatus.DownloadFail(event.errorCause)

                    // Only a job still counted as parallel gives back its slot and is stopped; a
                    // job that was already stopped just takes the failure status and the
                    // notifications below.
                    if (isParallelDownloading) {
                        // 正在下载的 job， 执行三件事：
                        // 1. 并行下载数量减一
                        RecordDownloadManager.updateParallelDownloadJobCount(-1)
                        // 2. 停止下载
                        val invalidIndex =
                            RecordDownloadManager.mapJobId((job.downloadable as IRecordDownloadable))
                        // If the downloadable no longer maps to an index, the stop is skipped, but
                        // the parallel count has already been decremented.
                        invalidIndex?.let { wrongIndex ->
                            RecordDownloadManager.log(
                                RecordDownloadManager.tagCollectJobEvent + RecordDownloadManager.tagHandleFailJobEvent + RecordDownloadManager.begin(
                                    RecordDownloadManager.tagStopDownload
                                ),
                                " "+ RecordDownloadManager.print(job)+",index:$wrongIndex"
                            )
                            RecordDownloadManager.asyncStopJob(wrongIndex)
                            RecordDownloadManager.log(
                                RecordDownloadManager.tagCollectJobEvent + RecordDownloadManager.tagHandleFailJobEvent + RecordDownloadManager.end(
                                    RecordDownloadManager.tagStopDownload
                                ),
                                " "+ RecordDownloadManager.print(job)+",index:$wrongIndex"
                            )
                        }
                        // Only a no-authority failure removes the job; other causes leave it in
                        // the map with the DownloadFail status.
                        if (event.errorCause == "DownloadErrNoAuthority") {
                            RecordDownloadManager.log(
                                RecordDownloadManager.tagCollectJobEvent
                                        + RecordDownloadManager.tagHandleFailJobEvent
                                        + RecordDownloadManager.tagHandleNoAuthJobEvent
                                        + RecordDownloadManager.tagStopDownload,
                                " "+ RecordDownloadManager.print(job)+",index:$event"
                            )

                            // 3. 删除该 job，并且清空 job 的状态。
                            if (RecordDownloadManager.removeDownloadJob(job)) {
                                // The total is lowered only when removeDownloadJob reports true,
                                // so a job that was not removed doesn't reduce the count.
                                RecordDownloadManager.updateJobCount(-1)
                            }
                            // The status is reset to Idle even if the removal failed, which
                            // replaces the DownloadFail set above.
                            job.jobStatus = DownloadStatus.Idle
                        }
                    }
                    // 通知订阅者任务状态变化
                    RecordDownloadManager.emitJobEvent(job)
                    // 通知并行任务数和任务总数变化
                    RecordDownloadManager.emitParallelJobCount()
                    // Both counts are emitted on every failure, even when neither of them changed.
                    RecordDownloadManager.emitJobCount()
                    // 触发调度
                    if (isParallelDownloading) {
                        // Scheduling runs only when a parallel slot was freed.
                        RecordDownloadManager.loopTryRunNextJob()
                    }
                }
            }
        } else if (event is LCSDKDownloadEvent.LCSDKThumbnailGenerate) {
            // Thumbnail events change no job state.
            RecordDownloadManager.log(
                RecordDownloadManager.tagCollectJobEvent,
                "LCSDKThumbnailGenerate"
            )
        }
    }


}
