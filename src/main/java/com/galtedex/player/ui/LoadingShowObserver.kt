/*
 * Feeds the shared model's loadingShow flow into a LoadingShowCollector; invoke stays suspended
 * for as long as that collection runs.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.CoroutineScope

internal class LoadingShowObserver(private val fragment: VideoPlayFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.mViewShareModel.loadingShow.collect(LoadingShowCollector(fragment))
    }
}
