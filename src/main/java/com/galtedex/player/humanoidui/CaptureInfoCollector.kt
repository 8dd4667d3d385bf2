/*
 * Marks each collected capture result as a movie capture, then hands it to the fragment's snapshot
 * UI handler.
 */
package com.galtedex.player.humanoidui

import com.ralrevel.constant.CaptureType
import com.galtedex.player.bean.CaptureInfo

import kotlinx.coroutines.flow.FlowCollector

internal class CaptureInfoCollector(private val fragment: DoorPlayFragment) :
    FlowCollector<CaptureInfo> {
    override suspend fun emit(value: CaptureInfo) {
        value.mediaType = CaptureType.movie
        fragment.handleSnapUI(value)
    }
}
