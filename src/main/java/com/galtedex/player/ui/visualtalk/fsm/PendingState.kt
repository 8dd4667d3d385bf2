/*
 * Models the answering side while a device call rings. Entering this state calls
 * visualTalkPending. Refusal, accept failure or timeout, device cancel and the other listed end
 * events go to FinalState, and a successful accept goes to TalkingState with the stream flagged as
 * playing.
 */
package com.galtedex.player.ui.visualtalk.fsm

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.ui.visualtalk.IVisualTalkRepository

/**
 * 待接听的状态，此时被呼叫，等待中，点击接听，点击拒绝，等待超时之后，此时不支持点击拒绝，不支持点击接听
 */
class PendingState(
    private val machine: IMachine,
    private val visualTalkRepository: IVisualTalkRepository
) : State {
    /**
     * Becomes true on APP_ACCEPT_REQUEST and is never reset in this class. From then on,
     * DEVICE_CALLING_OTHER_ACCEPT no longer ends the call, and APP_ACCEPT_SUCCESS or a failure
     * event decides the outcome instead.
     */
    private var isRequesting: Boolean = false

    override fun transition(event: Event): State? {

        DHTraceLogger.debug("406176", "PendingState === transition === event:${event.name}")
        when (event) {
            Event.DEVICE_CALLING_FAILED,
            Event.APP_REFUSE, //拒绝
            Event.APP_ACCEPT_FAILED, //接听失败
            Event.DEVICE_CALL_CANCEL,//设备取消呼叫
            Event.APP_ACCEPT_TIMEOUT,//接听超时
            Event.ACTIVITY_FINISH,
            Event.STREAM_PLAY_FAIL,
            Event.DEVICE_DELETED,
            Event.DEVICE_OFFLINE -> {
                return FinalState(machine, visualTalkRepository)
            }
            Event.APP_ACCEPT_SUCCESS//调用接听接口成功
                -> {
                return TalkingState(machine, visualTalkRepository, true)
            }

            Event.APP_ACCEPT_REQUEST
                -> {
                isRequesting = true
                return null
            }
            Event.DEVICE_CALLING_OTHER_ACCEPT -> {
                if (!isRequesting) {//正在请求的状态，此时需要等请求了再进行判断
                    return FinalState(machine, visualTalkRepository)
                }else{
                    return null
                }
            }
            else -> return null
        }
    }

    override fun action(params: Params?) {
        visualTalkRepository.visualTalkPending()
    }
}
