/*
 * Calls the same shared view model handleFlow as handleFlowAction does.
 */
package com.galtedex.player.ui.live

suspend fun VideoLiveMainFragment.handleFlowAltAction() {
    mVideoViewShareModel.handleFlow()
}
