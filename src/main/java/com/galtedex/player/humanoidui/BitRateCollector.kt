/*
 * Writes each collected bitrate string into the fragment's bitrate label; nothing happens while
 * the binding is null.
 */
package com.galtedex.player.humanoidui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 实时获取码率流
 */
internal class BitRateCollector(private val fragment: DoorPlayFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.fgViewBinding?.fragmentDoorPlay?.tvBitrate?.text = value
    }
}
