/*
 * Updates the talk button on the play function bar from each PlayInfoBean, adding toasts and
 * adapter refreshes for some call states. Privacy takes precedence: while isPrivacy is true, the
 * button shows the disabled icon and sipCallState is ignored. Each view call goes through the
 * nullable binding chain, so nothing is drawn when the view is gone, but toasts and adapter
 * notifications still happen.
 */
package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.SipCallState
import com.galtedex.player.R

import kotlinx.coroutines.flow.FlowCollector

class TalkStateCollector constructor(private val fragment: DoorPlayFragment) :
    FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        if (value.isPrivacy){
            fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
        }else{
            //对讲呼叫状态
            when (value.sipCallState) {
                // Loading and Open both load a Lottie asset and play it in a loop. They differ
                // only in the file name, and Loading shows no toast.
                SipCallState.Loading -> {
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setAnimation(
                        "lottie_play_sip_loading.json"
                    )
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.playAnimation()
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.loop(true)
                }

                SipCallState.Open -> {
                    // Any music action is stopped before the talking animation starts and the open
                    // tip is shown.
                    fragment.tryStopMusicAction()
                    val tip = fragment.getString(R.string.tip_sip_open)
                    fragment.toast(tip)
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setAnimation(
                        "lottie_play_sip_talking.json"
                    )
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.playAnimation()
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.loop(true)
                    // Open, Fail and Disable refresh the horizontal control list. Loading, Normal
                    // and Close leave it untouched.
                    fragment.mHorizontalControlAdapter.notifyDataSetChanged()
                }

                // Normal, Fail and Close all reset the button to the standard selector image, and
                // only Normal does this without a toast.
                SipCallState.Normal -> {
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(
                        R.drawable.btn_sip_selector
                    )
                }

                SipCallState.Fail -> {
                    val tip = fragment.getString(R.string.tip_sip_fail)
                    fragment.toast(tip)
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(
                        R.drawable.btn_sip_selector
                    )
                    fragment.mHorizontalControlAdapter.notifyDataSetChanged()
                }

                SipCallState.Close -> {
                    val tip = fragment.getString(R.string.tip_sip_over)
                    fragment.toast(tip)
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(
                        R.drawable.btn_sip_selector
                    )
                }
                // Disable shows the same disabled icon as privacy mode, but it also toasts a fixed
                // unsupported message and refreshes the list.
                SipCallState.Disable -> {
                    fragment.fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setImageResource(R.mipmap.ic_talk_disable)
                    fragment.toast("对讲不支持")
                    fragment.mHorizontalControlAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        }
    }
}
