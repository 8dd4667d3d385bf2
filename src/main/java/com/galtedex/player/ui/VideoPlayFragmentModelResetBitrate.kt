package com.galtedex.player.ui

/**
 * 重置子窗口码流显示；-1 表示主、子窗口都重置
 */
suspend fun VideoPlayFragmentModel.resetBitrate(subWinIndex: Int) {
    // Indexes other than -1, 0 and 1 match no branch and leave both rates unchanged.
    when (subWinIndex) {
        -1 -> {
            resetBitrate(0)
            resetBitrate(1)
        }
        0 -> mMainBitrate.emit("0KB/s")
        1 -> mSubBitrate.emit("0KB/s")
    }
}
