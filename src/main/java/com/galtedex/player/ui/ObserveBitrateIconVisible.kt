/*
 * Collects uiBitrateIconVisible into the singleton BitrateIconVisibleCollector and suspends while
 * collection runs.
 */
package com.galtedex.player.ui

suspend fun VideoPlayFragment.observeBitrateIconVisible() {
    mVideoPlayFragmentModel.uiBitrateIconVisible.collect(BitrateIconVisibleCollector)
}
