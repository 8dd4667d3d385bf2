/*
 * Suspends while collecting split-indicator values, passing each one to a SplitIndicatorCollector.
 */
package com.galtedex.player.ui

    suspend fun VideoPlayFragment.collectSplitIndicatorRefresh() {
        mVideoPlayFragmentModel.uiSplitIndicatorRefresh.collect(
            SplitIndicatorCollector(
                this
            )
        )
    }
