package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.SpeedSource
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentDoorPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil

/**
 * Open so subclasses can extend it; it also receives play status callbacks through
 * PlayStatusViewListener.
 */
open class DoorPlayFragment : BaseFragment<FragmentDoorPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {

    // Disables the horizontal voice, speed, capture and record buttons, then sets the
    // voice, speed, capture, record and download icons to match the play info.
    private fun initHorizontalStopPauseStatus(playInfoBean: PlayInfoBean) {
        // Every control is reached through a chain of safe calls, so if the binding or any nested
        // layout is null the step is skipped silently rather than throwing.
        getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setEnabled(
            false
        )
        getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setEnabled(
            false
        )
        getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.setEnabled(
            false
        )
        getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setEnabled(
            false
        )
        // The voice icon shows the current voice state even though the button stays disabled.
        if (playInfoBean.isVoice) {
            getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.mipmap.ic_voice_open_press
            )
        } else {
            getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.mipmap.ic_voice_close_press
            )
        }
        // Default speed icon, kept for speeds the switch below does not match.
        getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
            R.mipmap.ic_speed_press
        )
        getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.setBackgroundResource(
            R.mipmap.ic_capture_press
        )
        // The record button uses setImageResource while the other buttons use
        // setBackgroundResource, so its icon sits in the image layer and not the background.
        getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setImageResource(
            R.mipmap.ic_recording_press
        )
        // The download button is given an icon but is not disabled like the other four.
        getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.setBackgroundResource(
            R.mipmap.ic_download_press
        )
        // Overrides the default speed icon set just above; any speed value not listed here leaves
        // ic_speed_press in place.
        when (playInfoBean.speed) {
            SpeedSource.normal -> {
                getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_press
                )
            }
            SpeedSource.double -> {
                getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_twice_press
                )
            }
            SpeedSource.quadruple -> {
                getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_quadruple_press
                )
            }
            SpeedSource.quarter -> {
                getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_quarter_press
                )
            }
            SpeedSource.half -> {
                getFgViewBinding()?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_half_press
                )
            }
        }
    }

}
