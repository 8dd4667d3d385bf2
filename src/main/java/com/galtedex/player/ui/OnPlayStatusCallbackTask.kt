package com.galtedex.player.ui

import com.android.dahua.dhplaycomponent.common.PlayStatusType

/**
 * Forwards a play status callback unchanged to the listener's handlePlayStatus, so the handling
 * can run inside a coroutine.
 */
class OnPlayStatusCallbackTask(
    private val owner: MediaPlayListener,
    private val winIndex: Int, private val subWinIndex: Int,
    private val type: PlayStatusType?,
    private val code: Int, private val codeStr: String?) {

    suspend fun run() {
        owner.handlePlayStatus(winIndex, subWinIndex,
            type, code, codeStr)
    }
}
