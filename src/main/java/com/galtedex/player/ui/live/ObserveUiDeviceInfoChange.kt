/*
 * For each non-null bean, calls getYunStorageStatus with its deviceId, or an empty string if that
 * is null, and its channelId as text.
 */
package com.galtedex.player.ui.live

internal suspend fun VideoLiveMainFragment.observeUiDeviceInfoChange() {
    mVideoViewShareModel.uiDeviceInfoChange.collect { playInfoBean ->
        playInfoBean ?: return@collect
        mLiveViewMainModel.getYunStorageStatus(
            playInfoBean.deviceId ?: "", playInfoBean.channelId.toString()
        )
    }
}
