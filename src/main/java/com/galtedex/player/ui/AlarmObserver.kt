/*
 * Routes each alarm status result from the shared model to AlarmStatusCollector.
 */
package com.galtedex.player.ui

internal suspend fun VideoPlayFragment.observeAlarm() {
    mViewShareModel.mUiAlarm.collect(AlarmStatusCollector(this))
}
