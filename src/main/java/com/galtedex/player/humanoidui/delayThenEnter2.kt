package com.galtedex.player.humanoidui

import com.galtedex.player.bean.PlayToolUIBean
import kotlinx.coroutines.delay

/**
 * Delays 5 seconds first, so the timestamp reflects the later moment.
 */
internal suspend fun DoorPlayFragmentMode.delayThenEnter2() {
    delay(5_000)
    mUIEnterAction.emit(
        PlayToolUIBean(System.currentTimeMillis(), false)
    )
}
