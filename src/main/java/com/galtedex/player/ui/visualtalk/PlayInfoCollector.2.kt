package com.galtedex.player.ui.visualtalk

import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

class PlayInfoCollector(val fragment: VisualTalkFragment) : FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        // Each emitted bean starts playback again; nothing filters out repeats, so a duplicate
        // emission replays.
        fragment.visualTalkPlayerViewModel.play(value)
    }
}
