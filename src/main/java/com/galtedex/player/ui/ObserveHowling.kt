/*
 * Shows or hides the howling tip in the fragment's view binding for each value emitted by
 * uiHowingVoice.
 */
package com.galtedex.player.ui

import android.view.View

import com.melrarix.dhtracelogger.DHTraceLogger

import kotlinx.coroutines.flow.FlowCollector

suspend fun VideoPlayFragment.observeHowling() {
    mVideoPlayFragmentModel.uiHowingVoice.collect(object : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            DHTraceLogger.debug(
                "406176",
                "Videoplayfragmentmodel === onHowling === code11111:$value"
            )
            // Only 1 shows the tip and any other value hides it; while the binding is null, the ?.
            // calls leave the view untouched.
            when (value) {
                1 -> {
                    fgViewBinding?.howlingTips?.visibility = View.VISIBLE
                }
                else -> {
                    fgViewBinding?.howlingTips?.visibility = View.GONE
                }
            }
        }
    })
}
