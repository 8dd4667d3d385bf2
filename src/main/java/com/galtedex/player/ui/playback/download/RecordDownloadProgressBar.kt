/*
 * Shows the status of one record download: it inflates its own layout, then shows or hides a
 * circular progress ring, a percent label, a status icon and a cancel icon according to a
 * DownloadStatus. Callers push each new status through updateDownloadStatus, and taps on the
 * cancel icon go to the registered listener.
 */
package com.galtedex.player.ui.playback.download

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base2.util.showByFlag
import com.galtedex.player.R

class RecordDownloadProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs init blocks and property initialisers in source order, so this inflation must
     * stay above the findViewById fields below or they would not find their views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.include_record_download_status, this)
        background = context.resources.getDrawable(R.drawable.bg_record_download_item)
    }

    val iv_cancel_download: ImageView = findViewById(R.id.iv_cancel_download)
    val dpb_current_progress: ProgressCircleBar = findViewById(R.id.dpb_current_progress)
    val tv_current_progress: TextView = findViewById(R.id.tv_current_progress)
    val tvCurrentProgressGroup: View = findViewById(R.id.g_progress_in_percent)
    val iv_download_status: ImageView = findViewById(R.id.iv_download_status)

    init {
        // The listener is read at click time, so one set later still receives the tap; with none
        // set the tap is ignored.
        iv_cancel_download.setOnClickListener {
            listener?.onCloseClick()
        }
    }

    fun updateDownloadStatus(status: DownloadStatus) {
        val isDownloadedMp4File = status is DownloadStatus.TransformDownloaded
        val isDownloadingItem = status is DownloadStatus.Downloading
        // A status matched by no branch below leaves the widget exactly as it was.
        when {
            // Idle, Done and Canceled hide the whole widget, while its child views keep whatever
            // state they last had.
            status == DownloadStatus.Idle || status == DownloadStatus.Done || status == DownloadStatus.Canceled -> {
                showByFlag(false)
            }

            isDownloadingItem || isDownloadedMp4File -> { // 下载中、等待转码、并转码中
                // A finished transform download is drawn as full progress; otherwise the
                // Downloading fraction is used, e.g. 0.437 shows "43" because the percentage is
                // truncated, not rounded.
                val progress = if (isDownloadedMp4File) 1f else (status as DownloadStatus.Downloading).progress
                showByFlag(true)
                iv_cancel_download.showByFlag(true)
                dpb_current_progress.showByFlag(true)
                dpb_current_progress.progress = progress
                tvCurrentProgressGroup.showByFlag(true)
                tv_current_progress.text = "${(progress * 100).toInt()}"
                iv_download_status.showByFlag(false)
            }

            // Paused keeps the last progress on the ring but replaces the percent text with the
            // paused icon.
            status is DownloadStatus.Paused -> {
                showByFlag(true)
                iv_cancel_download.showByFlag(true)
                dpb_current_progress.showByFlag(true)
                dpb_current_progress.progress = status.progress
                tvCurrentProgressGroup.showByFlag(false)
                iv_download_status.showByFlag(true)
                iv_download_status.setImageResource(R.drawable.playback_record_download_paused)
            }

            // Waiting resets the ring to zero and shows the wait icon instead of a percentage.
            status == DownloadStatus.WaitDownload -> {
                showByFlag(true)
                iv_cancel_download.showByFlag(true)
                dpb_current_progress.showByFlag(true)
                tvCurrentProgressGroup.showByFlag(false)
                dpb_current_progress.progress = 0f
                iv_download_status.showByFlag(true)
                iv_download_status.setImageResource(R.drawable.playback_record_wait_download)
            }

            // A failure hides the ring and shows the fail icon, but the cancel icon stays visible.
            status is DownloadStatus.DownloadFail -> {
                showByFlag(true)
                iv_cancel_download.showByFlag(true)
                dpb_current_progress.showByFlag(false)
                dpb_current_progress.progress = 0f
                tvCurrentProgressGroup.showByFlag(false)
                iv_download_status.showByFlag(true)
                iv_download_status.setImageResource(R.drawable.ic_download_fail)
            }
        }
    }

    /**
     * Receives taps from iv_cancel_download; while it is null, taps do nothing.
     */
    var listener: RecordDownloadProgressBarListener? = null

    interface RecordDownloadProgressBarListener {
        fun onCloseClick()
    }
}
