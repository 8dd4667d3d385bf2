package com.galtedex.player.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.common.GsonSingle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtedex.core.utils.PreferencesHelper
import com.galtedex.core.utils.Utils

class RecordDownloadJobRepository constructor(val username: String) {

    val TAG = "RecordDownloadDBMock"

    /**
     * The username is part of the key, so each user's job list is stored under its own entry.
     */
    val jobListSpKey = "${username}_download_task_key"

    /**
     * The status is kept as a tag string such as "Paused_0.4" rather than as a DownloadStatus
     * value.
     */
    data class DownloadJobForSerializable(
        val jobId: Int,
        val downloadable: CameraVideoRecord,
        val jobStatus: String,
    )

    val gson = Gson()


    /**
     * Reads the number or cause from the text after the first underscore, so "Paused_0.4" gives
     * Paused(0.4f). A missing part gives 0f, or a null cause. toFloat throws on non-numeric text,
     * and getJobList turns that into a null result.
     */
    private fun toDownloadStatus(jobStatus: String): DownloadStatus {
        return when {
            jobStatus == "WaitDownload" -> {
                DownloadStatus.WaitDownload
            }
            jobStatus.startsWith("Downloading") -> {
                DownloadStatus.Downloading(jobStatus.split("_").getOrNull(1)?.toFloat() ?: 0f)
            }
            jobStatus == "TransformDownloaded" -> {
                DownloadStatus.TransformDownloaded
            }
            jobStatus.startsWith("Paused") -> {
                DownloadStatus.Paused(jobStatus.split("_").getOrNull(1)?.toFloat() ?: 0f)
            }
            jobStatus == "Done" -> {
                DownloadStatus.Done
            }
            jobStatus.startsWith("DownloadFail") -> {
                DownloadStatus.DownloadFail(jobStatus.split("_").getOrNull(1))
            }
            jobStatus == "Canceled" -> {
                DownloadStatus.Canceled
            }

            else -> {
                DownloadStatus.Idle
            }
        }
    }

    private fun toTag(jobStatus: DownloadStatus): String {

        return when (jobStatus) {

            DownloadStatus.Canceled -> {
                "Canceled"
            }


            DownloadStatus.Done -> {
                "Done"
            }

            is DownloadStatus.DownloadFail -> {
                "DownloadFail" + "_" + jobStatus.failCause
            }

            is DownloadStatus.Downloading -> {
                "Downloading" + "_" + jobStatus.progress
            }
            DownloadStatus.Idle -> {
                "Idle"
            }

            is DownloadStatus.Paused -> {
                "Paused" + "_" + jobStatus.progress
            }
            DownloadStatus.TransformDownloaded -> {
                "TransformDownloaded"
            }
            DownloadStatus.WaitDownload -> {
                "WaitDownload"
            }
        }

    }

    /**
     * Replaces the whole stored list, so the caller must pass every job and not only the changed
     * ones.
     */
    fun save(jobList: List<DownloadJob>) {
        DHTraceLogger.debug(TAG, "save :$jobList")
        val sharedPref = PreferencesHelper.getInstance(Utils.getApp())

        sharedPref.set(jobListSpKey,
            gson.toJson(jobList.map { DownloadJobForSerializable(
                jobId = it.jobId,
                downloadable = it.downloadable,
                jobStatus = toTag(it.jobStatus)
            ) }))


    }

    @Suppress("DEPRECATION")
    fun getJobList(): List<DownloadJob>? {
        // Any exception while reading, parsing or mapping makes the method return null instead of
        // a list.
        return kotlin.runCatching {
            val sharedPref = PreferencesHelper.getInstance(Utils.getApp())

            GsonSingle.getGsonInstance().fromJson<List<DownloadJobForSerializable>>(
                sharedPref.getString(
                    jobListSpKey
                ), object : TypeToken<List<DownloadJobForSerializable>>() {}.type).map {
                DownloadJob(
                    jobId = it.jobId,
                    downloadable = it.downloadable,
                    jobStatus = toDownloadStatus(it.jobStatus)
                )
            }.sortedWith { a, b ->

                b.jobStatus.getOrder() - a.jobStatus.getOrder()

            }
        }.getOrNull()
    }

}
