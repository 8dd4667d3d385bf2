package com.galtedex.player.ui.live

/**
 * Starts visual talk by delegating to the shared view model.
 */
fun VideoLiveMainFragment.visualTalk() {
    mVideoViewShareModel.handleVisualTalk()
}
