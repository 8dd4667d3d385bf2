/*
 * Turns each integer download state from a flow into the enabled flag and icon of the download
 * button, applying the same mapping to both the horizontal and vertical record controls.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.R
import kotlinx.coroutines.flow.FlowCollector

class DownloadingRedCollector(private val fragment: VideoPlayFragment) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        DHTraceLogger.debug("322865", "下载状态${value}")

        fragment.fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.let {
            // State 0 disables the button with the pressed icon; any other value enables it, and
            // only 2 shows the in-progress icon, so 1 or 5 show the normal icon.
            if (value == 0) {
                it.isEnabled = false
                it.setImageResource(R.mipmap.ic_download_press)
            } else {
                it.isEnabled = true
                it.setImageResource(if (value == 2) R.mipmap.ic_download_ing else R.mipmap.ic_download_normal)
            }
        }

        // If either layout's binding is null, only that layout's update is skipped.
        fragment.fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.let {
            if (value == 0) {
                it.isEnabled = false
                it.setImageResource(R.mipmap.ic_download_press)
            } else {
                it.isEnabled = true
                it.setImageResource(if (value == 2) R.mipmap.ic_download_ing else R.mipmap.ic_download_normal)
            }
        }
    }
}
