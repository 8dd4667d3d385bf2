package com.galtedex.player.ui

/**
 * isHead true means the first page was passed; false means the last page was passed.
 */
suspend fun VideoPlayFragmentModel.onNoMorePage(isHead: Boolean) {
    if (isHead) {
        mTipState.emit("无上一页")
    } else {
        mTipState.emit("无下一页")
    }
}
