/*
 * Suspends while collecting mViewShareModel's mUIVisualTalkPushCalling flow, handing each pushed
 * map to a VisualTalkPushCallingCollector.
 */
package com.galtedex.player.ui

internal class VisualTalkPushCallingObserver(
    private val fragment:VideoPlayFragment
) {
    suspend fun collect(){
        fragment.run {
            mViewShareModel.mUIVisualTalkPushCalling
                .collect(VisualTalkPushCallingCollector(fragment))
        }
    }
}
