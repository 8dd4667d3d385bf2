package com.galtedex.player.ui

import com.galtedex.player.bean.PlayToolUIBean

/**
 * Emits an enter event at once, stamped with the current time and flagged false.
 */
private suspend fun VideoPlayFragmentModel.emitEnterNowOnce() {
    mUIEnterAction.emit(
        PlayToolUIBean(
            System.currentTimeMillis(),
            false
        )
    )
}
