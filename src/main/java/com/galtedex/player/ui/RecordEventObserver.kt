/*
 * Suspends while collecting recordEvent, so each window/recording pair reaches a
 * RecordEventCollector.
 */
package com.galtedex.player.ui

internal suspend fun VideoPlayFragment.observeRecordEvent() {
    mVideoPlayFragmentModel.recordEvent.collect(RecordEventCollector(this))
}
