/*
 * Starting state before any call. APP_CALLING enters the caller flow and DEVICE_CALLING enters the
 * answering flow. A failed device call, page close, stream failure, deleted device or offline
 * device goes straight to FinalState.
 */
package com.galtedex.player.ui.visualtalk.fsm

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.ui.visualtalk.IVisualTalkRepository

/**
 * 初始状态
 */
class InitialState(private val machine: IMachine,private val visualTalkRepository: IVisualTalkRepository) : State {
    override fun transition(event: Event): State? {
        DHTraceLogger.debug("406176", "InitialState === transition === event:${event.name}")
        return when (event) {
            Event.APP_CALLING -> CallingState(machine, visualTalkRepository)
            Event.DEVICE_CALLING -> PendingState(machine,visualTalkRepository)
            Event.DEVICE_CALLING_FAILED,
            Event.ACTIVITY_FINISH,
            Event.STREAM_PLAY_FAIL,
            Event.DEVICE_DELETED,
            Event.DEVICE_OFFLINE -> {
                FinalState(machine,visualTalkRepository)
            }//处理失败的逻辑，直接跳转到终态
            else -> null
        }
    }

    /**
     * Left empty because StateMachine installs this state directly without calling action.
     */
    override fun action(params: Params?) {
    }
}
