/*
 * Fans each PlayInfoBean out to the fragment in a fixed order per emission: it handles the device
 * status, stores the bean in the shared model, refreshes the horizontal control list, and then
 * updates the function-bar state.
 */
package com.galtedex.player.humanoidui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听设备状态变化
 */
class UiPlayerStatusCollector(private val fragment: DoorPlayFragment) : FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        DHTraceLogger.debug("playCallBack", "onPlayStatusCallback->" + value.devicePlayerStatus + "  下标->" + value.index)
        fragment.handleDeviceStatus(value)
        fragment.mViewShareModel.setDeviceStatus(value)
        fragment.mHorizontalControlAdapter.notifyDataSetChanged()
        fragment.initFunctionBarState(value)
    }
}
