package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SipCallState
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.ui.controller.MultiDeviceDetailController
import com.galtedex.player.utils.PlayStatusViewUtil

/**
 * Fragment that sets the play function bar and record controls from one PlayInfoBean. It is open,
 * so subclasses may override behaviour, and it receives play-status callbacks through
 * PlayStatusViewListener.
 */
open class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {

    /**用于展示单个设备是的细节展示**/
    lateinit var detailController: MultiDeviceDetailController

    /**
     * The outer split is "blocked" (privacy, offline or sleep) versus "available". Inside each
     * branch, isAnyWindowPlaying picks the layout. Every view access goes through fgViewBinding?,
     * so when the binding is null the UI updates are skipped, but the bit-rate and record-status
     * calls still run.
     */
    private fun initBarBtnStatus(playInfoBean: PlayInfoBean) {
        // isPrivacy is read into screenMode. In this method screenMode only ever means privacy
        // mode.
        val screenMode = playInfoBean.isPrivacy
        val playing = playInfoBean.isAnyWindowPlaying
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragment === initBarBtnStatus === 当前的隐私模式${screenMode} 和播放状态->$playing"
        )

        // Offline is matched against secondKey, while devicePlayerStatus below is matched against
        // key. Keep these two fields distinct when editing either comparison.
        if (screenMode || playInfoBean.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey || playInfoBean.isSleep) {

            // Bit rate is hidden whenever the device is blocked, even if a window is still
            // playing.
            detailController.showBitRate(false, 5000)
            //只要离屏或者隐私模式就不给点击
            fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false
            fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.isEnabled = false
            fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.isEnabled = false
            fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.isEnabled = false

            fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.setImageResource(R.mipmap.ic_capture_press)
            fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
            fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(R.mipmap.ic_recording_press)

            // This repeats the disable on imgVoiceSwitch, so the voice button stays disabled
            // whatever the branches below do.
            fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false

            // Only the pressed-style icon changes with isVoice. The button itself stays disabled.
            if (playInfoBean.isVoice) {
                fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_open_press)
            } else {
                fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_close_press)
            }

            // A blocked device can still report playing. In that case the record controls keep the
            // playing state while the function bar stays disabled.
            if (playing) {

                initRecordPlayStatus(playInfoBean)
                initHorizontalRecordPlayStatus(playInfoBean)

            } else {
                // When playback is over, the play button in both the vertical and horizontal
                // record controls is greyed out and disabled. Any other stopped state keeps it
                // enabled with the normal selector.
                if (playInfoBean.devicePlayerStatus == DevicePlayerStatus.PLAYER_OVER.key) {//播放结束
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(
                        R.mipmap.ic_play_press
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(
                        R.mipmap.ic_play_press
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled =
                        false
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled =
                        false
                } else {
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(
                        R.drawable.btn_play_selector
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(
                        R.drawable.btn_play_selector
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled =
                        true
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled =
                        true
                }

                // Stop/pause status is applied after the play-button drawable, so these calls can
                // refine it.
                initRecordStopPauseStatus(playInfoBean)
                initHorizontalStopPauseStatus(playInfoBean)
            }
        } else {

            // This branch is a device that is not privacy, not offline and not asleep.
            if (playing) {

                //多窗且上下分屏时不显示码率
                detailController.showBitRate(
                    if (playInfoBean.multiFlag) mVideoPlayFragmentModel.windowCellMode != CellWindowMode.TopBottom else true,
                    5000
                )
                // All four bar buttons are enabled first. imgSipCall may be disabled again below
                // when the device cannot talk.
                fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = true
                fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.isEnabled = true
                fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.isEnabled = true
                fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.isEnabled = true
                fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.setImageResource(R.drawable.btn_capture_selector)

                // While recording, the lottie animation loops, replacing the static selector, and
                // it keeps running until another state sets an image resource.
                if (playInfoBean.isRecording) {

                    fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setAnimation("lottie_play_recording.json")
                    fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.playAnimation()
                    fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.loop(true)
                } else {
                    fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(R.drawable.btn_recording_selector)
                }


                fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = true


                // Talk support depends on the access source, device and channel abilities, and on
                // whether the device type with its sub type counts as device-with-channels.
                var showSpeek = DeviceAbilityHelper.supportAudioTalk(
                    playInfoBean.accessSource,
                    playInfoBean.ability,
                    playInfoBean.channelAbility,
                    DeviceAbilityHelper.isDeviceAndChannels(
                        playInfoBean.devType,
                        playInfoBean.devSubType
                    )
                )
                //用于判断当前这个类型能否对讲
                if (showSpeek) {
                    // The SIP call animation is only shown when the call state is Open. Any other
                    // state falls back to the selector.
                    if (playInfoBean.sipCallState == SipCallState.Open) {
                        fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setAnimation("lottie_play_sip_talking.json")
                        fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.playAnimation()
                        fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.loop(true)
                    } else {
                        fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.drawable.btn_sip_selector)
                    }

                } else {
                    // This overrides the earlier enable, so devices without talk support show a
                    // disabled talk icon even while playing.
                    fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.isEnabled = false
                    fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
                }


                // For smartPss sources stream switching is locked. bateMode 1 shows the low-stream
                // icon and every other value shows the high-stream icon. For other sources
                // imgStreamSwitch is left untouched here.
                if (playInfoBean.accessSource == AccessSource.smartPss) {
                    fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.isEnabled = false
                    if (playInfoBean.bateMode == 1) {
                        fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.mipmap.ic_bade_low_press)
                    } else {
                        fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.mipmap.ic_bade_high_press)
                    }
                }

                initRecordPlayStatus(playInfoBean)
                initHorizontalRecordPlayStatus(playInfoBean)
            } else {

                // Not playing: this mirrors the blocked layout, with all bar actions disabled and
                // pressed-style icons.
                detailController.showBitRate(false, 5000)
                fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false
                fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.isEnabled = false
                fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.isEnabled = false
                fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.isEnabled = false

                fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.setImageResource(R.mipmap.ic_capture_press)
                fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
                fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(R.mipmap.ic_recording_press)

                fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.isEnabled = false
                if (playInfoBean.isVoice) {
                    fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_open_press)
                } else {
                    fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_close_press)
                }

                // Same play-over handling as the blocked branch. Keep the two copies in sync.
                if (playInfoBean.devicePlayerStatus == DevicePlayerStatus.PLAYER_OVER.key) {//播放结束
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(
                        R.mipmap.ic_play_press
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(
                        R.mipmap.ic_play_press
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled =
                        false
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled =
                        false
                } else {
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setBackgroundResource(
                        R.drawable.btn_play_selector
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setBackgroundResource(
                        R.drawable.btn_play_selector
                    )
                    fgViewBinding?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.isEnabled =
                        true
                    fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.isEnabled =
                        true
                }

                initRecordStopPauseStatus(playInfoBean)
                initHorizontalStopPauseStatus(playInfoBean)
            }
        }
    }

}
