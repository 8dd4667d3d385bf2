/*
 * Takes the boolean result of the accept request and moves the call state machine to success or
 * failure.
 */
package com.galtedex.player.ui.visualtalk

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.ui.visualtalk.fsm.Event
import com.galtedex.player.ui.visualtalk.fsm.Params
import kotlinx.coroutines.flow.FlowCollector

class VisualTalkAcceptCollector(private val viewModel: VisualTalkViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val success = value
        DHTraceLogger.debug("406176", "VisualTalkViewModel === appAccept === 请求接听接口返回：" + success)
        if (success) {
            // Stream pushing is allowed before the success event is processed. A null player view
            // model skips this step.
            viewModel.visualTalkPlayerViewModel?.setAllowStreamPush(true)
            viewModel.stateMachine.processEvent(
                Event.APP_ACCEPT_SUCCESS,
                Params(code = if (viewModel.onlyCallAuthority) 1 else 0)
            )
        } else {
            // A false result raises the failure event with no message.
            viewModel.stateMachine.processEvent(Event.APP_ACCEPT_FAILED)
        }
    }
}
