package com.galtedex.player.ui

/**
 * Selects the first window of the current page, for example page 2 with 4 cells gives index 8.
 */
suspend fun VideoPlayFragmentModel.onPageChangeSelectWindow() {
    var index = mPlayManager.getCurrentPage() * mPlayManager.pageCellNumber
    onSelectWinIndexChange = true
    mPlayManager.setSelectWindow(index)
}
