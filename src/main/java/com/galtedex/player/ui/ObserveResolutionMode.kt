/*
 * Suspends collecting resolution-mode values through a ResolutionModeCollector bound to this
 * fragment.
 */
package com.galtedex.player.ui

internal suspend fun VideoPlayFragment.observeResolutionMode() {
    mVideoPlayFragmentModel.resolutionMode.collect(ResolutionModeCollector(this))
}
