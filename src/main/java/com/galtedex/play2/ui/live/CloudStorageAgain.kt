/*
 * Identical to cloudStorage: passes any current play entity to handleCloudStorage.
 */
package com.galtedex.play2.ui.live

/**
 * 云存储处理
 */
suspend fun LivePTZFragment.cloudStorageAgain() {
    mVideoPlayModel.currentDevicePlayEntity?.let {
        mVideoPlayModel.handleCloudStorage(it)
    }
}
