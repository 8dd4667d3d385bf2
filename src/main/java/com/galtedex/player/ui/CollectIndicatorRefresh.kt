/*
 * Suspends while collecting the indicator-refresh flow, passing each value to an
 * IndicatorCollector.
 */
package com.galtedex.player.ui

    suspend fun VideoPlayFragment.collectIndicatorRefresh() {
        mVideoPlayFragmentModel.uiIndicatorRefresh.collect(
            IndicatorCollector(
                this
            )
        )
    }
