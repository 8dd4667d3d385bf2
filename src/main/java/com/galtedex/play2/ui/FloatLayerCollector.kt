/*
 * Shows the float layer on every emission; the emitted integer is never read.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

/** 收集浮层显示流并显示浮层。 */
internal class FloatLayerCollector(
    private val activity: VideoMainActivity,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.showFloatLayer()
    }
}
