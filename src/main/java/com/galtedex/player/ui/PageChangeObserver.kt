/*
 * Feeds every uiPageChange emission to a PageChangeCollector, suspending while collecting.
 */
package com.galtedex.player.ui

class PageChangeObserver(private val fragment: VideoPlayFragment) {

    suspend fun observe() {
        fragment.mVideoPlayFragmentModel.uiPageChange.collect(PageChangeCollector(fragment))
    }
}
