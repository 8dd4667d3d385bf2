/*
 * Routes each white light status update to WhiteLightStatusCollector.
 */
package com.galtedex.player.ui

/**
 * 白光灯观察器
 */
internal suspend fun VideoPlayFragment.observeWhiteLight() {
    mViewShareModel.mUiWhiteLight.collect(WhiteLightStatusCollector(this))
}
