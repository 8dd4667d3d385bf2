package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean

/**
 * Forwards data unchanged to mPlayerStatus; emit may suspend the caller.
 */
internal suspend fun DoorPlayFragmentMode.emitPlayStatus12(data: PlayInfoBean) {
    mPlayerStatus.emit(data)
}
