/*
 * Checks, in order, that the record and device are present, that a network is available and, for
 * non-cloud records, that the device is online. At the first failed check it shows a toast and
 * returns. It then asks RecordDownloadManager to start the download and shows a toast for each
 * result. The callback runs only when the task is added, already running, already present or over
 * the count limit.
 */
package unnamed

import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.play2.ui.playback.download.CameraVideoRecord
import com.galtedex.play2.ui.playback.download.RecordDownloadManager
import com.galtedex.play2.ui.playback.download.StartDownloadResult
import com.galtedex.play2.ui.playback.download.transferDeviceRecordInfo
import com.galtedex.player.utils.NetworkUtils

/**
 * 下载回放录像
 *
 * @param callback 用于UI层回调
 */
suspend fun RecordDownloadViewModel.startPlayingRecordDownload(
    record: DownloadRecordBean?,
    devicePlayEntity: DevicePlayEntity?,
    callback: (() -> Unit)?
) {
    // A missing record or device ends the call with the generic failure toast, and the callback is
    // not invoked.
    if (record == null || devicePlayEntity == null) {
        ToastUtils.showShortText(Utils.getApp(), R.string.download_task_execute_fail)
        return
    }

    if (!NetworkUtils.isConnectedAvailableNetwork(Utils.getApp())) {
        ToastUtils.showShortText(
            Utils.getApp(),
            Utils.getApp().getString(R.string.tip_download_fail)
        )
        return
    }

    //如果是云存储则不校验设备在线状态，否则需要校验设备在线状态
    if (!record.isCloud) {
        val isDeviceOnline = devicePlayEntity.deviceEntity.onlineStatus
        // Only an onlineStatus of 0 counts as offline; any other value lets the download go ahead.
        if (isDeviceOnline == 0) {
            ToastUtils.showShortText(
                Utils.getApp(),
                Utils.getApp().getString(R.string.device_offline_download_fail_tip)
            )
            return
        }
    }

    val addDownloadTaskResult = RecordDownloadManager.startDownload(
        CameraVideoRecord(
            devicePlayEntity.transferDeviceRecordInfo(),
            record
        ), devicePlayEntity.isMultiCameraDevice
    )

    // A task that is already running is reported as a successful add, the same as a newly added
    // task.
    if (addDownloadTaskResult == StartDownloadResult.TaskAdded || addDownloadTaskResult == StartDownloadResult.TaskRunning) {
        ToastUtils.showShortText(Utils.getApp(), R.string.download_task_add_success)
        callback?.invoke()
    } else if (addDownloadTaskResult == StartDownloadResult.TaskAlreadyExist) {
        ToastUtils.showShortText(Utils.getApp(), R.string.download_task_duplicate_tip)
        callback?.invoke()
    } else if (addDownloadTaskResult == StartDownloadResult.TaskExceedMaximum) {
        ToastUtils.showShortText(Utils.getApp(), R.string.download_task_count_limit_hint)
        callback?.invoke()
    } else if (addDownloadTaskResult == StartDownloadResult.TaskRunFail) {
        // On a run failure the callback is not invoked, so the UI layer gets no notification.
        ToastUtils.showShortText(Utils.getApp(), R.string.download_task_execute_fail)
    }
}
