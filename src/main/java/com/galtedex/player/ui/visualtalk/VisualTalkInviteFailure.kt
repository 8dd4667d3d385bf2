/*
 * Feeds APP_CALL_FAILED to the state machine, with getErrorMsg's text for the throwable as the
 * params message.
 */
package com.galtedex.player.ui.visualtalk

import com.galtedex.player.ui.visualtalk.fsm.Event
import com.galtedex.player.ui.visualtalk.fsm.Params

/**
 * 呼叫接口返回失败
 */
internal suspend fun VisualTalkViewModel.reportInviteFailure(throwable: Throwable) {
    stateMachine.processEvent(
        Event.APP_CALL_FAILED,
        Params(msg = getErrorMsg(throwable))
    )
}
