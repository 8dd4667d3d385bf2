package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.bean.PlayToolUIBean
import kotlinx.coroutines.delay

private suspend fun VideoPlayFragmentModel.logEnterAfterDelay() {
    DHTraceLogger.debug(
        "406176",
        "窗口选中 第一次执行，需要延迟5秒"
    )

    // Suspends five seconds without blocking the thread. If the coroutine is cancelled here, the
    // emit never happens.
    delay(5000)

    mUIEnterAction.emit(
        PlayToolUIBean(
            System.currentTimeMillis(),
            false
        )
    )
}
