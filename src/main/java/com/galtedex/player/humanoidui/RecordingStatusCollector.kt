/*
 * Turns each play-state value into the recording indicator on three views: the function bar's
 * recording image, and the record buttons in the vertical and horizontal control layouts. A
 * recording state shows a toast and starts a looping Lottie animation on all three views. A
 * playing state stops those animations and shows the selector drawable, but the function bar falls
 * back to the pressed icon when the device is offline, private, asleep or not at normal speed. Any
 * other state shows the pressed icon on all three views. Views are reached through safe calls, so
 * a missing binding skips that update, and the horizontal control adapter is refreshed after every
 * value.
 */
package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SpeedSource
import com.galtedex.player.R

import kotlinx.coroutines.flow.FlowCollector

internal class RecordingStatusCollector(private val fragment: DoorPlayFragment) :
    FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        // Recording is checked before isPlay, and the toast fires on every recording emission, not
        // only when recording starts.
        if (value.isRecording) {
            fragment.toast(fragment.getString(R.string.play_video_record_start))
            // Calling setAnimation, then playAnimation, then loop(true) keeps the animation
            // repeating until the playing branch below cancels it.
            fragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setAnimation("lottie_play_recording.json")
            fragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.playAnimation()
            fragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.loop(true)
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setAnimation(
                "lottie_play_recording.json",
            )
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.playAnimation()
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.loop(true)
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setAnimation(
                "lottie_play_recording.json",
            )
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.playAnimation()
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.loop(true)
        } else if (value.isPlay) {
            // Only the function bar's animation is stopped here; the two control-layout buttons
            // are stopped after this icon is chosen.
            fragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.cancelAnimation()
            if (value.onlineStatus == DevicePlayerStatus.ONLINE.secondKey) {
                // For example, an online device at normal speed but in privacy mode fails this
                // test and shows the pressed icon.
                if (!value.isPrivacy && !value.isSleep && value.speed == SpeedSource.Normal) {
                    //非隐私 非休眠 1倍速
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(
                        R.drawable.btn_recording_selector,
                    )
                } else {
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(
                        R.mipmap.ic_recording_press,
                    )
                }
            } else {
                // Offline devices show the pressed icon whatever their privacy, sleep or speed
                // state.
                fragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(
                    R.mipmap.ic_recording_press,
                )
            }
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.cancelAnimation()
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.cancelAnimation()
            // Unlike the function bar, both control-layout buttons get the selector drawable
            // whenever playing, whatever the online, privacy, sleep or speed state.
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
                R.drawable.btn_recording_selector,
            )
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setImageResource(
                R.drawable.btn_recording_selector,
            )
        } else {
            // Neither recording nor playing, so all three views show the pressed icon.
            fragment.fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setImageResource(
                R.mipmap.ic_recording_press,
            )
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
                R.mipmap.ic_recording_press,
            )
            fragment.fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setImageResource(
                R.mipmap.ic_recording_press,
            )
        }
        // Runs after every branch, so the horizontal control list rebinds after each status value.
        fragment.mHorizontalControlAdapter.notifyDataSetChanged()
    }
}
