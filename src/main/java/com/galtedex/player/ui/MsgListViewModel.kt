package com.galtedex.player.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Messages of the playing devices' windows. collectAllPlayingDevicePtz carries a PTZ message
 * (first) for the window index (second); accepted ones are kept per device channel.
 */
class MsgListViewModel : ViewModel() {
    val collectAllPlayingDevicePtz = MutableSharedFlow<Pair<String, Int>>()

    /** Messages by "deviceId_channelId", oldest first. */
    val messages = MutableStateFlow<Map<String, List<String>>>(emptyMap())

    fun addMessageEvent(deviceId: String, channelId: String, message: String) {
        val key = "${deviceId}_$channelId"
        messages.value = messages.value + (key to (messages.value[key].orEmpty() + message))
    }
}
