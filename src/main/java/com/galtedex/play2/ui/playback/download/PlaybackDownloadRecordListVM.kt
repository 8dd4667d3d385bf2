/*
 * Turns a tap on a playback record into a download action and reports the outcome as a short
 * toast. Each tap is routed by the record's current download status to the matching
 * RecordDownloadManager call: start, pause, resume, restart, start a waiting job, or cancel. For
 * multi-camera devices, every action except a new start is repeated on a second record, which is
 * the sub-record for cloud items and the switchBinocular() counterpart for local ones. Only the
 * main record's result is shown to the user.
 */
package com.galtedex.play2.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.play2.ui.playback.download.beans.DownloadStatus
import com.galtedex.play2.ui.playback.download.beans.VideoRecordWithDownloadStatus
import com.galtedex.player.utils.NetworkUtils

import unnamed.DownloadRecordBean

class PlaybackDownloadRecordListVM : BaseViewModel() {


    /**
     * Returns true for Idle, Done and Canceled, the same three states for which
     * onRecordDownloadClick starts a new download.
     */
    fun isUnDownloadStatus(item: VideoRecordWithDownloadStatus): Boolean {
        return if (item.downloadStatus == DownloadStatus.Idle || item.downloadStatus == DownloadStatus.Done || item.downloadStatus == DownloadStatus.Canceled) {
            return true
        } else {
            false
        }
    }

