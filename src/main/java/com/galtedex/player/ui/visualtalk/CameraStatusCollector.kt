/*
 * Updates the camera controls on each camera on/off emission: the local preview window, the camera
 * icon and its label, and the switch-camera controls. Switching is enabled only when the camera is
 * on and the local player's playResult is true.
 */
package com.galtedex.player.ui.visualtalk

import android.view.View

import androidx.core.content.ContextCompat

import com.galtedex.player.R
import com.galtedex.player.ui.visualtalk.fsm.PendingState

import kotlinx.coroutines.flow.FlowCollector

private class CameraStatusCollector(private val fragment: VisualTalkFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.fgViewBinding?.flLocalPlayWindow?.visibility = View.VISIBLE
            fragment.fgViewBinding?.ivCamera?.background = ContextCompat.getDrawable(
                fragment.requireContext(), R.drawable.selector_visual_talk_camera_open
            )
            fragment.fgViewBinding?.tvCamera?.text = "摄像头开"
        } else {
            // INVISIBLE rather than GONE keeps the preview window's space in the layout.
            fragment.fgViewBinding?.flLocalPlayWindow?.visibility = View.INVISIBLE
            fragment.fgViewBinding?.ivCamera?.background = ContextCompat.getDrawable(
                fragment.requireContext(), R.drawable.selector_visual_talk_camera_close
            )
            fragment.fgViewBinding?.tvCamera?.text = "摄像头关"
        }
        // playResult is read once per emission, so these enabled states match its value at the
        // moment the camera status is emitted.
        fragment.fgViewBinding?.ivSwitchCamera?.isEnabled =
            value && fragment.localCameraPlayerViewModel.playResult.value
        fragment.fgViewBinding?.tvSwitchCamera?.isEnabled =
            value && fragment.localCameraPlayerViewModel.playResult.value

        // The second switch icon is hidden when the camera is off, when playback has not
        // succeeded, or when the latest cached state is PendingState. replayCache[0] requires
        // currentState to hold at least one cached value.
        fragment.fgViewBinding?.ivSwitchCamera1?.visibility =
            if (!value || !fragment.localCameraPlayerViewModel.playResult.value
                || fragment.visualTalkViewModel.currentState.replayCache[0]
                is PendingState
            ) View.GONE else View.VISIBLE
    }
}
