/*
 * Feeds the model's record-time pairs into the shared RecordTimeCollector object, suspending while
 * collecting.
 */
package com.galtedex.player.ui

internal suspend fun observeRecordTime(fragment: VideoPlayFragment) {
    fragment.mVideoPlayFragmentModel.mRecordTime.collect(RecordTimeCollector)
}
