/*
 * Suspends while collecting mViewShareModel's mPushMsgInfoFlow, sending every message through a
 * PushMsgInfoCollector.
 */
package com.galtedex.player.ui

internal class PushMsgInfoObserver(
    private val fragment: VideoPlayFragment
) {
    suspend fun collect() {
        fragment.mViewShareModel.mPushMsgInfoFlow.collect(PushMsgInfoCollector(fragment))
    }
}
