/*
 * Models download lifecycle states, some carrying progress or a failure cause, with helpers that
 * test whether a state uses a parallel-download slot and that rank states.
 */
package com.galtedex.play2.ui.playback.download.beans

sealed class DownloadStatus {
    //原始状态
    object Idle : DownloadStatus()

    //准备下载
    data class WaitDownload(val progress: Float? = 0f) : DownloadStatus()

    //下载中
    data class Downloading(val progress: Float) : DownloadStatus()

    //下载失败,failCause表示失败原因
    data class DownloadFail(val failCause: String?) : DownloadStatus()

    //暂停
    data class Paused(val progress: Float) : DownloadStatus()

    //已经取消
    object Canceled:DownloadStatus()

    //格式转码后完成
    object TransformDownloaded:DownloadStatus()

    //已下载完成
    object Done : DownloadStatus()

    companion object {
        /**
         * Downloading at full progress 1f; as a data class it equals any other Downloading(1f).
         */
        val DownloadingMaxProgress = Downloading(1f)
    }

    /**
     * 是否作为正在并发的任务
     */
    fun isCountAsParallelDownload() =
        this is Downloading || this is Paused || this == TransformDownloaded

    /**
     * 给状态排序
     */
    val order: Int
        get() = when (this) {
            // Idle, Canceled and Done tie at 0; the when must cover every subclass, so a new state
            // needs a rank here.
            Idle, Canceled, Done -> 0
            is WaitDownload -> 1
            is DownloadFail -> 2
            is Paused, is Downloading -> 3
            TransformDownloaded -> 4
        }
}
