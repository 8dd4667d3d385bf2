/*
 * Handles events for a visual talk session that is in the talking stage. Failure, hangup, finish,
 * stream-fail, device deleted, offline and password-error events produce a FinalState. A stream
 * play success tells the repository the session is talking and returns null, so no new state is
 * produced. Any other event also returns null.
 */
package com.galtedex.player.ui.visualtalk.fsm

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.ui.visualtalk.IVisualTalkRepository

class TalkingState(
    private val machine: IMachine,
    private val visualTalkRepository: IVisualTalkRepository,
    private var playSuccess: Boolean = false
) : State {

    override fun transition(event: Event): State? {
        DHTraceLogger.debug("406176", "TalkingState === transition === event:${event.name}")
        return when (event) {
            Event.REQUEST_TALKING_FAILED,
            Event.DEVICE_HANGUP,
            Event.APP_HANGUP,
            Event.ACTIVITY_FINISH,
            Event.STREAM_PLAY_FAIL,
            Event.DEVICE_DELETED,
            Event.DEVICE_OFFLINE,
            Event.DEVICE_PWD_ERR -> {
                FinalState(machine, visualTalkRepository)
            }
            Event.STREAM_PLAY_SUCCESS -> {
                visualTalkRepository.visualTalkTalking()
                null
            }
            else -> null
        }
    }

    /**
     * A params code of 1 starts video playback instead of the talking call. Otherwise the talking
     * call is made only when the state was built with playSuccess true.
     */
    override fun action(params: Params?) {
        if (params?.code == 1) {
            DHTraceLogger.debug("406176", "State === action === 仅有呼叫权限，开始拉流")
            visualTalkRepository.visualTalkStartPlayVideo()
        } else if (playSuccess) {
            visualTalkRepository.visualTalkTalking()
        }
    }
}
