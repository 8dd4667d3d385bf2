package com.galtedex.player.humanoidui

import com.galtedex.player.bean.PlayToolUIBean

/**
 * Emits the enter event at once with the current time and false.
 */
internal suspend fun DoorPlayFragmentMode.enterNow3() {
    mUIEnterAction.emit(
        PlayToolUIBean(System.currentTimeMillis(), false)
    )
}
