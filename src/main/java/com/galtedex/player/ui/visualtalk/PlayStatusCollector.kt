/*
 * Turns each playback status into UI and view model updates: the mic and speaker buttons are
 * enabled only for a played stream, the three key-error statuses go to the view model while
 * talking and to the fragment's key-error display otherwise, and any other status shows a play
 * failure. Every status ends with its Boolean result passed to the view model.
 */
package com.galtedex.player.ui.visualtalk

import com.android.dahua.dhplaycomponent.common.PlayStatusType
import kotlinx.coroutines.flow.FlowCollector

internal class PlayStatusCollector(private val fragment: VisualTalkFragment) :
    FlowCollector<PlayStatusType> {
    override suspend fun emit(value: PlayStatusType) {
        val playResult = value == PlayStatusType.eStreamPlayed
        fragment.fgViewBinding?.ivMic?.isEnabled = playResult
        fragment.fgViewBinding?.ivSpeaker?.isEnabled = playResult
        when (value) {
            PlayStatusType.eStreamPlayed -> {

            }
            PlayStatusType.eplayHlsKeyError, PlayStatusType.eplayRtspKeyMismatch,PlayStatusType.ePlayDhHttpKeyError -> {
                if (fragment.visualTalkViewModel.isTalking()) {
                    fragment.visualTalkViewModel.errorKeyWhenTalking()
                } else {
                    fragment.showKeyError()
                }
            }
            else -> {
                fragment.showPlayFailed()
            }
        }
        fragment.visualTalkViewModel.notifyStreamPlayResult(playResult)
    }
}
