/*
 * Any emission, true or false, hides the record layers and the vertical button, and passes false
 * to the speed status and tool view handlers.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

/** 收集录像图层重置流并隐藏相关 UI。 */
internal class RecordLayersResetCollector(
    private val activity: VideoMainActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.handleRecordVerticalLayerVis(false)
        activity.handleRecordLandscapeLayerVis(false)
        activity.handleRecordVerticalButtonVis(false)
        activity.handleRecordSpeedStatus(false)
        activity.handleRecordToolViewEnable(false)
    }
}
