/*
 * Shows each string that the tip-state flow emits as a toast on the fragment.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.flow.FlowCollector

//提示
class TipStateCollector(private val fragment: VideoPlayFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.toast(value)
    }
}
