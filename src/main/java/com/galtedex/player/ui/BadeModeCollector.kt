/*
 * Turns each PlayInfoBean from the stream-mode flow into UI feedback: it swaps the function bar's
 * stream button background, shows a matching toast, then passes the bean to notifyHorizontal.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.R

import kotlinx.coroutines.flow.FlowCollector

//码流
class BadeModeCollector(private val fragment: VideoPlayFragment, ) : FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        // Only a bateMode of exactly 1 picks the low-stream look, so 0, 2 or any other value gets
        // the high-stream look; a null binding skips just the icon change.
        if (value.bateMode == 1) {
            fragment.fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.drawable.btn_bade_low_selector)
            fragment. toast(fragment.getString(R.string.tip_low_stream))
        } else {
            fragment.fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.drawable.btn_bade_high_selector)
            fragment. toast(fragment.getString(R.string.tip_high_stream))
        }
        fragment.notifyHorizontal(value)
    }
}
