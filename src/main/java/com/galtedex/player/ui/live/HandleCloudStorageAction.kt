/*
 * Forwards to the shared view model's cloud storage handler, nothing more.
 */
package com.galtedex.player.ui.live

suspend fun VideoLiveMainFragment.handleCloudStorageAction() {
    mVideoViewShareModel.handleCloudStorage()
}
