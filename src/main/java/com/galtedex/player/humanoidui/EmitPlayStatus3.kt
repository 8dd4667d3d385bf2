package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean

/**
 * Publishes data on mPlayerStatus; suspends while the flow cannot accept it.
 */
internal suspend fun DoorPlayFragmentMode.emitPlayStatus3(data: PlayInfoBean) {
    mPlayerStatus.emit(data)
}
