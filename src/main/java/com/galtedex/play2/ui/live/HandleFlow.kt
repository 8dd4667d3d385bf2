/*
 * Passes the current play entity, if any, to the PTZ handleFlow.
 */
package com.galtedex.play2.ui.live

/**
 * 流量处理
 */
suspend fun LivePTZFragment.handleFlow() {
    mVideoPlayModel.currentDevicePlayEntity?.let {
        mPtzViewModel.handleFlow(it)
    }
}