    /**
     * Must be called from a coroutine. The optional callback runs only when a new task is added or
     * is already running, never on pause, resume or the other branches.
     */
    suspend fun onRecordDownloadClick(
        devicePlayEntity: DevicePlayEntity,
        item: VideoRecordWithDownloadStatus,
        callback: (() -> Unit)? = null,
    ) {
        // Only local records are blocked when the device is offline (onlineStatus 0). Cloud
        // records skip this check.
        if (!item.record.isCloud && devicePlayEntity.deviceEntity.onlineStatus == 0) {
            ToastUtils.showShortText(Utils.getApp(), Utils.getApp().getString(R.string.device_offline_download_fail_tip))
            return
        }
        if (item.downloadStatus == DownloadStatus.Idle || item.downloadStatus == DownloadStatus.Done || item.downloadStatus == DownloadStatus.Canceled) {
            val startTime = item.record.startTime
            val endTime = item.record.endTime
            // Wraps the single record in a DownloadRecordBean that uses the record's own start and
            // end times. The multi-camera flag comes from the passed devicePlayEntity, not from
            // item.devicePlayEntity.
            val addResult = RecordDownloadManager.startDownload(
                CameraVideoRecord(
                    devicePlayEntity.transferDeviceRecordInfo(), DownloadRecordBean(
                        startTime,
                        endTime,
                        item.record.isCloud,
                        mutableListOf(item.record)
                    )
                ),
                devicePlayEntity.isMultiCameraDevice
            )
            // TaskAdded and TaskRunning both count as success. A result not matched by these
            // branches shows no toast.
            if (addResult == StartDownloadResult.TaskAdded || addResult == StartDownloadResult.TaskRunning) {
                ToastUtils.showShortText(Utils.getApp(), R.string.download_task_add_success)
                callback?.invoke()
            } else if (addResult == StartDownloadResult.TaskAlreadyExist) {
                ToastUtils.showShortText(Utils.getApp(), R.string.download_task_duplicate_tip)
            } else if (addResult == StartDownloadResult.TaskExceedMaximum) {
                ToastUtils.showShortText(Utils.getApp(), R.string.download_task_count_limit_hint)
            } else if (addResult == StartDownloadResult.TaskRunFail) {
                ToastUtils.showShortText(Utils.getApp(), R.string.download_task_execute_fail)
            }
        } else if (item.downloadStatus is DownloadStatus.Downloading) {
            // Records are addressed by getRecordUniqueId(), so the manager must have registered
            // the task under that same id.
            val pauseResult =
                RecordDownloadManager.pause(item.record.getRecordUniqueId())
            ToastUtils.showShortText(
                Utils.getApp(),
                if (pauseResult) R.string.download_task_pause_success else R.string.download_task_pause_fail
            )
            // The double negation means the paired record is handled only when
            // item.devicePlayEntity exists and isMultiCameraDevice is exactly true. Null counts as
            // false.
            if (!(item.devicePlayEntity?.isMultiCameraDevice.isNotTrue())) {
                val bean = if (item.record.isCloud) {
                    item.record.subVideoRecordBean
                } else {
                    item.record.switchBinocular()
                }
                // A null paired record is skipped. The paired pause result is not reported to the
                // user.
                bean?.let { videoRecordBean ->
                    RecordDownloadManager.pause(
                        videoRecordBean.getRecordUniqueId()
                    )
                }
            }
        } else if (item.downloadStatus is DownloadStatus.Paused) {
            // Resume, restart and start-waiting all require an available network. Without one,
            // they show the generic download-fail tip and do nothing else.
            if (NetworkUtils.isConnectedAvailableNetwork(Utils.getApp())) {
                val resumeResult =
                    RecordDownloadManager.resume(item.record.getRecordUniqueId())
                ToastUtils.showShortText(
                    Utils.getApp(),
                    if (resumeResult) R.string.download_task_resume_success else R.string.download_task_resume_fail
                )
                if (!(item.devicePlayEntity?.isMultiCameraDevice.isNotTrue())) {
                    val bean = if (item.record.isCloud) {
                        item.record.subVideoRecordBean
                    } else {
                        item.record.switchBinocular()
                    }
                    bean?.let { videoRecordBean ->
                        RecordDownloadManager.resume(
                            videoRecordBean.getRecordUniqueId()
                        )
                    }
                }
            } else {
                ToastUtils.showShortText(Utils.getApp(), Utils.getApp().getString(R.string.tip_download_fail))
            }
        } else if (item.downloadStatus is DownloadStatus.DownloadFail) {
            if (NetworkUtils.isConnectedAvailableNetwork(Utils.getApp())) {
                // The restart result is not checked, so no success or failure toast appears in
                // this branch.
                RecordDownloadManager.restartDownload(item.record.getRecordUniqueId())
                if (!(item.devicePlayEntity?.isMultiCameraDevice.isNotTrue())) {
                    val bean = if (item.record.isCloud) {
                        item.record.subVideoRecordBean
                    } else {
                        item.record.switchBinocular()
                    }
                    bean?.let { videoRecordBean ->
                        RecordDownloadManager.restartDownload(
                            videoRecordBean.getRecordUniqueId()
                        )
                    }
                }
            } else {
                ToastUtils.showShortText(Utils.getApp(), Utils.getApp().getString(R.string.tip_download_fail))
            }
        } else if (item.downloadStatus is DownloadStatus.WaitDownload) {
            if (NetworkUtils.isConnectedAvailableNetwork(Utils.getApp())) {
                // Moves a queued task forward through startWaitJob. The same multi-camera pairing
                // rule as for pause applies.
                RecordDownloadManager.startWaitJob(item.record.getRecordUniqueId())
                if (!(item.devicePlayEntity?.isMultiCameraDevice.isNotTrue())) {
                    val bean = if (item.record.isCloud) {
                        item.record.subVideoRecordBean
                    } else {
                        item.record.switchBinocular()
                    }
                    bean?.let { videoRecordBean ->
                        RecordDownloadManager.startWaitJob(
                            videoRecordBean.getRecordUniqueId()
                        )
                    }
                }
            } else {
                ToastUtils.showShortText(Utils.getApp(), Utils.getApp().getString(R.string.tip_download_fail))
            }
        } else if (item.downloadStatus == DownloadStatus.TransformDownloaded) {
            // A record in TransformDownloaded state is only logged, and no action is taken.
            DHTraceLogger.debug("406176", "PlaybackDownloadRecordListVM === onRecordDownloadClick === item11:${item.downloadStatus}")
        }
    }

    /**
     * Unlike the click handler, cancel runs without checking the network or the device's online
     * status.
     */
    suspend fun onRecordDownloadCancel(item: VideoRecordWithDownloadStatus) {

        DHTraceLogger.debug("406176", "PlaybackDownloadRecordListVM === onRecordDownloadCancel === item:${item.downloadStatus}")
        val cancelResult =
            RecordDownloadManager.cancel(item.record.getRecordUniqueId())
        ToastUtils.showShortText(
            Utils.getApp(),
            if (cancelResult) R.string.download_task_cancel_success else R.string.download_task_cancel_fail
        )
        // Here the null check on devicePlayEntity comes from let, but the rule is the same: the
        // paired record is cancelled only when isMultiCameraDevice is true.
        item.devicePlayEntity?.let { devicePlayEntity ->
            if (!devicePlayEntity?.isMultiCameraDevice.isNotTrue()) {
                val bean = if (item.record.isCloud) {
                    item.record.subVideoRecordBean
                } else {
                    item.record.switchBinocular()
                }
                bean?.let { videoRecordBean ->
                    RecordDownloadManager.cancel(
                        videoRecordBean.getRecordUniqueId()
                    )
                }
            }
        }
    }


}

/** True unless the value is true: null counts as not true. */
private fun Boolean?.isNotTrue(): Boolean = this != true
