/*
 * Writes each emitted index and total pair into the fragment's indicator text.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.flow.FlowCollector

//region kt
    class IndicatorCollector(private val fragment: VideoPlayFragment) : FlowCollector<Pair<Int, Int>> {
        override suspend fun emit(pair: Pair<Int, Int>) {
            // The index is zero-based, so (0, 5) shows "1/5". A null binding or view skips the
            // update.
            fragment.fgViewBinding?.fragmentVideoPlay?.textIndicator?.setText("${pair.first + 1}/${pair.second}")
        }
    }
    //endregion
