package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.SpeedSource
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentDoorPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil

/**
 * Hosts the door playback screen and receives play status callbacks through
 * PlayStatusViewListener.
 */
class DoorPlayFragment : BaseFragment<FragmentDoorPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {

    /**
     * 初始化录屏界面状态
     */
    private fun initRecordStopPauseStatus(playInfoBean: PlayInfoBean) {
        // Puts the vertical record controls into a disabled, pressed look. Every view is reached
        // through safe calls, so if the binding or any nested layout is null the step is silently
        // skipped.
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.isEnabled =
            false
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.isEnabled =
            false
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.isEnabled =
            false
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.isEnabled =
            false
        // The voice button keeps its open or closed state even while disabled, so the pressed icon
        // is picked from isVoice rather than fixed.
        if (playInfoBean.isVoice) {
            fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.mipmap.ic_voice_open_press
            )
        } else {
            fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.mipmap.ic_voice_close_press
            )
        }
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
            R.mipmap.ic_speed_press
        )
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setBackgroundResource(
            R.mipmap.ic_capture_press
        )
        // ivRecord takes its icon through setImageResource, while the other controls use
        // setBackgroundResource.
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
            R.mipmap.ic_recording_press
        )
        // ivDownload gets the pressed icon here but, unlike the four controls above, its enabled
        // state is left unchanged.
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.setBackgroundResource(
            R.mipmap.ic_download_press
        )


        // Runs after the generic ivSpeed background set above, so whichever speed matches replaces
        // it. A speed outside these five keeps that earlier generic press icon.
        playInfoBean.speed.let {
            if (it == SpeedSource.normal) {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_press
                )
            } else if (it == SpeedSource.double) {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_twice_press
                )
            } else if (it == SpeedSource.quadruple) {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_quadruple_press
                )
            } else if (it == SpeedSource.quarter) {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_quarter_press
                )
            } else if (it == SpeedSource.half) {
                fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_half_press
                )
            }
        }

    }

}
