/*
 * Hides the vertical record button on each emission; the value, even null, is ignored.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

/** 收集录像垂直按钮显示流并隐藏该区域。 */
internal class RecordVerticalButtonCollector(
    private val activity: VideoMainActivity,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        activity.handleRecordVerticalButtonVis(false)
    }
}
