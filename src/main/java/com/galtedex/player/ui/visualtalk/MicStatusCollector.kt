/*
 * Switches the microphone icon background and label between the open and closed states on each
 * emission.
 */
package com.galtedex.player.ui.visualtalk

import androidx.core.content.ContextCompat

import com.galtedex.player.R

import kotlinx.coroutines.flow.FlowCollector

private class MicStatusCollector(private val fragment: VisualTalkFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // requireContext throws when the fragment is detached, so both branches need emissions to
        // arrive only while it is attached. The binding updates themselves are skipped when the
        // view is null.
        if (value) {
            fragment.fgViewBinding?.ivMic?.background = ContextCompat.getDrawable(
                fragment.requireContext(), R.drawable.selector_visual_talk_mic_open
            )
            fragment.fgViewBinding?.tvMic?.text = "麦克风开"
        } else {
            fragment.fgViewBinding?.ivMic?.background = ContextCompat.getDrawable(
                fragment.requireContext(), R.drawable.selector_visual_talk_mic_close
            )
            fragment.fgViewBinding?.tvMic?.text = "麦克风关"
        }
    }
}
