/*
 * Opens the stop-by-duration dialog on every emission; the Boolean value is never read.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

/** 收集按时长停止的通知流并显示停止对话框。 */
internal class StopByDurationCollector(
    private val activity: VideoMainActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.showStopByDurationDialog()
    }
}
