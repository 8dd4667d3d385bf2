/*
 * Feeds the model's sub bitrate flow into SubBitrateCollector, suspending the caller while
 * collecting.
 */
package com.galtedex.player.ui

internal suspend fun observeSubBitrate(fragment: VideoPlayFragment) {
    fragment.mVideoPlayFragmentModel.subBitrate.collect(SubBitrateCollector(fragment))
}
