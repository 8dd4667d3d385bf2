/*
 * Forwards each talk action, with the current play entity (possibly null), to the live toolbar
 * controller's handleTalkCallback. It does nothing when that controller is unset.
 */
package com.galtedex.play2.ui

import com.galtedex.play2.constats.VideoPlayAction
import kotlinx.coroutines.flow.FlowCollector

internal class TalkActionCollector(private val fragment: VideoFunctionFragment) :
    FlowCollector<VideoPlayAction> {
    override suspend fun emit(value: VideoPlayAction) {
        fragment.mPlayViewModel.playLiveToolBarFixController?.handleTalkCallback(
            value, fragment.mPlayViewModel.currentDevicePlayEntity
        )
    }
}
