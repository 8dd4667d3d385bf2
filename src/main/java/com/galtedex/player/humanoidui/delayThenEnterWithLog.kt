/*
 * Same as the plain delayed entry, but writes a debug trace first; it signals UI entry after five
 * seconds.
 */
package com.galtedex.player.humanoidui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.bean.PlayToolUIBean
import kotlinx.coroutines.delay

internal suspend fun DoorPlayFragmentMode.delayThenEnterWithLog() {
    DHTraceLogger.debug("leer", "窗口选中 第一次执行，需要延迟5秒")
    delay(5_000)
    mUIEnterAction.emit(
        PlayToolUIBean(System.currentTimeMillis(), false)
    )
}
