/*
 * Calls handleLiveLayer(false) on every emission and ignores the value, including null and true.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

class LiveLayerHideCollector(private val activity: VideoMainActivity) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        activity.handleLiveLayer(false)
    }
}
