package com.galtedex.play2.ui.playback.download

import com.android.dhsdk.play.common.GsonSingle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtedex.core.utils.PreferencesHelper
import com.galtedex.core.utils.Utils
import com.galtedex.play2.ui.playback.download.beans.DownloadStatus

class RecordDownloadJobRepository(
    val username: String,
) {

    val TAG = "RecordDownloadDBMock"
    /**
     * The username prefix keeps each user's job list under a separate preferences key.
     */
    val jobListSpKey = username + "_download_task_key"
    val gson = Gson()

    data class DownloadJobForSerializable(
        val jobId: Int,
        val downloadable: CameraVideoRecord,
        val jobStatus: String,
    )

    /**
     * Branch order matters: the exact "WaitDownload" match gives WaitDownload() with its default
     * progress, while "WaitDownload_0.5" falls through to the prefix branch below. Any tag not
     * matched here, including "Idle", becomes Idle.
     */
    private fun toDownloadStatus(tag: String): DownloadStatus {
        return when {
            tag == "WaitDownload" -> {
                DownloadStatus.WaitDownload()
            }
            tag == "TransformDownloaded" -> {
                DownloadStatus.TransformDownloaded
            }
            tag == "Canceled" -> {
                DownloadStatus.Canceled
            }
            tag.startsWith("DownloadFail") -> {
                // For "DownloadFail_timeout" the cause is "timeout". A cause that itself contains
                // an underscore keeps only its first segment.
                val failCause = tag.split("_").getOrNull(1)
                DownloadStatus.DownloadFail(failCause)
            }
            tag.startsWith("Downloading") -> {
                // "Downloading_42.5" splits into ["Downloading", "42.5"] and gives 42.5f, while a
                // bare "Downloading" gives 0f. A non-numeric suffix throws here, and getJobList
                // then returns null.
                val progress = tag.split("_")
                    .getOrNull(1)?.toFloat() ?: 0f
                DownloadStatus.Downloading(progress)
            }
            tag.startsWith("Paused") -> {
                val progress = tag.split("_")
                    .getOrNull(1)?.toFloat() ?: 0f
                DownloadStatus.Paused(progress)
            }
            tag.startsWith("WaitDownload") -> {
                val progress = tag.split("_")
                    .getOrNull(1)?.toFloat() ?: 0f
                DownloadStatus.WaitDownload(progress)
            }
            tag == "Done" -> {
                DownloadStatus.Done
            }
            else -> {
                DownloadStatus.Idle
            }
        }
    }

    private fun toTag(status: DownloadStatus): String {
        return when (status) {
            DownloadStatus.Canceled -> "Canceled"
            DownloadStatus.Done -> "Done"
            is DownloadStatus.Downloading -> "Downloading_${status.progress}"
            is DownloadStatus.DownloadFail -> "DownloadFail_${status.failCause}"
            DownloadStatus.Idle -> "Idle"
            is DownloadStatus.Paused -> "Paused_${status.progress}"
            is DownloadStatus.WaitDownload -> "WaitDownload_${status.progress}"
            DownloadStatus.TransformDownloaded -> "TransformDownloaded"
        }
    }

    /**
     * Each call replaces the whole stored list rather than merging with it.
     */
    fun save(jobList: List<DownloadJob>) {
        PreferencesHelper.getInstance(Utils.getApp())
            .set(jobListSpKey, gson.toJson(jobList.map {
                DownloadJobForSerializable(
                    it.jobId,
                    it.downloadable,
                    toTag(it.jobStatus)
                )
            }))
    }

    fun getJobList(): List<DownloadJob>? {
        return try {
            val jobListJson = PreferencesHelper.getInstance(Utils.getApp())
                .getString(jobListSpKey)
            val jobListTmp = GsonSingle.getGsonInstance()
                .fromJson<List<DownloadJobForSerializable>>(
                    jobListJson,
                    object : TypeToken<List<DownloadJobForSerializable>>() {}.type
                )
            // The comparator puts jobs whose status has the higher order value first.
            val jobList = jobListTmp
                .map {
                    DownloadJob(
                        it.jobId,
                        it.downloadable,
                        toDownloadStatus(it.jobStatus)
                    )
                }
                .sortedWith { o1, o2 ->
                    o2.jobStatus.order - o1.jobStatus.order
                }
            jobList
        } catch (e: Throwable) {
            // Any parse or number error discards the whole list and returns null rather than an
            // empty list.
            null
        }
    }


}
