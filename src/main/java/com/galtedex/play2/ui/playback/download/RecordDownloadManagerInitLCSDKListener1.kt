package com.galtedex.play2.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import com.lorreno.opensdk.LCOpenSDK_DownloadListener
import kotlinx.coroutines.launch

/**
 * Bridges SDK download callbacks into RecordDownloadManager; handling is launched on its scopes so
 * callbacks return without waiting.
 */
class LCSDKDownloadListener : LCOpenSDK_DownloadListener() {
    override fun onDownloadState(index: Int, code: String?, type: Int) {
        // A null or non-numeric code is treated as 0 before mapping to a state.
        val codeInt = code?.toIntOrNull() ?: 0
        val localBusinessState = RecordDownloadManager.getDownloadStatus(codeInt, type)
        val errorCause = RecordDownloadManager.getDownloadErrCause(codeInt, type, code)
        DHTraceLogger.debug(
            "406176",
            "RecordDownloadManager === onDownloadState === jobId:$index,code:$code type:$type state:$localBusinessState,errorCause:$errorCause"
        )
        RecordDownloadManager.managerScope.launch {
            RecordDownloadManager.onDownloadState(index, localBusinessState, errorCause)
        }
    }

    override fun onDownloadReceiveData(index: Int, datalen: Int) {
        RecordDownloadManager.log(RecordDownloadManager.tagLCSDKCallback, "onDownloadReceiveData $index,datalen:$datalen")
    }

    override fun onDownloadProgress(index: Int, progress: Float, type: Int) {
        DHTraceLogger.debug(
            "406176",
            "RecordDownloadManager === onDownloadProgress index:$index,progress:$progress,type:$type"
        )
        // Progress for a job no longer in downloadJobMap is dropped.
        val downloadJob = RecordDownloadManager.downloadJobMap.get(index) ?: return
        val lastProgress = RecordDownloadManager.lastProgressMap[downloadJob.downloadable.createRecordUniqueId()]
        // progress is a fraction; 0.457 becomes 45, truncated, not rounded.
        var validProgress = (progress * 100).toInt()
        // Progress at or below the last reported value is never forwarded, so each percent is sent
        // once at most.
        val throttleProgress = if (validProgress <= (lastProgress ?: -1)) {
            false
        } else if (validProgress == 100) {
            true
        } else {
            val lastProgressTimestamp =
                RecordDownloadManager.lastProgressTimestampMap[downloadJob.downloadable.createRecordUniqueId()]
            //每1s第1次取到的新进度才进行提醒
            if (lastProgressTimestamp == null || (System.currentTimeMillis() - lastProgressTimestamp) > 1000) {
                // Last value and time are recorded only when a progress event is actually
                // forwarded.
                RecordDownloadManager.lastProgressMap[downloadJob.downloadable.createRecordUniqueId()] =
                    validProgress
                RecordDownloadManager.lastProgressTimestampMap[downloadJob.downloadable.createRecordUniqueId()] =
                    System.currentTimeMillis()
                true
            } else {
                false
            }
        }

        if (throttleProgress) {
            RecordDownloadManager.jobEventScope.launch {
                RecordDownloadManager.onDownloadProgress(index, downloadJob, progress)
            }
        }
    }

    override fun onThumbnailState(index: Int, code: Int) {
        DHTraceLogger.debug("406176", "onThumbnailState  $index,code:$code")
        RecordDownloadManager.managerScope.launch {
            val downloadJob = RecordDownloadManager.downloadJobMap.get(index) ?: return@launch
            RecordDownloadManager.mDownloadEvent.emit(
                LCSDKDownloadEvent.LCSDKThumbnailGenerate(
                    jobId = index,
                    downloadable = downloadJob.downloadable,
                    isSuccess = code == 1//0:失败,1:成功
                )
            )
        }

    }

}
