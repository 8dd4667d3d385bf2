/*
 * Hands the current play entity, if any, to handleCloudStorage.
 */
package com.galtedex.play2.ui.live

/**
 * 云存储处理
 */
suspend fun LivePTZFragment.cloudStorage() {
    mVideoPlayModel.currentDevicePlayEntity?.let {
        mVideoPlayModel.handleCloudStorage(it)
    }
}
