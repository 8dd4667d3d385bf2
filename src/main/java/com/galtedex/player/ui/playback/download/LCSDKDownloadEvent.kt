/*
 * Models download events as a sealed hierarchy, so a when over its three subtypes can be
 * exhaustive; each shares the record index and downloadable and adds a state, progress value or
 * thumbnail result.
 */
package com.galtedex.player.ui.playback.download

sealed class LCSDKDownloadEvent(
    open val recordIndex: Int,
    open val downloadable: IRecordDownloadable,
) {

    /**
     * errorCause defaults to null when no failure reason is given.
     */
    data class LCSDKDownloadState(
        override val recordIndex: Int,
        override val downloadable: IRecordDownloadable,
        val state: String,
        val errorCause: String? = null
    ) : LCSDKDownloadEvent(recordIndex, downloadable)

    data class LCSDKDownloadProgress(
        override val recordIndex: Int,
        override val downloadable: IRecordDownloadable,
        val progress: Float
    ) : LCSDKDownloadEvent(recordIndex, downloadable)
    data class LCSDKThumbnailGenerate(
        override val recordIndex: Int,
        override val downloadable: IRecordDownloadable,
        val success: Boolean
    ) : LCSDKDownloadEvent(recordIndex, downloadable)
}
