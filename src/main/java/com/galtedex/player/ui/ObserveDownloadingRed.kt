/*
 * Suspends collecting the model's download-state flow through a DownloadingRedCollector for this
 * fragment.
 */
package com.galtedex.player.ui

internal suspend fun VideoPlayFragment.observeDownloadingRed() {
    mVideoPlayFragmentModel.uiDownloadingRed.collect(DownloadingRedCollector(this))
}
