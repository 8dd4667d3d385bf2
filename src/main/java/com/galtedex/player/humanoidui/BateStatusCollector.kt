/*
 * Reacts to each PlayInfoBean by choosing the stream-switch button background from bateMode, then
 * passes the bean to the fragment's notifyHorizontal. If the view binding or function bar is null,
 * the background is skipped but notifyHorizontal still runs.
 */
package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.R

import kotlinx.coroutines.flow.FlowCollector

class BateStatusCollector constructor(private val fragment: DoorPlayFragment) :
    FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        //码率使用辅码流
        if (value.bateMode == 1) {
            fragment.fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(
                R.drawable.btn_bade_low_selector
            )
        } else {
            fragment.fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(
                R.drawable.btn_bade_high_selector
            )
        }
        fragment.notifyHorizontal(value)
    }
}
