/*
 * Feeds uiBtnBadeStatus into a fresh BadeModeCollector and suspends for as long as collection
 * runs.
 */
package com.galtedex.player.ui

suspend fun VideoPlayFragment.observeUiBtnBadeStatus() {
    mVideoPlayFragmentModel.uiBtnBadeStatus.collect(BadeModeCollector(this))
}
