/*
 * Turns the invite request's call id into state-machine input: a non-empty id is stored, the call
 * countdown starts, and APP_CALL_SUCCESS is processed, while a null or empty id yields
 * APP_CALL_FAILED with a failure message.
 */
package com.galtedex.player.ui.visualtalk

import com.galtedex.player.ui.visualtalk.fsm.Event
import com.galtedex.player.ui.visualtalk.fsm.Params
import kotlinx.coroutines.flow.FlowCollector

class CallIdCollector(private val viewModel: VisualTalkViewModel) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (!value.isNullOrEmpty()) {
            viewModel.callId = value
            //调用接口成功，开启倒计时
            viewModel.appCallCountDownTimer.start()
            viewModel.stateMachine.processEvent(Event.APP_CALL_SUCCESS)
        } else {
            viewModel.stateMachine.processEvent(Event.APP_CALL_FAILED, Params(msg = "呼叫失败"))
        }
    }
}
