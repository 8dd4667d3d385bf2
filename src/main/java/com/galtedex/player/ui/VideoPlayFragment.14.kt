package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.SpeedSource
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil

class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>(), PlayStatusViewUtil.PlayStatusViewListener {

    //水平状态录制
    private fun initHorizontalRecordPlayStatus(playInfoBean: PlayInfoBean) {
        getFgViewBinding()?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            ivPlay?.isEnabled = true
            imgVoiceSwitch?.isEnabled = true
            ivSpeed?.isEnabled = true
            ivCapture?.isEnabled = true
            ivRecord?.isEnabled = true
            ivDownload?.isEnabled = true
        }
        //播放按钮
        getFgViewBinding()?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            // The pause image is always set here, whatever the play state in playInfoBean.
            ivPlay?.setBackgroundResource(R.drawable.btn_pause_selector)
        }
        //声音开关
        getFgViewBinding()?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            if (playInfoBean.isVoice) {
                imgVoiceSwitch?.setBackgroundResource(R.drawable.btn_voice_open_selector)
            } else {
                imgVoiceSwitch?.setBackgroundResource(R.drawable.btn_voice_close_selector)
            }
        }
        //播放速度
        getFgViewBinding()?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            // This background is replaced by setSpeedBackground further down, which picks it from
            // playInfoBean.
            ivSpeed?.setBackgroundResource(R.drawable.btn_speed_selector)
        }
        //抓拍按钮
        getFgViewBinding()?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            ivCapture?.setBackgroundResource(R.drawable.btn_capture_selector)
        }
        //录制按钮
        if (playInfoBean.speed != SpeedSource.normal) {
            getFgViewBinding()?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
                ivRecord?.isEnabled = false
                ivRecord?.setImageResource(R.mipmap.ic_recording_press)
            }
        } else {
            getFgViewBinding()?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
                ivRecord?.isEnabled = true
                // While recording, the button runs the looping recording Lottie animation instead
                // of a static image, so the icon reflects the active recording.
                if (playInfoBean.isRecording) {
                    ivRecord?.setAnimation("lottie_play_recording.json")
                    ivRecord?.playAnimation()
                    ivRecord?.loop(true)
                } else {
                    ivRecord?.setImageResource(R.drawable.btn_recording_selector)
                }
            }
            //抓拍
            getFgViewBinding()?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
                ivCapture?.isEnabled = true
                ivCapture?.setBackgroundResource(R.drawable.btn_capture_selector)
            }
        }
        //下载按钮
        getFgViewBinding()?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            ivDownload?.setBackgroundResource(R.drawable.btn_download_selector)
        }
        // setSpeedBackground runs last so the speed icon reflects the current speed and overrides
        // the generic selector set earlier.
        getFgViewBinding()?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            ivSpeed?.let { setSpeedBackground(playInfoBean, it) }
        }
        getFgViewBinding()?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.apply {
            ivSpeed?.let { setSpeedBackground(playInfoBean, it) }
        }
        // The access source is read here but not acted on
        playInfoBean.accessSource
        AccessSource.smartPss
    }
}
