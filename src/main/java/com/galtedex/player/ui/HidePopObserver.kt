/*
 * Suspends while collecting uiHidePop, handing each popup name to HidePopCollector.
 */
package com.galtedex.player.ui

class HidePopObserver(private val fragment: VideoPlayFragment) {
    suspend fun observe() {
        with(fragment.mViewShareModel) {
            uiHidePop.collect(HidePopCollector(fragment))
        }
    }
}
