/*
 * Suspends while collecting the model's bitrate flow into the fragment's bitrate label.
 */
package com.galtedex.player.humanoidui

/**
 * 观察码率
 */
internal suspend fun DoorPlayFragment.observeBitRate(){
    mVideoPlayFragmentModel.uiBitRate.collect(BitRateCollector(this))
}
