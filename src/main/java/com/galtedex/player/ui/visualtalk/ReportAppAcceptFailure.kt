/*
 * Logs a failed accept attempt and sends APP_ACCEPT_FAILED to the call state machine, with the
 * message the view model derives from the error.
 */
package com.galtedex.player.ui.visualtalk

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.ui.visualtalk.fsm.Event
import com.galtedex.player.ui.visualtalk.fsm.Params

internal suspend fun reportAppAcceptFailure(error: Throwable, viewModel: VisualTalkViewModel) {
    DHTraceLogger.debug("406176", "VisualTalkViewModel === appAccept === catchCallback失败：" + error)
    viewModel.stateMachine.processEvent(
        Event.APP_ACCEPT_FAILED,
        Params(msg = viewModel.getErrorMsg(error))
    )
}
