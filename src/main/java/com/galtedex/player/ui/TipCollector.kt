/*
 * Shows each emitted tip string as a toast on the fragment.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.flow.FlowCollector

//region kt
class TipCollector(private val fragment: VideoPlayFragment) : FlowCollector<String> {
    override suspend fun emit(tip: String) {
        fragment.toast(tip)
    }
}
//endregion
