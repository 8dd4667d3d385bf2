/*
 * Suspends while routing each recording-status flow value to RecordingStatusCollector.
 */
package com.galtedex.player.humanoidui

internal suspend fun DoorPlayFragment.observeRecordingStatus() {
    mVideoPlayFragmentModel.uiScreenRecodingStatus.collect(RecordingStatusCollector(this))
}
