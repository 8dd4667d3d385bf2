/*
 * Shows or hides the call panel's controls for each emitted call state. Calling and talking get
 * the same layout: switch-camera row and accept button hidden, mic and speaker shown, and the
 * second hang-up button used instead of the first. Pending shows accept, the first hang-up button
 * and switch camera but hides the mic. Any other state leaves the views unchanged, and every write
 * is skipped while the binding is null.
 */
package com.galtedex.player.ui.visualtalk

import android.view.View
import com.galtedex.player.ui.visualtalk.fsm.CallingState
import com.galtedex.player.ui.visualtalk.fsm.PendingState
import com.galtedex.player.ui.visualtalk.fsm.State
import com.galtedex.player.ui.visualtalk.fsm.TalkingState
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(private val fragment: VisualTalkFragment) :
    FlowCollector<State> {
    override suspend fun emit(value: State) {
        if (value is CallingState) {
            fragment.fgViewBinding?.clCallPanel?.visibility = View.VISIBLE
            fragment.fgViewBinding?.llSwitchCamera?.visibility = View.GONE
            fragment.fgViewBinding?.llCamera?.visibility = View.VISIBLE
            fragment.fgViewBinding?.llMic?.visibility = View.VISIBLE
            fragment.fgViewBinding?.llSpeaker?.visibility = View.VISIBLE
            fragment.fgViewBinding?.ivAccept?.visibility = View.GONE
            fragment.fgViewBinding?.ivHangUp?.visibility = View.GONE
            fragment.fgViewBinding?.ivHangUp2?.visibility = View.VISIBLE

        } else if (value is PendingState) {
            fragment.fgViewBinding?.clCallPanel?.visibility = View.VISIBLE
            fragment.fgViewBinding?.llSwitchCamera?.visibility = View.VISIBLE
            fragment.fgViewBinding?.llCamera?.visibility = View.VISIBLE
            fragment.fgViewBinding?.llMic?.visibility = View.GONE
            fragment.fgViewBinding?.llSpeaker?.visibility = View.VISIBLE
            fragment.fgViewBinding?.ivAccept?.visibility = View.VISIBLE
            fragment.fgViewBinding?.ivHangUp?.visibility = View.VISIBLE
            fragment.fgViewBinding?.ivHangUp2?.visibility = View.GONE

        } else if (value is TalkingState) {
            fragment.fgViewBinding?.clCallPanel?.visibility = View.VISIBLE
            fragment.fgViewBinding?.llSwitchCamera?.visibility = View.GONE
            fragment.fgViewBinding?.llCamera?.visibility = View.VISIBLE
            fragment.fgViewBinding?.llMic?.visibility = View.VISIBLE
            fragment.fgViewBinding?.llSpeaker?.visibility = View.VISIBLE
            fragment.fgViewBinding?.ivAccept?.visibility = View.GONE
            fragment.fgViewBinding?.ivHangUp?.visibility = View.GONE
            fragment.fgViewBinding?.ivHangUp2?.visibility = View.VISIBLE
            // The in-call switch-camera icon is shown only when the camera status and the local
            // camera play result are both true, read once at this emission; a later change to
            // either value does not update the icon here.
            fragment.fgViewBinding?.ivSwitchCamera1?.visibility = if ((fragment.visualTalkViewModel.cameraStatus.value && fragment.localCameraPlayerViewModel.playResult.value)) View.VISIBLE else View.GONE
        }
    }
}
