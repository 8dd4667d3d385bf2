/*
 * Publishes the play info to mPlayerStatus, suspending while emit runs.
 */
package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean

internal suspend fun DoorPlayFragmentMode.emitPlayStatus(data: PlayInfoBean) {
    mPlayerStatus.emit(data)
}
