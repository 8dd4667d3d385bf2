/*
 * Drives the call flow by asking the current state for a successor and, when one is returned,
 * switching to it and running its action with the event's params.
 */
package com.galtedex.player.ui.visualtalk.fsm

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.ui.visualtalk.IVisualTalkRepository

class StateMachine(private val visualTalkRepository: IVisualTalkRepository) : IMachine {
    var currentState: State = InitialState(this, visualTalkRepository)
        private set

    /**
     * 事件入口
     */
    override fun processEvent(event: Event, params: Params?) {
        DHTraceLogger.debug("406176", "StateMachine === processEvent === currentState === " +
                "event：${event.name}，params:$params")
        // For example, in InitialState APP_CALLING yields CallingState, whose action starts the
        // invite. When the result is null, the params are dropped.
        val nextState = currentState.transition(event)
        nextState?.let {
            DHTraceLogger.debug("406176", "StateMachine === processEvent === nextState：${it}")
            currentState = it
            currentState.action(params)
        }
    }
}
