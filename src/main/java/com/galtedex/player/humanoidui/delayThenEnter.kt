/*
 * Waits five seconds, then signals UI entry with the current time and false.
 */
package com.galtedex.player.humanoidui

import com.galtedex.player.bean.PlayToolUIBean
import kotlinx.coroutines.delay

internal suspend fun DoorPlayFragmentMode.delayThenEnter() {
    delay(5_000)
    mUIEnterAction.emit(
        PlayToolUIBean(System.currentTimeMillis(), false)
    )
}
