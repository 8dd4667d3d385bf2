/*
 * Passes the given string map to pushCalling's emit from a coroutine.
 */
package com.galtedex.player.ui

internal suspend fun VideoHandlerShareViewModel.emitPushCalling(it: Map<String, String>) {
    pushCalling.emit(it)
}
