/*
 * Returns a suspend handler that emits a tip when paging hits an end: true means the first page,
 * false the last.
 */
package com.galtedex.player.humanoidui

fun ModeNoMorePage(doorPlayFragmentMode: DoorPlayFragmentMode): suspend (Boolean) -> Unit {//当滑动到到头或结尾

        val mTipState = doorPlayFragmentMode.mTipState
        return { isHead: Boolean ->
            if (isHead) {
                mTipState.emit("无上一页")
            } else {
                mTipState.emit("无下一页")
            }


        }
}
