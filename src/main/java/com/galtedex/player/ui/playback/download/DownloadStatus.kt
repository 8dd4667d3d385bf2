/*
 * A sealed set of download states. Downloading and Paused carry a Float progress, where
 * Downloading(1f) is kept as the maximum, and DownloadFail carries an optional cause.
 */
package com.galtedex.player.ui.playback.download

sealed class DownloadStatus {
    object Idle : DownloadStatus()
    object WaitDownload : DownloadStatus()
    data class Downloading(val progress: Float) : DownloadStatus()
    data class Paused(val progress: Float) : DownloadStatus()
    data class DownloadFail(val failCause: String?) : DownloadStatus()
    object Canceled : DownloadStatus()
    object TransformDownloaded : DownloadStatus()
    object Done : DownloadStatus()

    /**
     * A rank for sorting. For example, Paused(0.4f) gives 3 and DownloadFail gives 2, while Idle,
     * Done and Canceled all give 0.
     */
    fun getOrder(): Int {
        return when(this) {
            Idle, Done, Canceled -> 0
            WaitDownload -> 1
            is DownloadFail -> 2
            is Downloading, is Paused -> 3
            TransformDownloaded -> 4
        }
    }
    companion object {
        val downloadingMaxProgress = Downloading(1f)
    }

    /**
     * @return 暂停的任务和转码状态的任务占用正在下载任务的数量
     */
    fun isCountAsParallelDownload(): Boolean {
        // WaitDownload, DownloadFail, Idle, Canceled and Done return false.
        return this is Downloading || this is Paused || this is TransformDownloaded
    }
}
