/*
 * Switches the PTZ views and control by multi-play mode. fixPlay turns both off, and every other
 * mode string turns both on.
 */
package com.galtedex.play2.ui.live

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.MultiPlayMode
import kotlinx.coroutines.flow.FlowCollector

class MultiPlayModeFlowCollector(private val fragment: LivePTZFragment) : FlowCollector<String> {
    override suspend fun emit(it: String) {
        DHTraceLogger.info("LivePTZFragment uiMultiPlayModeFlow...")
        //云台显示处理
        if (it == MultiPlayMode.fixPlay) {
            //固定播放
            fragment.intViewStatus(false)
            fragment.setPTZEnable(false)
        } else {
            fragment.intViewStatus(true)
            fragment.setPTZEnable(true)
        }
    }
}
