/*
 * A mutable download job holding an ID, the record and its status, exposed read-only through
 * IRecordDownloadJob. startHandler keeps the coroutine that runs the job.
 */
package com.galtedex.player.ui.playback.download

import kotlinx.coroutines.Job
import java.io.Serializable

class DownloadJob(
    var jobId: Int,
    val downloadable: CameraVideoRecord,
    var jobStatus: DownloadStatus = DownloadStatus.Idle
) : Serializable, IRecordDownloadJob {
    override val recordDownloadable: CameraVideoRecord
        get() = downloadable
    override val recordJobStatus: DownloadStatus
        get() = jobStatus

    var startHandler: Job? = null

    /**
     * Cancels the running coroutine, if any, and clears the reference so a later start can assign
     * a new one.
     */
    fun onCancel() {
        startHandler?.cancel()
        startHandler = null
    }

    override fun toString(): String {
        return "DownloadJob(jobId=$jobId, downloadable=$downloadable, jobStatus=$jobStatus, )"
    }
}
