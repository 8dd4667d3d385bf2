/*
 * Collects the model's uiSipCallState flow with a SipCallCollector built on the fragment; invoke
 * stays suspended while that collection runs.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.CoroutineScope

internal class SipCallStateObserver(private val fragment: VideoPlayFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.mVideoPlayFragmentModel.uiSipCallState.collect(SipCallCollector(fragment))
    }
}
