/*
 * Suspends while collecting alarm results, passing each to an AlarmCollector for this fragment.
 */
package com.galtedex.player.ui.live

/**
 * 关闭/开启报警
 */
internal suspend fun VideoLiveMainFragment.observeAlarm() {
    mVideoViewShareModel.mUiAlarm.collect(AlarmCollector(this))
}
