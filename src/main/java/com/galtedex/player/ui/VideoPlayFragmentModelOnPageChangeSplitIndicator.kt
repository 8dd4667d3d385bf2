package com.galtedex.player.ui

import kotlin.Pair

/**
 * Emits the current page and the page count from mPlayManager, as a pair.
 */
suspend fun VideoPlayFragmentModel.onPageChangeSplitIndicator() {
    mSplitIndicatorRefresh.emit(Pair(mPlayManager.getCurrentPage(), mPlayManager.getPageCount()))
}
