/*
 * Turns a tap on a playback record into the download action that fits the record's current state:
 * it starts a new task, pauses a running one or resumes a paused one, and reports each outcome
 * with a short toast. Starting a task builds a CameraVideoRecord from a play-info copy matched to
 * the record's channel and passes it to RecordDownloadManager. Pause, resume and cancel find the
 * task by the record's unique id. A shared flow that replays one value holds the latest status
 * sent through the private emitter.
 */
package com.galtedex.player.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.player.R
import com.galtedex.player.utils.NetworkUtils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

open class PlaybackDownloadRecordListVM : BaseViewModel() {

    /**
     * With replay = 1, a collector that subscribes late still gets the most recent status right
     * away.
     */
    private val _downloadStatus: MutableSharedFlow<VideoRecordWithDownloadStatus> =
        MutableSharedFlow(replay = 1)
    val downloadStatus = _downloadStatus.asSharedFlow()


    suspend fun onRecordDownloadClick(playInfoBean: PlayInfoBean, item: VideoRecordWithDownloadStatus){
        DHTraceLogger.debug("406176", "PlaybackDownloadRecordListVM === onRecordDownloadClick === item:${item.downloadStatus}")
        when (item.downloadStatus) {
            // Records that are idle, finished or canceled can be downloaded again from scratch.
            DownloadStatus.Idle, DownloadStatus.Done, DownloadStatus.Canceled -> {
                val cameraVideoRecord = CameraVideoRecord(playInfoBean.copyNewForVideoRecord(item.record), item.record)
                val downloadTaskBean = playInfoBean.multiFlag
                val multiFlag = RecordDownloadManager.startDownload(cameraVideoRecord, downloadTaskBean)
                // A newly added task and one already running both count as success; a result that
                // matches none of these four branches shows no toast.
                if (multiFlag == StartDownloadResult.TaskAdded || multiFlag == StartDownloadResult.TaskRunning) {
                    //已添加下载任务，稍后查看下载进度
                    ToastUtils.showShortText(Utils.getApp(), R.string.download_task_add_success)
                }  else if(multiFlag == StartDownloadResult.TaskAlreadyExist){
                    ToastUtils.showShortText(Utils.getApp(), R.string.download_task_duplicate)
                } else if (multiFlag == StartDownloadResult.TaskExceedMaximum){
                    ToastUtils.showShortText(Utils.getApp(), R.string.download_task_count_limit_hint)
                } else if(multiFlag == StartDownloadResult.TaskRunFail){
                    ToastUtils.showShortText(Utils.getApp(), R.string.download_task_execute_fail)
                }
            }
            // Records that are queued, already in progress or failed only produce a trace log, and
            // the tap has no other effect.
            DownloadStatus.WaitDownload, DownloadStatus.TransformDownloaded, is DownloadStatus.DownloadFail -> {
                DHTraceLogger.debug("406176", "PlaybackDownloadRecordListVM === onRecordDownloadClick === item11:${item.downloadStatus}")
            }
            is DownloadStatus.Downloading -> {
                val recordUniqueId = item.record.recordUniqueId
                // The Boolean that pause returns decides between the success text and the failure
                // text.
                val result = RecordDownloadManager.pause(recordUniqueId)
                ToastUtils.showShortText(Utils.getApp(), if (result) R.string.download_task_pause_success else R.string.download_task_pause_fail)
            }
            is DownloadStatus.Paused -> {
                // Resume is tried only when a usable network exists; when offline, the
                // download-failure tip is shown and the task stays paused.
                if (NetworkUtils.isConnectedAvailableNetwork(Utils.getApp())) {
                    val recordUniqueId = item.record.recordUniqueId
                    val result = RecordDownloadManager.resume(recordUniqueId)
                    ToastUtils.showShortText(Utils.getApp(), if (result) R.string.download_task_resume_success else R.string.download_task_resume_fail)
                } else {
                    ToastUtils.showShortText(Utils.getApp(), Utils.getApp().getString(R.string.tip_download_fail))
                }
            }
            else -> {

            }
        }
    }

    /**
     * Cancel is sent whatever the current state is, and the manager's Boolean result decides the
     * toast.
     */
    suspend fun onRecordDownloadCancel(item: VideoRecordWithDownloadStatus){
        DHTraceLogger.debug("406176", "PlaybackDownloadRecordListVM === onRecordDownloadCancel === item:${item.downloadStatus}")
        val recordUniqueId = item.record.recordUniqueId
        val result = RecordDownloadManager.cancel(recordUniqueId)
        ToastUtils.showShortText(Utils.getApp(), if (result) R.string.download_task_cancel_success else R.string.download_task_cancel_fail)
    }

    /**
     * Sends the status to downloadStatus collectors and keeps it as the replayed value for later
     * subscribers.
     */
    private suspend fun changeRecordDownloadStatus(status: VideoRecordWithDownloadStatus){
        _downloadStatus.emit(status)
    }

}
