/*
 * Forwards each emitted pair unchanged to the fragment's split-page indicator handler, the first
 * value followed by the second.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.flow.FlowCollector

//region kt
    class SplitIndicatorCollector(private val fragment: VideoPlayFragment) : FlowCollector<Pair<Int, Int>> {
        override suspend fun emit(pair: Pair<Int, Int>) {
            fragment.handleSplitPageIndicator(pair.first, pair.second)
        }
    }
    //endregion
