/*
 * Updates the voice switch icon on the function bar and on the vertical and horizontal record
 * controls for each voice state emitted for a DoorPlayFragment. Switching voice on first asks the
 * fragment to stop music. Privacy mode picks the pressed mipmap images, and normal mode picks the
 * selector drawables. Only the normal-mode path then refreshes the horizontal layout.
 */
package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.R

import kotlinx.coroutines.flow.FlowCollector

class VoiceStatusCollector(private val fragment: DoorPlayFragment) : FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        // This runs before any icon change, whatever the privacy mode. It still runs when the
        // binding is null and no icon can be set.
        if (value.isVoice) {
            fragment.tryStopMusicAction()
        }
        // Privacy mode uses the ic_voice_*_press mipmap images rather than the selector drawables
        // used in normal mode.
        if (value.isPrivacy) {
            if (value.isVoice) {//开
                fragment.fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_open_press)
                fragment.fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                    R.mipmap.ic_voice_open_press
                )
                fragment.fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                    R.mipmap.ic_voice_open_press
                )
            } else {//关
                fragment.fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_close_press)
                fragment.fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                    R.mipmap.ic_voice_close_press
                )
                fragment.fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                    R.mipmap.ic_voice_close_press
                )
            }
        } else {
            // Example: isPrivacy false and isVoice true set btn_voice_open_selector on all three
            // views, then trigger the horizontal refresh below.
            if (value.isVoice) {
                fragment.fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.drawable.btn_voice_open_selector)
                fragment.fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                    R.drawable.btn_voice_open_selector
                )
                fragment.fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                    R.drawable.btn_voice_open_selector
                )
            } else {
                fragment.fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setBackgroundResource(R.drawable.btn_voice_close_selector)
                fragment.fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                    R.drawable.btn_voice_close_selector
                )
                fragment.fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setBackgroundResource(
                    R.drawable.btn_voice_close_selector
                )
            }
            // This is reached only after all three icons are set, and only in normal mode. In
            // privacy mode the horizontal layout is not refreshed here.
            fragment.notifyHorizontal(value)
        }
    }
}
