/*
 * Emits a fresh PlayInfoBean flagged isOutOfSize to mPageChange, resetting the page state when the
 * selected window changes.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean

/**
 * 切换窗口时：发送一个 outOfSize 置为 true 的默认播放信息。
 */
class OnSelectWinIndexChangeReset(private val model: VideoPlayFragmentModel) {

    suspend fun execute() {
        model.mPageChange.emit(PlayInfoBean().apply {
            isOutOfSize = true
        })
    }
}
