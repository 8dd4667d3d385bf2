/*
 * Passes the given string map to visualTalkPushCalling's emit from a coroutine.
 */
package com.galtedex.player.ui

internal suspend fun VideoHandlerShareViewModel.emitVisualTalkPushCalling(it: Map<String, String>) {
    visualTalkPushCalling.emit(it)
}
