/*
 * Drives the function bar's talk button from each PlayInfoBean. Privacy forces the disabled icon;
 * otherwise the SIP call state picks a static icon or a looping Lottie animation, often with a
 * toast, and the state is then handed to audioController. The horizontal control adapter is
 * refreshed after every value.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.SipCallState
import com.galtedex.player.R

import kotlinx.coroutines.flow.FlowCollector

class SipCallCollector (private val fragment: VideoPlayFragment) : FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        // Privacy overrides any call state, and in that case audioController.setTalkState is
        // skipped.
        if (value.isPrivacy) {
            fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
        } else {
            when (value.sipCallState) {
                SipCallState.Loading -> {
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setAnimation("lottie_play_sip_loading.json")
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.playAnimation()
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.loop(true)
                }
                // Fail and onCalling share the icon reset and stopTalkControl, and only the toast
                // text differs between them.
                SipCallState.Fail, SipCallState.onCalling -> {
                    fragment.toast(if (value.sipCallState == SipCallState.onCalling) fragment.getString(R.string.tip_sip_on_calling) else fragment.getString(R.string.tip_sip_fail))
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.drawable.btn_sip_selector)
                    fragment.mVideoPlayFragmentModel.stopTalkControl()
                }
                SipCallState.Open -> {
                    // Music is stopped when talk opens, before the toast and the talking
                    // animation.
                    fragment. tryStopMusicAction()
                    fragment.toast(fragment.getString(R.string.tip_sip_open))
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setAnimation("lottie_play_sip_talking.json")
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.playAnimation()
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.loop(true)
                }
                SipCallState.Close -> {
                    fragment.toast(fragment.getString(R.string.tip_sip_over))
                    // isPrivacy is always false here because the outer branch already handled it,
                    // so only isSleep can choose the disabled icon.
                    if (value.isSleep || value.isPrivacy) {
                        fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
                    } else {
                        fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.drawable.btn_sip_selector)
                    }
                }
                SipCallState.Normal -> {
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.drawable.btn_sip_selector)
                }
                SipCallState.Disable -> {
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
                    fragment.toast("对讲不支持")
                }
                else -> {}
            }
            // Runs for every non-privacy value, including states that no branch matches.
            fragment.audioController.setTalkState(value.sipCallState)
        }
        // Runs even when privacy is on or the binding is null, so the adapter redraws after each
        // emission.
        fragment.mHorizontalControlAdapter.notifyDataSetChanged()
    }
}
