/*
 * Hands the cloud storage check to the shared video view model.
 */
package com.galtedex.player.ui.live

/**
 * 云存储获取设备信息【判断】
 */
internal suspend fun VideoLiveMainFragment.initCloudStorage() {
    mVideoViewShareModel.handleCloudStorage()
}
