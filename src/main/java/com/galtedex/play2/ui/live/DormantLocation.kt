/*
 * Asks the PTZ view model to flip the dormant switch; the callback hides loading and logs.
 */
package com.galtedex.play2.ui.live

import com.melrarix.dhtracelogger.DHTraceLogger

/**
 * 切换休眠位置开关
 */
suspend fun LivePTZFragment.dormantLocation() {
    mPtzViewModel.setDormantLocation(deviceId, channelId.toString(), !isDoorMantOpen) {
        hideLoading()
        DHTraceLogger.debug(
            "406176",
            "LivePTZFragment === setOnClickListener === it:$it"
        )
        // Only a true result triggers getDormant(true).
        if (it) {
            getDormant(true)
        }
    }
}
