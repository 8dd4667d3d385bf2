/*
 * Calls handleFlow once for each uiFlow emission and ignores the emitted value.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.flow.FlowCollector

suspend fun VideoPlayFragment.observeFlow() {
    mViewShareModel.uiFlow.collect(object : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            mVideoPlayFragmentModel.handleFlow()
        }
    })
}
