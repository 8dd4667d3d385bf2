/*
 * Marks each emitted capture as CaptureType.movie on the emitted object itself, then hands it to
 * the fragment's snapshot UI handler.
 */
package com.galtedex.player.ui.visualtalk

import com.ralrevel.constant.CaptureType
import com.galtedex.player.bean.CaptureInfo
import kotlinx.coroutines.flow.FlowCollector

class SnapInfoCollector(val fragment: VisualTalkFragment) : FlowCollector<CaptureInfo> {
    override suspend fun emit(value: CaptureInfo) {
        value.mediaType = CaptureType.movie
        fragment.handleSnapUI(value)
    }
}
