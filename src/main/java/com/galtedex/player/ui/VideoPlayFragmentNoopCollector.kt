/*
 * A flow collector that accepts each PlayInfoBean and discards it, doing nothing.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

internal object VideoPlayFragmentNoopCollector : FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) = Unit
}
