/*
 * Hands the capture path to the fragment's model and returns its integer result.
 */
package com.galtedex.player.humanoidui

/**
 * 调用模型执行截图并返回结果
 */
internal suspend fun DoorPlayFragment.captureCount(capturePath: String): Int {
    return mVideoPlayFragmentModel.handleScreenCapture(capturePath)
}
