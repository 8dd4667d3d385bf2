/*
 * Compound view that shows one record's download state. It inflates include_record_status into
 * itself and keeps references to the cancel button, progress ring, percent text group and status
 * icon. Clicks on the cancel button are forwarded to listener. updateDownloadStatus maps each
 * DownloadStatus to the visibility of these children, the ring's progress, and either the percent
 * number or a status icon.
 */
package com.galtedex.play2.ui.playback.download.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base2.util.showByFlag
import com.ralrevel.play.R
import com.galtedex.play2.ui.playback.download.beans.DownloadStatus

class RecordProgresBar  @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    interface RecordDownloadProgressBarListener {
        fun onCloseClick()
    }

    val iv_cancel_download: ImageView
    val dpb_current_progress: DownloadProgressCircleBar
    val tv_current_progress: TextView
    val tvCurrentProgressGroup: View
    val iv_download_status: ImageView

    /**
     * Optional; cancel clicks are dropped while it is null.
     */
    var listener: RecordDownloadProgressBarListener? = null

    init {
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.include_record_status, this)
        background = context.resources.getDrawable(R.drawable.bg_record_download_item)

        iv_cancel_download = findViewById(R.id.iv_cancel_download)
        dpb_current_progress = findViewById(R.id.dpb_current_progress)
        tv_current_progress = findViewById(R.id.tv_current_progress)
        tvCurrentProgressGroup = findViewById(R.id.g_progress_in_percent)
        iv_download_status  = findViewById(R.id.iv_download_status)

        iv_cancel_download.setOnClickListener {
            listener?.onCloseClick()
        }
    }

    /**
     * 更改下载状态
     */
    fun updateDownloadStatus(status: DownloadStatus) {
        when(status) {
            //未开始、完成的和取消的都隐藏
            is DownloadStatus.Idle,
            DownloadStatus.Done,
            DownloadStatus.Canceled -> {
                // Hides the whole bar but leaves child visibility untouched. Every visible branch
                // below resets all four children.
                showByFlag(false)
            }
            is DownloadStatus.TransformDownloaded,
            is DownloadStatus.Downloading -> {
                // A transform-downloaded item is drawn as complete, with a full ring and the text
                // 100. Otherwise the Downloading progress is used, with 0 as the fallback.
                val pro = if (status is DownloadStatus.TransformDownloaded) {
                    1f
                } else {
                    (status as? DownloadStatus.Downloading)?.progress?:0f
                }
                showByFlag(true)
                iv_cancel_download.showByFlag(true)
                dpb_current_progress.showByFlag(true)
                dpb_current_progress.progress = pro
                tvCurrentProgressGroup.showByFlag(true) //显示字体隐藏图片
                // The percent text truncates toward zero, so progress 0.456 shows 45.
                tv_current_progress.text = (pro * 100).toInt().toString()
                iv_download_status.showByFlag(false)
            }
            is DownloadStatus.Paused -> {
                // Paused keeps the ring at its last progress but replaces the percent text with
                // the download icon.
                showByFlag(true)
                iv_cancel_download.showByFlag(true)
                dpb_current_progress.showByFlag(true)
                dpb_current_progress.progress = status.progress
                tvCurrentProgressGroup.showByFlag(false) //隐藏字体显示图片
                iv_download_status.showByFlag(true)
                iv_download_status.setImageResource(R.drawable.smb_icon_download_download_20)
            }
            is DownloadStatus.WaitDownload-> {
                showByFlag(true)
                iv_cancel_download.showByFlag(true)
                dpb_current_progress.showByFlag(true)
                tvCurrentProgressGroup.showByFlag(false) //隐藏字体显示图片
                // A waiting item may carry no progress yet, in which case the ring is drawn empty.
                dpb_current_progress.progress = status.progress ?: 0f
                iv_download_status.showByFlag(true)
                iv_download_status.setImageResource(R.drawable.playback_record_wait_download)
            }
            is DownloadStatus.DownloadFail-> {
                showByFlag(true)
                iv_cancel_download.showByFlag(true)
                dpb_current_progress.showByFlag(true)
                // A failure resets the ring to empty and shows the error icon in place of the
                // percent text.
                dpb_current_progress.progress = 0f
                tvCurrentProgressGroup.showByFlag(false) //隐藏字体显示图片
                iv_download_status.showByFlag(true)
                iv_download_status.setImageResource(R.drawable.smb_icon_download_error_20)
            }
            else -> {}
        }
    }
}
