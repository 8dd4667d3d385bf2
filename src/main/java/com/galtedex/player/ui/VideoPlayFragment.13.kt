package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.SpeedSource
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil

/**
 * The fragment is also the PlayStatusViewUtil listener, so play-state callbacks arrive here
 * alongside its own view updates.
 */
class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {

    /**
     * Set to true once the vertical record bar's speed button has been enabled. It mirrors the
     * enabled state of ivSpeed.
     */
    private var layoutVerticalRecordControlSpeed = false

    // 按播放状态初始化竖屏录像控制栏
    private fun initRecordPlayStatus(
        playInfoBean: PlayInfoBean,
    ) {
        //解码button放开
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled =
            true
        //音频button放开
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.isEnabled =
            true
        //倍速放开
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.isEnabled =
            true
        // Kept in step with ivSpeed.isEnabled just above. Change both together.
        layoutVerticalRecordControlSpeed = true

        //下载放开
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.isEnabled =
            true

        //截图放开
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.isEnabled =
            true

        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setBackgroundResource(
            R.drawable.btn_capture_selector
        )

        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(
            R.drawable.btn_pause_selector
        )

        //声音设置
        if (playInfoBean.isVoice) {
            // The voice icon follows playInfoBean.isVoice on every call, so it is correct after a
            // state reload.
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.drawable.btn_voice_open_selector
            )
        } else {
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                R.drawable.btn_voice_close_selector
            )
        }

        //倍速设置
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
            R.drawable.btn_speed_selector
        )

        //截图重置
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setBackgroundResource(
            R.drawable.btn_capture_selector
        )

        //录像设置
        if (playInfoBean.speed == SpeedSource.normal) {
            // Recording is only allowed at normal speed. At any other speed the record button is
            // disabled below, while capture stays enabled from the earlier steps.
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.isEnabled =
                true
            // An active recording shows a looping Lottie animation. Otherwise a static selector is
            // set with setImageResource, not as a background, so it replaces the view's image
            // content.
            if (playInfoBean.isRecording) {//正在录像
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setAnimation(
                    "lottie_play_recording.json"
                )
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.playAnimation()
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.loop(
                    true
                )
            } else {
                fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
                    R.drawable.btn_recording_selector
                )
            }

            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.isEnabled =
                true
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setBackgroundResource(
                R.drawable.btn_capture_selector
            )
        } else {
            // At non-normal speed the record button is disabled and shows the pressed icon, so it
            // looks inactive. The recording animation is not set in this branch.
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.isEnabled =
                false
            fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
                R.mipmap.ic_recording_press
            )
        }

        //下载设置
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.setBackgroundResource(
            R.drawable.btn_download_selector
        )

        // This must run after the generic btn_speed_selector background is set above, because it
        // overrides that background with one chosen from playInfoBean.
        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.let { setSpeedBackground(
            playInfoBean,
            it
        ) }


        fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.let {
            setSpeedBackground(playInfoBean, it)
        }

        // 读取接入来源，结果未使用
        playInfoBean.accessSource
        AccessSource.smartPss
    }

}
