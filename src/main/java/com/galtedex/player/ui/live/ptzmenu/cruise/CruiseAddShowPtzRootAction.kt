/*
 * Re-opens the live PTZ root panel with a false flag; launched on each play-channel change after
 * the first.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import kotlinx.coroutines.CoroutineScope

class CruiseAddShowPtzRootAction(private val fragment: com.galtedex.player.ui.live.ptzmenu.cruise.CruiseAddFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        fragment.mVideoViewShareModel.showLivePTZRootFragment(false)
    }
}
