package com.galtedex.player.humanoidui

import android.view.View
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SipCallState
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentDoorPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil

/**
 * Fragment for door-device playback. It drives the function bar and the vertical and horizontal
 * play controls from a PlayInfoBean.
 */
open class DoorPlayFragment : BaseFragment<FragmentDoorPlayMainBinding>(), PlayStatusViewUtil.PlayStatusViewListener {

    /**
     * 初始化播放控制条的状态
     */
    private fun initBarBtnStatus(playInfoBean: PlayInfoBean) {
        val privacyMode = playInfoBean.isPrivacy            //是否隐私模式
        val isPlay = playInfoBean.isPlay                    //是否是播放的状态
        // onlineStatus is compared against OFFLINE.secondKey, while devicePlayerStatus below is
        // compared against PLAYER_OVER.key.
        val onlineMode = playInfoBean.onlineStatus          //在线状态

        DHTraceLogger.debug("322865", "当前的隐私模式${privacyMode} 和播放状态->${isPlay}")
        //设备隐私、离线、休眠模式下使按钮不可用
        if (privacyMode ||
            onlineMode == DevicePlayerStatus.OFFLINE.secondKey ||
            playInfoBean.isSleep
        ) {

            // If getFgViewBinding returns null, for example when there is no view, nothing in this
            // block is updated.
            getFgViewBinding()?.apply {
                fragmentDoorPlay?.tvBitrate?.visibility = View.GONE
                layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false
                layoutPlayFunctionBar?.imgScreenCapture?.isEnabled = false
                layoutPlayFunctionBar?.imgSipCall?.isEnabled = false
                layoutPlayFunctionBar?.imgScreenRecording?.isEnabled = false
                layoutPlayFunctionBar?.imgScreenCapture?.setImageResource(R.mipmap.ic_capture_press)
                layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
                layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(R.mipmap.ic_recording_press)
                layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false
                fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.isEnabled = false
                fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.setBackgroundResource(R.mipmap.ic_play_press)
                if (playInfoBean.isVoice) {
                    layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_open_press)
                } else {
                    layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_close_press)
                }
                // Even while privacy, offline or sleep disables the function bar, the record
                // controls still follow isPlay. They get the same play or stop-pause setup as the
                // normal path.
                if (isPlay) {
                    initRecordPlayStatus(playInfoBean)
                    initHorizontalRecordPlayStatus(playInfoBean)
                } else {
                    // When playback has reached PLAYER_OVER, the record play buttons in both
                    // orientations are greyed out and disabled. Otherwise they are re-enabled with
                    // the selector background.
                    if (playInfoBean.devicePlayerStatus == DevicePlayerStatus.PLAYER_OVER.key) {
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(R.mipmap.ic_play_press)
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(R.mipmap.ic_play_press)
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled = false
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled = false
                    } else {
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(R.drawable.btn_play_selector)
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(R.drawable.btn_play_selector)
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled = true
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled = true
                    }
                    initRecordStopPauseStatus(playInfoBean)
                    initHorizontalStopPauseStatus(playInfoBean)
                }
            }
        }

        // This condition is the exact negation of the one above, so exactly one of the two blocks
        // runs for any PlayInfoBean. Keep the two conditions in step if either changes.
        if (!privacyMode && onlineMode != DevicePlayerStatus.OFFLINE.secondKey && !playInfoBean.isSleep) {
            if (isPlay) {
                getFgViewBinding()?.apply {
                    fragmentDoorPlay?.tvBitrate?.visibility = View.VISIBLE
                    layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = true                 //可以使用音频控制
                    layoutPlayFunctionBar?.imgScreenCapture?.isEnabled = true               //可以使用截图功能
                    layoutPlayFunctionBar?.imgSipCall?.isEnabled = true                     //可以使用对话功能
                    layoutPlayFunctionBar?.imgScreenRecording?.isEnabled = true
                    layoutPlayFunctionBar?.imgScreenCapture?.setImageResource(R.drawable.btn_capture_selector)
                    //录像中显示录制动画
                    if (playInfoBean.isRecording) {
                        // While recording, the recording button shows a looping Lottie animation
                        // instead of a static image.
                        layoutPlayFunctionBar?.imgScreenRecording?.setAnimation("lottie_play_recording.json")
                        layoutPlayFunctionBar?.imgScreenRecording?.playAnimation()
                        layoutPlayFunctionBar?.imgScreenRecording?.loop(true)
                    } else {
                        layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(R.drawable.btn_recording_selector)
                    }
                    fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.isEnabled = true
                    fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.setBackgroundResource(R.drawable.btn_stop_selector)
                    layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = true
                    if (playInfoBean.isVoice) {
                        layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.drawable.btn_voice_open_selector)
                        // The audio state is pushed to mVideoPlayFragmentModel only in this
                        // live-playing branch. In every other state, only the voice icon changes
                        // and setAudio is not called.
                        mVideoPlayFragmentModel.setAudio(playInfoBean.index, true)
                    } else {
                        layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.drawable.btn_voice_close_selector)
                        mVideoPlayFragmentModel.setAudio(playInfoBean.index, false)
                    }
                    // A null ability list compares unequal to true, so it counts as no talk
                    // ability. A smartPss source allows talk regardless of ability.
                    if (playInfoBean.ability?.contains(ChannelAbility.audioTalk) == true
                        || playInfoBean.accessSource == AccessSource.smartPss
                    ) {
                        // An open SIP call shows a looping talking animation. Otherwise the plain
                        // selector is shown and the button stays enabled.
                        if (playInfoBean.sipCallState == SipCallState.Open) {
                            layoutPlayFunctionBar?.imgSipCall?.setAnimation("lottie_play_sip_talking.json")
                            layoutPlayFunctionBar?.imgSipCall?.playAnimation()
                            layoutPlayFunctionBar?.imgSipCall?.loop(true)
                        } else {
                            layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.drawable.btn_sip_selector)
                        }
                    } else {
                        // This overrides the enable set on imgSipCall earlier in this block. Talk
                        // stays disabled when the channel has no audioTalk ability and the source
                        // is not smartPss.
                        layoutPlayFunctionBar?.imgSipCall?.isEnabled = false
                        layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
                    }
                    // For a smartPss source, the stream switch is always disabled and only shows
                    // the current stream. Other sources leave imgStreamSwitch as it was.
                    if (playInfoBean.accessSource == AccessSource.smartPss) {
                        layoutPlayFunctionBar?.imgStreamSwitch?.isEnabled = false
                        // A bateMode of 1 shows the low icon. Every other value, including 0 or an
                        // unknown value, falls through to the high icon.
                        if (playInfoBean.bateMode == 1) {       //辅码流
                            layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.mipmap.ic_bade_low_press)
                        } else {
                            layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.mipmap.ic_bade_high_press)
                        }
                    }
                    initRecordPlayStatus(playInfoBean)
                    initHorizontalRecordPlayStatus(playInfoBean)
                }
            } else {//暂停
                getFgViewBinding()?.apply {
                    fragmentDoorPlay?.tvBitrate?.visibility = View.GONE
                    layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false
                    layoutPlayFunctionBar?.imgScreenCapture?.isEnabled = false
                    layoutPlayFunctionBar?.imgSipCall?.isEnabled = false
                    layoutPlayFunctionBar?.imgScreenRecording?.isEnabled = false
                    layoutPlayFunctionBar?.imgScreenCapture?.setImageResource(R.mipmap.ic_capture_press)
                    layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
                    layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(R.mipmap.ic_recording_press)
                    layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false

                    if (playInfoBean.isVoice) {
                        layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_open_press)
                    } else {
                        layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_close_press)
                    }
                    // This is the same PLAYER_OVER rule as the disabled path. The finished state
                    // greys out the record play button in both orientations.
                    if (playInfoBean.devicePlayerStatus == DevicePlayerStatus.PLAYER_OVER.key) {
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(R.mipmap.ic_play_press)
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(R.mipmap.ic_play_press)
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled = false
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled = false
                    } else {
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(R.drawable.btn_play_selector)
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(R.drawable.btn_play_selector)
                        fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled = true
                        fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled = true
                    }
                    initRecordStopPauseStatus(playInfoBean)
                    initHorizontalStopPauseStatus(playInfoBean)
                }
            }
        }
    }
}
