/*
 * Runs a 30-second countdown with one-second ticks. When it finishes, it sends APP_CALL_TIMEOUT
 * with a timeout message. Ticks do nothing.
 */
package com.galtedex.player.ui.visualtalk

import android.os.CountDownTimer
import com.galtedex.player.ui.visualtalk.fsm.Event
import com.galtedex.player.ui.visualtalk.fsm.Params

class VisualTalkCallCountDownTimer(private val viewModel: VisualTalkViewModel) : CountDownTimer(30000L, 1000L) {
    override fun onFinish() {
        viewModel.stateMachine.processEvent(Event.APP_CALL_TIMEOUT,
            Params(msg = "呼叫请求超时"))
    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
