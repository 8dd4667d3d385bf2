/*
 * Each function collects one flow from the fragment's models and passes every value to a collector
 * bound to this fragment. Because collect suspends for as long as its flow runs, each call needs
 * its own coroutine, or the later ones wait.
 */
package com.galtedex.player.humanoidui

internal suspend fun DoorPlayFragment.observeUiDeviceStatus() {
    mVideoPlayFragmentModel.uiDeviceStatus.collect(UiDeviceStatusCollector(this))
}

internal suspend fun DoorPlayFragment.observeUiDeviceInfoChange() {
    mVideoPlayFragmentModel.uiDeviceInfoChange.collect(UiDeviceInfoCollector(this))
}

internal suspend fun DoorPlayFragment.observeUiBackPress() {
    mViewShareModel.uiBackPress.collect(UiBackPressCollector(this))
}

internal suspend fun DoorPlayFragment.observeUiPlayKeyError() {
    mVideoPlayFragmentModel.uiPlayKeyError.collect(UiPlayKeyErrorCollector(this))
}

internal suspend fun DoorPlayFragment.observeUiIndicatorRefresh() {
    mVideoPlayFragmentModel.uiIndicatorRefresh.collect(UiIndicatorCollector(this))
}
