package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.SpeedSource
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil

class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>(), PlayStatusViewUtil.PlayStatusViewListener {

    /**
     * Shows the horizontal record controls in their stopped or paused state. Each icon is switched
     * to its pressed variant so it matches the current voice and speed values in playInfoBean.
     */
    private fun initHorizontalStopPauseStatus(playInfoBean: PlayInfoBean) {

        //将横屏界面的声音、截图、倍速禁用掉
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.isEnabled = false
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.isEnabled = false
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.isEnabled = false
        // The record button is also disabled here, although the comment above lists only voice,
        // capture and speed.
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.isEnabled = false
        // The voice button is disabled but still shows whether sound is on, so a later resume
        // keeps the same state visible.
        if (playInfoBean.isVoice) {
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_open_press)
        } else {
            fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_close_press)
        }
        // The plain speed icon is set first so that any speed value not matched by the branches
        // below still shows the normal-speed icon.
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(R.mipmap.ic_speed_press)
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.setBackgroundResource(R.mipmap.ic_capture_press)
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setImageResource(R.mipmap.ic_recording_press)
        // The download button only gets its pressed icon. Its enabled state is left as it was.
        fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivDownload?.setBackgroundResource(R.mipmap.ic_download_press)
        // Each branch overrides the default icon for a non-normal speed. The normal branch repeats
        // the default.
        when (playInfoBean.speed) {
            SpeedSource.normal -> {
                fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(R.mipmap.ic_speed_press)
            }
            SpeedSource.double -> {
                fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(R.mipmap.ic_speed_twice_press)
            }
            SpeedSource.quadruple -> {
                fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(R.mipmap.ic_speed_quadruple_press)

            }
            SpeedSource.quarter -> {
                fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(R.mipmap.ic_speed_quarter_press)

            }
            SpeedSource.half -> {
                fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setBackgroundResource(R.mipmap.ic_speed_half_press)
            }
        }

    }

}
