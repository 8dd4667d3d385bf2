/*
 * Turns a failure from fetching device play info into a DEVICE_CALLING_FAILED event on the view
 * model's state machine, carrying the text from getErrorMsg, and then logs that same text.
 */
package com.galtedex.player.ui.visualtalk

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.ui.visualtalk.fsm.Event
import com.galtedex.player.ui.visualtalk.fsm.Params
import kotlinx.coroutines.launch

class GetDevicePlayInfoCatchHandler(private val viewModel: VisualTalkViewModel) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // invoke is not a suspending function, so the event is sent from a coroutine launched in
        // viewModelScope.
        viewModel.viewModelScope.launch {
            viewModel.stateMachine.processEvent(
                Event.DEVICE_CALLING_FAILED,
                Params(msg = viewModel.getErrorMsg(it))
            )
            DHTraceLogger.debug(
                "406176",
                "VisualTalkViewModel === getDevicePlayInfo === catchCallback，msg：${
                    viewModel.getErrorMsg(
                        it
                    )
                }"
            )
        }
    }
}
