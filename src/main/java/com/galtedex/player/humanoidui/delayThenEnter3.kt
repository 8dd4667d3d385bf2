package com.galtedex.player.humanoidui

import com.galtedex.player.bean.PlayToolUIBean
import kotlinx.coroutines.delay

/**
 * Suspends for 5 seconds before emitting a freshly timestamped enter event.
 */
internal suspend fun DoorPlayFragmentMode.delayThenEnter3() {
    delay(5_000)
    mUIEnterAction.emit(
        PlayToolUIBean(System.currentTimeMillis(), false)
    )
}
