/*
 * Receives LCOpenSDK download callbacks and turns them into manager events, finding each job in
 * downloadJobMap by its SDK job id. Progress callbacks are throttled through lastProgressMap and
 * lastProgressTimestampMap, which are keyed by the record's unique id, and are emitted on
 * jobEventScope. Thumbnail and state callbacks are emitted on managerScope. Progress and thumbnail
 * callbacks for unknown job ids are dropped, but state callbacks are forwarded without any check
 * against the map.
 */
package com.galtedex.player.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import com.lorreno.opensdk.LCOpenSDK_DownloadListener
import com.galtedex.player.ui.playback.download.LCSDKDownloadEvent.LCSDKThumbnailGenerate
import com.galtedex.player.ui.playback.download.RecordDownloadManager.downloadJobMap
import com.galtedex.player.ui.playback.download.RecordDownloadManager.getDownloadErrCause
import com.galtedex.player.ui.playback.download.RecordDownloadManager.getDownloadStatus
import com.galtedex.player.ui.playback.download.RecordDownloadManager.jobEventScope
import com.galtedex.player.ui.playback.download.RecordDownloadManager.lastProgressMap
import com.galtedex.player.ui.playback.download.RecordDownloadManager.lastProgressTimestampMap
import com.galtedex.player.ui.playback.download.RecordDownloadManager.log
import com.galtedex.player.ui.playback.download.RecordDownloadManager.mDownloadEvent
import com.galtedex.player.ui.playback.download.RecordDownloadManager.managerScope
import com.galtedex.player.ui.playback.download.RecordDownloadManager.tagLCSDKCallback
import kotlinx.coroutines.launch

internal class RecordDownloadManagerLcsdkListener :
    LCOpenSDK_DownloadListener() {


    override fun onDownloadProgress(jobId: Int, progress: Float, downloadStatus: Int) {
        DHTraceLogger.debug(
            "406176",
            "RecordDownloadManager === onDownloadProgress index:$jobId,progress:$progress,type:$downloadStatus"
        )
        val downloadJob = downloadJobMap[jobId] ?: return
        val lastProgress = lastProgressMap[downloadJob.downloadable.createRecordUniqueId()]

        // 控制每秒发送一次进度事件，100% 时总是发送
        var sendEvent = false
        // Truncates the fraction to a whole percent, so 0.456 becomes 45.
        val progressInt = (progress * 100).toInt()
        // Only a percent above the last stored one passes. When none is stored, -1 lets 0 through.
        if (progressInt > (lastProgress ?: -1)) { // 控制不能倒退
            // Reaching 100 is always sent, even within a second, and it updates neither the stored
            // percent nor the timestamp.
            if (progressInt == 100) {
                sendEvent = true
            } else {
                val lastProgressTimestamp =
                    lastProgressTimestampMap[downloadJob.downloadable.createRecordUniqueId()]
                // Otherwise the update is sent only if more than 1000 ms have passed since the
                // last stored send. Example: a stored 45 followed by 46 after 0.5 s is dropped and
                // not stored, so a later 47 is still compared against 45.
                if (lastProgressTimestamp == null || System.currentTimeMillis() - lastProgressTimestamp > 1000) {
                    lastProgressMap[downloadJob.downloadable.createRecordUniqueId()] =
                        progressInt
                    lastProgressTimestampMap[downloadJob.downloadable.createRecordUniqueId()] =
                        System.currentTimeMillis()
                    sendEvent = true
                } else {
                    sendEvent = false
                }
            }
        } else {
            sendEvent = false
        }

        if (sendEvent) {
            // The raw float progress is emitted here, not the truncated percent.
            jobEventScope.launch {
                emitDownloadProgress(jobId, downloadJob, progress)
            }
        }
    }

    override fun onThumbnailState(jobId: Int, stateCode: Int) {
        DHTraceLogger.debug("406176", "onThumbnailState  $jobId,code:$stateCode")
        managerScope.launch {
            // The thumbnail counts as generated only when stateCode is 1.
            downloadJobMap[jobId]?.downloadable?.let { downloadable ->
                mDownloadEvent.emit(
                    LCSDKThumbnailGenerate(
                        jobId,
                        downloadable,
                        stateCode == 1
                    )
                )
            }
        }
    }


    override fun onDownloadState(jobId: Int, stateCode: String?, downloadType: Int) {


        // A null or non-numeric stateCode becomes 0, but the raw string is still passed to
        // getDownloadErrCause.
        val stateCodeInt = stateCode?.toIntOrNull() ?: 0
        val state = getDownloadStatus(stateCodeInt, downloadType)
        val errorCause = getDownloadErrCause(stateCodeInt, downloadType, stateCode)

        DHTraceLogger.debug(
            "406176", "RecordDownloadManager === onDownloadState === " +
                    "jobId:$jobId,code:$stateCode type:$downloadType " +
                    "state:$state,errorCause:$errorCause"
        )
        // Unlike the other callbacks, this one is not checked against downloadJobMap before
        // emitting.
        managerScope.launch {
            emitDownloadState(jobId, state, errorCause)
        }
    }


    /**
     * Only logs the job id and data length, and changes no state.
     */
    override fun onDownloadReceiveData(jobId: Int, datalen: Int) {
        log(
            tagLCSDKCallback, "onDownloadReceiveData $jobId,datalen:$datalen"
        )
    }


}
