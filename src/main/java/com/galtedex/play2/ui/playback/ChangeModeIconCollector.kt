/*
 * Collects Boolean values and sets the change-mode icon: true shows the clips drawable, false the
 * timeline drawable.
 */
package com.galtedex.play2.ui.playback

import com.ralrevel.play.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理回放界面刷新
 */
internal class ChangeModeIconCollector(
    private val fragment: PlayBackMainFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            // The safe calls make an emit do nothing while the fragment's view binding is null.
            fragment.fgViewBinding?.ivChangeMode?.setImageResource(R.drawable.ic_play_playback_clips)
        } else {
            fragment.fgViewBinding?.ivChangeMode?.setImageResource(R.drawable.ic_play_playback_timeline)
        }
    }
}
