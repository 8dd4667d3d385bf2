/*
 * Logs each incoming CallingIntent, then sends ANSWER, HANG_UP and OPEN to the matching view model
 * method.
 */
package com.galtedex.player.ui.call

import com.melrarix.dhtracelogger.DHTraceLogger
import kotlinx.coroutines.flow.FlowCollector

class CallingIntentCollector(private val viewModel: CallingAnswerViewModel):FlowCollector<CallingIntent>{
    override suspend fun emit(value: CallingIntent){
        DHTraceLogger.info(
            "406176",
            "CallingAnswerViewModel === init === 初始化页面状态：$value"
        )
        // Any other intent value is only logged and changes nothing.
        when (value) {
            CallingIntent.ANSWER -> viewModel.answer()
            CallingIntent.HANG_UP -> viewModel.handUp()
            CallingIntent.OPEN -> viewModel.open()
            else -> {}
        }
    }
}
