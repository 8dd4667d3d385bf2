/*
 * Passes the fragment's request straight to the shared view model's handleFlow.
 */
package com.galtedex.player.ui.live

suspend fun VideoLiveMainFragment.handleFlowAction() {
    mVideoViewShareModel.handleFlow()
}
