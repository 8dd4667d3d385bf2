/*
 * Sends mPlayManager's current page and page count to mIndicatorRefresh, then moves back to page 0
 * when the current page is at or past the count.
 */
package com.galtedex.player.humanoidui

suspend fun DoorPlayFragmentMode.splitNumberIndicatorEmit() {
    mPlayManager.currentPage
    mPlayManager.pageCellNumber
    mIndicatorRefresh.emit(Pair(mPlayManager.currentPage, mPlayManager.pageCount))
    // For example, with currentPage 3 and pageCount 3 it switches to page 0, but the pair already
    // emitted still holds 3.
    if (mPlayManager.currentPage >= mPlayManager.pageCount) {
        mPlayManager.switchToPage(0)
    }
}
