/*
 * Suspends while collecting mViewShareModel's mUIPushCalling flow, routing each map to a
 * PushCallingCollector.
 */
package com.galtedex.player.ui

internal class PushCallingObserver(
    private val fragment:VideoPlayFragment
) {
    suspend fun collect() {
        fragment.mViewShareModel.mUIPushCalling.collect(PushCallingCollector(fragment))
    }
}
