/*
 * Maps each loading state to the fragment, where true shows loading and false hides it.
 */
package com.galtedex.player.ui.playback.download

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(private val fragment: PlaybackDownloadMainFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.showLoading()
        } else {
            fragment.hideLoading()
        }
    }
}
