/*
 * Callback run with a seek timestamp while recorded-video progress is flung; it logs the fling
 * view's progress and mirrors it onto the landscape seekbar.
 */
package com.galtedex.play2.ui

import android.content.res.Configuration

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.ui.video.FlingProgressControlView

/**
 * 拖动进度变化时同步横屏进度条
 */
internal class HandleRecordFlingMoveCallback(
    private val moveProgressView: FlingProgressControlView,
    private val activity: VideoMainActivity
) : (Int) -> Unit {
    override fun invoke(seekTimeStamp: Int) {
        DHTraceLogger.info("SMBPlay", "handleRecordFlingMove === getProgress->${moveProgressView.getProgress()}")
        // The timestamp argument is not used; progress comes from moveProgressView, and portrait
        // orientation leaves seekbarHori unchanged.
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.actViewBinding.seekbarHori.setProgress(moveProgressView.getProgress())
        }
    }
}
