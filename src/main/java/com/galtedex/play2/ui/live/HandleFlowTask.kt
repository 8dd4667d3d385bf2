/*
 * Runs the PTZ view model's handleFlow on the current device entity. It does nothing when there is
 * none.
 */
package com.galtedex.play2.ui.live

/**
 * 将流处理任务封装为协程，
 * 调用视图模型处理当前设备。
 */
class HandleFlowTask(private val fragment: LivePTZFragment) {

    suspend fun run() {
        fragment.mVideoPlayModel.currentDevicePlayEntity?.let {
            fragment.mPtzViewModel.handleFlow(it)
        }
    }
}
