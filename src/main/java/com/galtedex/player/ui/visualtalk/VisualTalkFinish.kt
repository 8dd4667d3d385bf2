/*
 * Ends the talk screen by showing any message as a tip, calling cancelOrHangUp when the code asks
 * for it, and then signalling the activity to finish.
 */
package com.galtedex.player.ui.visualtalk

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.ui.visualtalk.fsm.PARAMS_CODE_ACTIVITY_STOP
import com.galtedex.player.ui.visualtalk.fsm.PARAMS_CODE_NEED_REQUEST
import com.galtedex.player.ui.visualtalk.fsm.Params
import kotlinx.coroutines.delay

/**
 * 结束视频对讲页面
 */
internal suspend fun VisualTalkViewModel.finishVisualTalk(params: Params?) {
    DHTraceLogger.debug("406176", "VisualTalkViewModel === visualTalkFinish === 结束页面，params:" +
            "code：${params?.code} msg:${params?.msg}")
    params?.msg?.let { mTipState.emit(it) }
    // 需要调用挂断接口
    if (params?.code == PARAMS_CODE_ACTIVITY_STOP) {
        cancelOrHangUp()
    }else if (params?.code == PARAMS_CODE_NEED_REQUEST) {
        cancelOrHangUp()
    }
    // The finish signal goes out 100 ms after cancelOrHangUp returns.
    delay(100)
    finishActivityPrivate.emit(Unit)
}
