package com.galtedex.player.ui

import com.ralrevel.constant.PlayModel
import com.ralrevel.constant.SipCallState
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.ui.controller.isAudioEnable

class AudioToggleTask(
    private val fragment: VideoPlayFragment,
) {
    fun run() {
        // While a SIP call is open, audio cannot be toggled; the user only gets a toast.
        if (fragment.currentPlayInfoBean.sipCallState == SipCallState.Open) {
            ToastUtils.showShortText(fragment.fgViewBinding?.root?.context, "对讲中")
        } else {
            // The first argument is true for any non-live mode and the second only for cloud
            // recordings; audio changes only when the check passes.
            if (
                fragment.currentPlayInfoBean.isAudioEnable(
                    fragment.mViewShareModel.playModel != PlayModel.Live,
                    fragment.mViewShareModel.playModel == PlayModel.CloudRecord,
                )
            ) {
                fragment.audioController.changeAudio()
            }
        }
    }
}
