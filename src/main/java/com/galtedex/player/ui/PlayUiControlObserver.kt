/*
 * Collects play UI visibility changes only while the fragment is at least STARTED.
 */
package com.galtedex.player.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun VideoPlayFragment.observePlayUiControl() {
    // repeatOnLifecycle cancels collection below STARTED and reruns this block, with a new
    // collector, on each return to STARTED.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        mViewShareModel.uiPlayUIFunctionControl.collect(PlayUiControlCollector(this@observePlayUiControl))
    }
}
