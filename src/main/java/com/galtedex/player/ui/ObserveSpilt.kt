/*
 * For each split request, marks split mode, switches the screen, then passes the emitted value to
 * setSpiltScreen.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.flow.FlowCollector

suspend fun VideoPlayFragment.observeSpilt() {
    mViewShareModel.uiSpilt.collect(object : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            mVideoPlayFragmentModel.isSpilt = true
            handleScreenSwitch()
            mVideoPlayFragmentModel.setSpiltScreen(value)
        }
    })
}
