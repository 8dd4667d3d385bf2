/*
 * Suspends while collecting uiBackPress, sending each value to a BackPressCollector for this
 * fragment.
 */
package com.galtedex.player.ui

internal suspend fun VideoPlayFragment.observeBackPress() {
    mViewShareModel.uiBackPress.collect(BackPressCollector(this))
}
