package com.galtedex.player.ui

import com.android.dahua.dhplaycomponent.common.PlayStatusType

/**
 * Ends play in one window: stops that window's single play, then reports ePlayOver for the same
 * window and sub-window to the listener.
 */
class OnPlayTimeTask(
    private val owner: VideoPlayFragmentModel,
    private val winIndex: Int,
    private val listener: MediaPlayListener,
    private val subWinIndex: Int,
) {

    fun run() {
        owner.mPlayManager.stopSingle(winIndex)
        listener.onPlayStatusCallback(
            winIndex, subWinIndex,
            PlayStatusType.ePlayOver
        )
    }
}
