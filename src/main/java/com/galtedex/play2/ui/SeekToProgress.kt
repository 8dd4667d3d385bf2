/*
 * Seeks by progress in the current device's split screen, using that entity's winIndex to pick the
 * window in the view model.
 */
package com.galtedex.play2.ui

/**
 * 在当前分屏按进度执行 seek；进度为空或没有当前设备时不处理。
 */
internal suspend fun VideoMainActivity.`seekToProgress`(
    progress: Int?
) {
    if (null == progress) return
    val currentDevicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
    if (currentDevicePlayEntity != null) {
        val winIndex = currentDevicePlayEntity.winIndex
        mVideoPlayModel.seekByProgress(winIndex, progress)
    }
}
