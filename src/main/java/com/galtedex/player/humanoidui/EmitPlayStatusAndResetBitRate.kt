/*
 * Emits the play info to mPlayerStatus, then resets mBitRate to "0KB/s".
 */
package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean

internal suspend fun DoorPlayFragmentMode.emitPlayStatusAndResetBitRate(data: PlayInfoBean) {
    mPlayerStatus.emit(data)
    mBitRate.emit("0KB/s")
}
