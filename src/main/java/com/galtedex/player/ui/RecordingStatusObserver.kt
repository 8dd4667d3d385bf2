/*
 * Suspends while collecting the video model's uiScreenRecodingStatus flow with a
 * RecordingStatusCollector; run only scopes member access.
 */
package com.galtedex.player.ui

internal class RecordingStatusObserver(
    private val fragment:VideoPlayFragment
) {
    suspend fun collect(){
        fragment.run {
            // 录屏
            mVideoPlayFragmentModel.uiScreenRecodingStatus
                .collect(RecordingStatusCollector(fragment))
        }
    }
}
