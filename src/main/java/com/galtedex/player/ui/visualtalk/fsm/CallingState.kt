/*
 * Models the caller side while the app is calling a device. Entering this state starts the invite
 * request. End and failure events move to FinalState, and device acceptance moves to TalkingState,
 * which receives any stream success seen before it.
 */
package com.galtedex.player.ui.visualtalk.fsm

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.ui.visualtalk.IVisualTalkRepository

/**
 * 呼叫状态，此时处于呼叫侧
 */
class CallingState(private val machine: IMachine,private val visualTalkRepository: IVisualTalkRepository) : State {
    /**
     * Set when STREAM_PLAY_SUCCESS arrives before the device accepts, and passed to TalkingState's
     * constructor on DEVICE_ACCEPT.
     */
    private var streamPlaySuccess = false

    override fun transition(event: Event): State? {
        DHTraceLogger.debug("406176", "CallingState === transition === event:${event.name}")
        // Unlisted events, such as APP_CALL_SUCCESS, return null and keep the machine in this
        // state.
        when (event) {
            Event.APP_CALL_CANCEL,//取消对讲
            Event.APP_CALL_FAILED,//呼叫失败
            Event.DEVICE_BUSY,//设备端忙
            Event.APP_CALL_TIMEOUT,//呼叫超时
            Event.DEVICE_REFUSE,//设备拒绝
            Event.ACTIVITY_FINISH,//页面关闭
            Event.STREAM_PLAY_FAIL,
            Event.DEVICE_DELETED,
            Event.DEVICE_OFFLINE -> {
                return FinalState(machine, visualTalkRepository)
            }
            Event.STREAM_PLAY_SUCCESS -> {
                streamPlaySuccess = true
                return null
            }
            Event.DEVICE_ACCEPT -> {
                //设备接听
                return TalkingState(machine, visualTalkRepository, streamPlaySuccess)
            }

            else -> return null
        }
    }

    override fun action(params: Params?) {
        visualTalkRepository.visualTalkInvite()
    }
}
