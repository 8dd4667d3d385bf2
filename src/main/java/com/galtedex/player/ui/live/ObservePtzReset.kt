/*
 * Suspends while collecting PTZ reset results, passing each to a PtzResetCollector for this
 * fragment.
 */
package com.galtedex.player.ui.live

/**
 * 云台重置
 */
internal suspend fun VideoLiveMainFragment.observePtzReset() {
    mVideoViewShareModel.mUiControlPTZReset.collect(PtzResetCollector(this))
}
