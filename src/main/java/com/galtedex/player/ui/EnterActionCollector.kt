/*
 * Toggles the fragment's play UI buttons on every emitted PlayToolUIBean; the bean's contents are
 * ignored.
 */
package com.galtedex.player.ui

import com.galtedex.player.bean.PlayToolUIBean

import kotlinx.coroutines.flow.FlowCollector

internal class EnterActionCollector(
    private val fragment:VideoPlayFragment
):FlowCollector<PlayToolUIBean> {

    override suspend fun emit(bean: PlayToolUIBean) {
        fragment.handleHideOrShowPlayUIButton()
    }
}
