/*
 * Feeds the model's main bitrate flow into MainBitrateCollector, suspending the caller while
 * collecting.
 */
package com.galtedex.player.ui

internal suspend fun observeMainBitrate(fragment: VideoPlayFragment) {
    fragment.mVideoPlayFragmentModel.mainBitrate.collect(MainBitrateCollector(fragment))
}
