/*
 * Emits a state event for an index. The event is dropped when that index has no job or the job has
 * no downloadable.
 */
package com.galtedex.player.ui.playback.download

suspend fun emitDownloadState(lcsdkIndex: Int, lcsdkState: String, errorCause: String? = null) {
        RecordDownloadManager.downloadJobMap[lcsdkIndex]?.downloadable?.let {
            RecordDownloadManager.mDownloadEvent.emit(
                LCSDKDownloadEvent.LCSDKDownloadState(lcsdkIndex, it,  lcsdkState, errorCause)
            )
        }
    }
