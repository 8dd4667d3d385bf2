/*
 * Feeds the model's recording-path flow to ScreenRecodingPathCollector and suspends until
 * collection ends.
 */
package com.galtedex.player.humanoidui

suspend fun DoorPlayFragment.observeScreenRecodingPath() {
    mVideoPlayFragmentModel.uiScreenRecodingPath.collect(
        ScreenRecodingPathCollector(this)
    )
}
