/*
 * Counts down 30 seconds, unless cancelled first, then reports a stream-play failure with a fixed
 * message to the view model's state machine.
 */
package com.galtedex.player.ui.visualtalk

import android.os.CountDownTimer
import com.galtedex.player.ui.visualtalk.fsm.Event
import com.galtedex.player.ui.visualtalk.fsm.Params

class VisualTalkViewModelPlayFailedCountDownTimer(private val viewModel: VisualTalkViewModel) : CountDownTimer(30000,1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        viewModel.stateMachine.processEvent(Event.STREAM_PLAY_FAIL, Params(msg = "通话建立失败"))
    }
}
