/*
 * Skips null beans. For each other bean, runs initCloudState on it first, then calls
 * getYunStorageStatus with its deviceId and channelId.
 */
package com.galtedex.player.ui.live

internal suspend fun VideoLiveMainFragment.observeUiPlayInfoBean() {
    mVideoViewShareModel.uiPlayInfoBean.collect { playInfoBean ->
        playInfoBean ?: return@collect
        initCloudState(playInfoBean)
        mLiveViewMainModel.getYunStorageStatus(
            playInfoBean.deviceId ?: "", playInfoBean.channelId.toString()
        )
    }
}
