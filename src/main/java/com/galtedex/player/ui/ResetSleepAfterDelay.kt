/*
 * Waits five seconds, then clears the window's pending-wake state and shows waiting progress if
 * its stream hasn't played.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.delay

/***************
 * 延迟5秒后取消待唤醒状态，未出流时显示等待进度
 */
suspend fun VideoPlayFragment.resetSleepAfterDelay(winIndex: Int) {
    // Cancelling the calling coroutine here skips every reset below.
    delay(5000)
    mVideoPlayFragmentModel.getCurrentPlayInfoBean().willAwake = false
    mVideoPlayFragmentModel.setSleepStatusFalse(winIndex)
    mVideoPlayFragmentModel.setShowProgress(true)
    if (mVideoPlayFragmentModel.isStreamPlayed(winIndex).not()) {
        mVideoPlayFragmentModel.showWaitProgress()
    }
}
