/*
 * Turns each emitted Boolean into a call on the fragment: true shows loading, false hides it.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingShowCollector(private val fragment: VideoPlayFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) fragment.showLoading() else fragment.hideLoading()
    }
}
