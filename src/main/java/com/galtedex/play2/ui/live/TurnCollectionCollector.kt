/*
 * Passes each emitted string to controlTurnCollection together with the current device entity.
 * Values emitted while no current device is set are ignored.
 */
package com.galtedex.play2.ui.live

import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听控件转到集合的结果，
 * 再把指令传给云台操作。
 */
class TurnCollectionCollector(
    private val fragment: LivePTZFragment,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.mVideoPlayModel.currentDevicePlayEntity?.let {
            fragment.mPtzViewModel.controlTurnCollection(it, value)
        }
    }
}
