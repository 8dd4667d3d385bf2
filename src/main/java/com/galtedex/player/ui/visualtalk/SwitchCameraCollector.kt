/*
 * Sets the switch-camera controls from the emitted flag together with the view model's camera
 * status, and for the icon also its current state.
 */
package com.galtedex.player.ui.visualtalk

import android.view.View
import com.galtedex.player.ui.visualtalk.fsm.PendingState
import kotlinx.coroutines.flow.FlowCollector

class SwitchCameraCollector(val fragment: VisualTalkFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The icon shows only if the flag and cameraStatus are true and the first replayed state
        // exists and is not a PendingState, so an empty replay cache hides it.
        fragment.fgViewBinding?.ivSwitchCamera1?.visibility =
            if (value && fragment.visualTalkViewModel.cameraStatus.value && fragment.visualTalkViewModel.currentState.replayCache.isNotEmpty()
                && fragment.visualTalkViewModel.currentState.replayCache[0] !is PendingState)
                View.VISIBLE
            else
                View.GONE
        // The text and button use only the flag and cameraStatus, so they stay enabled even while
        // the state is pending.
        fragment.fgViewBinding?.tvSwitchCamera?.isEnabled =
            value && fragment.visualTalkViewModel.cameraStatus.value
        fragment.fgViewBinding?.ivSwitchCamera?.isEnabled =
            value && fragment.visualTalkViewModel.cameraStatus.value
    }
}
