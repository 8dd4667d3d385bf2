/*
 * Returns a suspend handler for split-screen page changes that selects the first window of the new
 * page and publishes the page position to the indicator.
 */
package com.galtedex.player.humanoidui

fun ModePageChange(doorPlayFragmentMode: DoorPlayFragmentMode): suspend () -> Unit {//分屏change时

        val mSplitIndicatorRefresh = doorPlayFragmentMode.mSplitIndicatorRefresh
        return {
            // This is the first window on the current page: page 2 with 4 cells per page gives
            // index 8.
            val windowIndex =
                doorPlayFragmentMode.mPlayManager.currentPage * doorPlayFragmentMode.mPlayManager.pageCellNumber
            //数据跟随分屏更新
            doorPlayFragmentMode.onSelectWinIndexChange = true
            doorPlayFragmentMode.mPlayManager.setSelectWindow(windowIndex)
            mSplitIndicatorRefresh.emit(
                Pair(
                    doorPlayFragmentMode.mPlayManager.currentPage,
                    doorPlayFragmentMode.mPlayManager.pageCount
                )
            )


        }
}
