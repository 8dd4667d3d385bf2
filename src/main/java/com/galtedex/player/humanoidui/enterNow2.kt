package com.galtedex.player.humanoidui

import com.galtedex.player.bean.PlayToolUIBean

/**
 * Emits the enter event immediately; the timestamp is taken at emission.
 */
internal suspend fun DoorPlayFragmentMode.enterNow2() {
    mUIEnterAction.emit(
        PlayToolUIBean(System.currentTimeMillis(), false)
    )
}
