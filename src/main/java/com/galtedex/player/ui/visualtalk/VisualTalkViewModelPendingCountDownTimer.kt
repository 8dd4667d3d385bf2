/*
 * Counts down 30 seconds in 1-second ticks. If it is not cancelled first, it sends an
 * accept-timeout event with a fixed message to the view model's state machine.
 */
package com.galtedex.player.ui.visualtalk

import android.os.CountDownTimer
import com.galtedex.player.ui.visualtalk.fsm.Event
import com.galtedex.player.ui.visualtalk.fsm.Params

class VisualTalkViewModelPendingCountDownTimer(
    private val viewModel: VisualTalkViewModel,
) : CountDownTimer(30000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        viewModel.stateMachine.processEvent(
            Event.APP_ACCEPT_TIMEOUT,
            Params(
                msg = "接听超时"
            )
        )
    }

}
