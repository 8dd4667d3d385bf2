/*
 * Holds one download task: its id, the record it downloads and a mutable status, exposed read-only
 * through IRecordDownloadJob. Flags mark restored, cached or re-download jobs.
 */
package com.galtedex.play2.ui.playback.download

import com.galtedex.play2.ui.playback.download.beans.DownloadStatus
import kotlinx.coroutines.Job
import java.io.Serializable

class DownloadJob(
    var jobId: Int,
    val downloadable: CameraVideoRecord,
    var jobStatus: DownloadStatus = DownloadStatus.Idle,
) : IRecordDownloadJob, Serializable {
    override val recordDownloadable: CameraVideoRecord
        get() = downloadable

    override val recordJobStatus: DownloadStatus
        get() = jobStatus

    // 数据库查询时从留存状态恢复
    var isRestore = false

    // 是否使用SDK的下载缓存
    var isUseCache = false

    // 是否重新下载
    var isReDownLoad = false

    // 启动逻辑Handler
    var startHandler: Job? = null

    // 任务取消时调用
    fun onCancel() {
        // Clearing after cancel makes a repeated onCancel a no-op.
        startHandler?.cancel()
        startHandler = null
    }

    /**
     * The flags and handler are left out.
     */
    override fun toString(): String {
        return "${DownloadJob::class.simpleName}(" +
                "jobId=${jobId}, " +
                "downloadable=${downloadable}, " +
                "jobStatus=${jobStatus}, " +
                ")"
    }
}
