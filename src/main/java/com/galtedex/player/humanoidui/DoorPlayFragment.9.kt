package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.SpeedSource
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentDoorPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil

/**
 * Binds the door playback screen and receives play status callbacks from PlayStatusViewUtil.
 */
class DoorPlayFragment : BaseFragment<FragmentDoorPlayMainBinding>(), PlayStatusViewUtil.PlayStatusViewListener {

    /**
     * Updates the controls of the horizontal record view from [playInfoBean]: enables the buttons
     * and sets their icons for voice, speed and recording state.
     */
    private fun initHorizontalRecordPlayStatus(playInfoBean: PlayInfoBean) {
        // 控件可以点击
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.isEnabled =
            true
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.isEnabled =
            true
        // The play button shows the pause icon, since this method is meant for the state where
        // playback is running.
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(
            R.drawable.btn_pause_selector
        )

        // 语音
        if (playInfoBean.isVoice) {
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.drawable.btn_voice_open_selector
            )
        } else {
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.drawable.btn_voice_close_selector
            )
        }

        // 倍速
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
            R.drawable.btn_speed_selector
        )

        // 抓拍
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.setBackgroundResource(
            R.drawable.btn_capture_selector
        )

        // 录像
        if (playInfoBean.speed != SpeedSource.normal) {
            // Any rate other than normal disables recording and shows the pressed icon, even if
            // isRecording is true; the speed check wins over the recording state.
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.isEnabled =
                false
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setImageResource(
                R.mipmap.ic_recording_press
            )
        } else if (playInfoBean.isRecording) {
            // While recording at normal speed, the record button loops the recording animation
            // until another branch replaces its image.
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setAnimation(
                "lottie_play_recording.json"
            )
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.playAnimation()
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.loop(
                true
            )
        } else {
            // Normal speed and not recording: the record button takes its plain selector icon
            // again.
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setImageResource(
                R.drawable.btn_recording_selector
            )
        }

        // 下载
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.setBackgroundResource(
            R.drawable.btn_download_selector
        )

        // 速度
        when (playInfoBean.speed) {
            SpeedSource.normal -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_speed_selector
                )
            }
            SpeedSource.double -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_twice_selector
                )
            }
            SpeedSource.quadruple -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_quadruple_selector
                )
            }
            SpeedSource.quarter -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_quarter_selector
                )
            }
            SpeedSource.half -> {
                fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.drawable.btn_half_selector
                )
            }
        }

        // Runs after the speed `when`, so for smartPss it overrides both the enabled flag set at
        // the top and whatever speed icon the `when` picked; speed stays locked whatever the
        // current rate.
        if (playInfoBean.accessSource == AccessSource.smartPss) {
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.isEnabled =
                false
            fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                R.mipmap.ic_speed_press
            )
        }
    }
}
