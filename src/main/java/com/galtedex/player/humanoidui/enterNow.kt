/*
 * Signals UI entry at once, stamped with the current time and false.
 */
package com.galtedex.player.humanoidui

import com.galtedex.player.bean.PlayToolUIBean

internal suspend fun DoorPlayFragmentMode.enterNow() {
    mUIEnterAction.emit(
        PlayToolUIBean(System.currentTimeMillis(), false)
    )
}
