package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.SpeedSource
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentDoorPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil

// This file shows part 10 of 12 of the DoorPlayFragment class. This part sets the enabled state,
// background and animation of the recording control buttons from the play info.
class DoorPlayFragment : BaseFragment<FragmentDoorPlayMainBinding>(), PlayStatusViewUtil.PlayStatusViewListener {

    /**
     * Resets every recording control from playInfoBean, so it can be called again whenever the
     * play info changes. Each binding access is null-safe, so nothing is applied once the view
     * binding is gone.
     */
    private fun initRecordPlayStatus(playInfoBean: PlayInfoBean) {
        getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled =
            true
        getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.isEnabled =
            true
        getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.isEnabled =
            true
        getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.isEnabled =
            true
        getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.isEnabled =
            true

        // ivPlay always shows the pause selector here, whatever the play state in playInfoBean.
        getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setBackgroundResource(
            R.drawable.btn_capture_selector
        )
        getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(
            R.drawable.btn_pause_selector
        )
        //判断当前是否打开了声音
        if (playInfoBean.isVoice) {
            getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.drawable.btn_voice_open_selector
            )
        } else {
            getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.drawable.btn_voice_close_selector
            )
        }

        getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
            R.drawable.btn_speed_selector
        )
        getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setBackgroundResource(
            R.drawable.btn_capture_selector
        )

        // Recording is allowed only at normal speed. At any other speed ivRecord is disabled and
        // shows the pressed recording icon, even if isRecording is true.
        if (playInfoBean.speed != SpeedSource.normal) {
            getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.isEnabled =
                false
            getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
                R.mipmap.ic_recording_press
            )
        } else {
            getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.isEnabled =
                true
            // While recording, ivRecord plays the looping Lottie recording animation. Otherwise it
            // shows the static recording selector. The not-recording branch does not stop an
            // animation that is already playing.
            if (playInfoBean.isRecording) {
                getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setAnimation("lottie_play_recording.json")
                getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.playAnimation()
                getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.loop(
                    true
                )
            } else {
                getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
                    R.drawable.btn_recording_selector
                )
            }
        }

        getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.setBackgroundResource(
            R.drawable.btn_download_selector
        )

        // This overrides the default speed background set earlier, so the icon matches the current
        // speed. A speed value not listed here keeps btn_speed_selector.
        when (playInfoBean.speed) {
            SpeedSource.normal -> {
                getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_speed_selector
                )
            }
            SpeedSource.double -> {
                getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_twice_selector
                )
            }
            SpeedSource.quadruple -> {
                getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_quadruple_selector
                )
            }
            SpeedSource.quarter -> {
                getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_quarter_selector
                )
            }
            SpeedSource.half -> {
                getFgViewBinding()?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_half_selector
                )
            }
        }

        // Both branches are empty, so accessSource has no effect on these controls at present.
        when (playInfoBean.accessSource) {
            AccessSource.smartPss -> {}
            else -> {}
        }
    }
}
