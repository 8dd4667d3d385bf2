package com.galtedex.play2.ui.playback.download

/**
 * SDK下载事件
 */
sealed class LCSDKDownloadEvent(
    open val recordIndex: Int,
    open val downloadable: IRecordDownloadable
) {
    /**
     * 下载进度更新事件
     * @param downloadable IRecordDownloadable
     * @param progress Float
     */
    data class LCSDKDownloadProgress(
        override val recordIndex: Int,
        override val downloadable: IRecordDownloadable,
        val progress: Float,
    ) : LCSDKDownloadEvent(recordIndex, downloadable)

    /**
     * 下载状态改变事件
     * @param recordIndex int
     * @param downloadable IRecordDownloadable
     * @param state String
     * @param errorCause String?
     */

    data class LCSDKDownloadState(
        override val recordIndex: Int,
        override val downloadable: IRecordDownloadable,
        val state: String,
        val errorCause: String? = null
    ) : LCSDKDownloadEvent(recordIndex, downloadable)

    /**
     * 下载过程中缩略图生成通知
     * @param recordIndex int
     * @param downloadable IRecordDownloadable
     * @param success Boolean
     */
    data class LCSDKThumbnailGenerate(
        override val recordIndex: Int,
        override val downloadable: IRecordDownloadable,
        val success: Boolean
    ) : LCSDKDownloadEvent(recordIndex, downloadable)
}
