/*
 * Switches the speaker icon background and label between the open and closed states on each
 * emission.
 */
package com.galtedex.player.ui.visualtalk

import androidx.core.content.ContextCompat

import com.galtedex.player.R

import kotlinx.coroutines.flow.FlowCollector

private class SpeakerStatusCollector(private val fragment: VisualTalkFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // requireContext throws when the fragment is detached, so emissions must arrive only while
        // it is attached. Only the view updates are skipped when the binding is null.
        if (value) {
            fragment.fgViewBinding?.ivSpeaker?.background = ContextCompat.getDrawable(
                fragment.requireContext(), R.drawable.selector_visual_talk_speaker_open
            )
            fragment.fgViewBinding?.tvSpeaker?.text = "扬声器开"
        } else {
            fragment.fgViewBinding?.ivSpeaker?.background = ContextCompat.getDrawable(
                fragment.requireContext(), R.drawable.selector_visual_talk_speaker_close
            )
            fragment.fgViewBinding?.tvSpeaker?.text = "扬声器关"
        }
    }
}
