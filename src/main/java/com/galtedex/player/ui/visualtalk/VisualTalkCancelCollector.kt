/*
 * Ignores every boolean emitted to it, so collecting into it has no effect.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

object VisualTalkCancelCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
    }
}
