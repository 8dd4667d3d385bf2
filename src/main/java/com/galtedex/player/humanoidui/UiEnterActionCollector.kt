package com.galtedex.player.humanoidui

import com.galtedex.player.bean.PlayToolUIBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Calls the fragment's argument-free show/hide button handler once per enter-action emission,
 * whatever PlayToolUIBean arrives.
 */
class UiEnterActionCollector(private val fragment: DoorPlayFragment) : FlowCollector<PlayToolUIBean> {
    override suspend fun emit(value: PlayToolUIBean) {
        fragment.handleHideOrShowPlayUIButton()
    }
}
