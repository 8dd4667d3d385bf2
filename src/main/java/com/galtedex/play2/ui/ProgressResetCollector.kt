/*
 * Resets both the vertical record progress bar and the horizontal seek bar to zero on any
 * emission, whatever its value.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

class ProgressResetCollector(private val activity: VideoMainActivity) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        activity.actViewBinding.pbRecordVerticalProgress.setProgress(0)
        activity.actViewBinding.seekbarHori.setProgress(0)
    }
}
