/*
 * Shows the playback speed from each PlayInfoBean on the speed and record buttons of the vertical
 * and the horizontal control layouts. A when over the speed picks three things: a speed drawable,
 * a record image and whether the record button is enabled. All three are then applied to both
 * layouts. Each non-Normal speed also calls stopRecordControl on the fragment's model before the
 * views are updated.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.SpeedSource
import com.galtedex.player.R
import kotlinx.coroutines.flow.FlowCollector

internal class VideoPlayFragmentSpeedCollector(
    private val fragment: VideoPlayFragment
) : FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        DHTraceLogger.debug("406176", "VideoPlayFragment === uiSpeedStatus === 录像倍数设置：${value.speed}")
        // These starting values equal the Normal branch, so that branch only reassigns the same
        // resources.
        var ivSpeed = R.drawable.btn_speed_selector
        var ivRecord = R.drawable.btn_recording_selector
        var isEnabled = true
        when (value.speed) {
            SpeedSource.Normal -> {
                ivSpeed = R.drawable.btn_speed_selector
                ivRecord = R.drawable.btn_recording_selector
            }
            SpeedSource.Double -> {
                ivSpeed = R.drawable.btn_twice_selector
                ivRecord = R.mipmap.ic_recording_press
                // For example, Double gives the twice icon and the pressed record image, and
                // disables the record button, so recording is not offered at that speed.
                isEnabled = false
                fragment.mVideoPlayFragmentModel.stopRecordControl()
            }
            SpeedSource.Quadruple -> {
                ivSpeed = R.drawable.btn_quadruple_selector
                ivRecord = R.mipmap.ic_recording_press
                isEnabled = false
                fragment.mVideoPlayFragmentModel.stopRecordControl()
            }
            SpeedSource.Quarter -> {
                ivSpeed = R.drawable.btn_quarter_selector
                ivRecord = R.mipmap.ic_recording_press
                isEnabled = false
                fragment.mVideoPlayFragmentModel.stopRecordControl()
            }
            SpeedSource.Half -> {
                ivSpeed = R.drawable.btn_half_selector
                ivRecord = R.mipmap.ic_recording_press
                isEnabled = false
                fragment.mVideoPlayFragmentModel.stopRecordControl()
            }
        }
        // Both layouts are updated on every emission, so either orientation shows the same speed
        // state. A null binding skips each of these steps.
        fragment.fgViewBinding?.fragmentVideoPlay
            ?.layoutVerticalScreenControl
            ?.layoutVerticalRecordControl
            ?.ivSpeed
            ?.setBackgroundResource(ivSpeed)
        fragment.fgViewBinding?.fragmentVideoPlay
            ?.layoutHorizontalScreenControl
            ?.layoutHorizontalRecordControl
            ?.ivSpeed
            ?.setBackgroundResource(ivSpeed)
        fragment.fgViewBinding?.fragmentVideoPlay
            ?.layoutVerticalScreenControl
            ?.layoutVerticalRecordControl
            ?.ivRecord
            ?.setImageResource(ivRecord)
        fragment.fgViewBinding?.fragmentVideoPlay
            ?.layoutHorizontalScreenControl
            ?.layoutHorizontalRecordControl
            ?.ivRecord
            ?.setImageResource(ivRecord)
        // The record button is enabled only for Normal. Its image and its enabled flag come from
        // the same branch, so they stay consistent.
        fragment.fgViewBinding?.fragmentVideoPlay
            ?.layoutVerticalScreenControl
            ?.layoutVerticalRecordControl
            ?.ivRecord
            ?.isEnabled = isEnabled
        fragment.fgViewBinding?.fragmentVideoPlay
            ?.layoutHorizontalScreenControl
            ?.layoutHorizontalRecordControl
            ?.ivRecord
            ?.isEnabled = isEnabled
    }
}
