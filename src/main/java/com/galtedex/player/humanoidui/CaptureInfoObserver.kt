/*
 * Suspends while routing each capture-layout flow value to CaptureInfoCollector.
 */
package com.galtedex.player.humanoidui

internal suspend fun DoorPlayFragment.observeCaptureInfo() {
    mVideoPlayFragmentModel.uiPlayCaptureLayout.collect(CaptureInfoCollector(this))
}
