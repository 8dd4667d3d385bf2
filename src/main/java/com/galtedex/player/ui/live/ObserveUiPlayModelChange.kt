/*
 * Keeps the fragment's mPlayModel equal to the latest emitted play model.
 */
package com.galtedex.player.ui.live

internal suspend fun VideoLiveMainFragment.observeUiPlayModelChange() {
    mVideoViewShareModel.uiPlayModelChange.collect { playModel ->
        mPlayModel = playModel
    }
}
