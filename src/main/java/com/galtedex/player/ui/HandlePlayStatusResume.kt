package com.galtedex.player.ui

/**
 * Stores the given result and then asks the listener to handle an empty status for window 0,
 * sub-window 0.
 */
class HandlePlayStatusResume(private val owner: MediaPlayListener) {

    private var result: Any? = null

    suspend fun resume(result: Any?) {
        this.result = result
        owner.handlePlayStatus(0, 0,
            null, 0, null)
    }
}
