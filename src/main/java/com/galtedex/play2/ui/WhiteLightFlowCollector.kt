/*
 * Stores each emitted white-light state on the current device play entity, if one exists, then
 * redraws the whole ability menu.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 白光灯收集器
 */
class WhiteLightFlowCollector(private val activity: VideoMainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.mVideoPlayModel.currentDevicePlayEntity?.isWhiteLight = value
        activity.abilityMenuAdapter.notifyDataSetChanged()
    }
}
