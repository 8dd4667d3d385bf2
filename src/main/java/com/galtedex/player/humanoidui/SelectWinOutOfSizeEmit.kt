/*
 * Emits a new PlayInfoBean with isOutOfSize set to mPageChange, so playInfoBean itself is left
 * unchanged.
 */
package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean

suspend fun DoorPlayFragmentMode.selectWinOutOfSizeEmit() {
    // 越界
    val itemPlayBean = PlayInfoBean()
    itemPlayBean.isOutOfSize = true
    mPageChange.emit(itemPlayBean)
}
