package com.galtedex.player.ui.live

/**
 * Asks the shared view model to show the zoom and focus fragment.
 */
suspend fun VideoLiveMainFragment.zoomFocusShow() {
    mVideoViewShareModel.showZoomFocusFragment(true)
}
