/*
 * Feeds the model's uiScreenRecodingPath flow into a ScreenRecodingPathCollector, so each emitted
 * path array reaches the media scanner; invoke suspends while collection runs.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.CoroutineScope

internal class ScreenRecodingPathObserver(private val fragment: VideoPlayFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.mVideoPlayFragmentModel.uiScreenRecodingPath.collect(
            ScreenRecodingPathCollector(
                fragment
            )
        )
    }
}
