package com.galtedex.player.ui

import com.galtedex.player.bean.PlayToolUIBean
import kotlinx.coroutines.delay

/**
 * Waits five seconds, then emits. Cancelling during the wait skips the emit.
 */
private suspend fun VideoPlayFragmentModel.emitEnterAfterDelayAgain() {
    delay(5000)
    mUIEnterAction.emit(
        PlayToolUIBean(
            System.currentTimeMillis(),
            false
        )
    )
}
