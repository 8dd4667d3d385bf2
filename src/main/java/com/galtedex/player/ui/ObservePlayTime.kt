/*
 * Forwards each emitted play time to the shared view model.
 */
package com.galtedex.player.ui

/**
 * 更新播放时间的接口
 */
internal suspend fun VideoPlayFragment.observePlayTime() {
    mVideoPlayFragmentModel.uiPlayTime.collect() {
        mViewShareModel.updateSpecifiedTime(it)
    }
}
