/*
 * Publishes the current page and page count to the split-screen indicator, then returns to page 0
 * if the current page is past the last page.
 */
package com.galtedex.player.ui

/**
 * 检查当前页是否溢出
 */
class OnSplitNumberPageCheck(private val model: VideoPlayFragmentModel) {

    suspend fun execute() {
        val currentPage = model.mPlayManager.currentPage
        val pageCellNumber = model.mPlayManager.pageCellNumber
        //改变分屏模式,需要修改分屏页总页数和当前页--分屏指示器的可用显示
        //判断当前选中的页是否越界了,则设置为第0页
        model.mIndicatorRefresh.emit(
            Pair(
                model.mPlayManager.currentPage,
                model.mPlayManager.pageCount
            )
        )
        // Example: current page 3 with 2 pages after a split change gives 3 >= 2, so page 0 is
        // shown.
        if (model.mPlayManager.currentPage >= model.mPlayManager.pageCount) {

            model.mPlayManager.switchToPage(0)
        }
    }
}
