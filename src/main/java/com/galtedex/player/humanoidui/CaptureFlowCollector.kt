/*
 * Turns every emitted capture result into a successful picture CaptureInfo for the stored path and
 * passes it to the fragment's snapshot UI handler.
 */
package com.galtedex.player.humanoidui

import com.ralrevel.constant.CaptureType
import com.galtedex.player.bean.CaptureInfo
import kotlinx.coroutines.flow.FlowCollector

internal class CaptureFlowCollector(
    private val fragment: DoorPlayFragment,
    private val capturePath: String
): FlowCollector<Int>{
    override suspend fun emit(value: Int) {
        val captureInfo = CaptureInfo()
        // Success is set whatever the emitted value is.
        captureInfo.captureSuccess = true
        captureInfo.path = capturePath
        captureInfo.mediaType = CaptureType.picture
        fragment.handleSnapUI(captureInfo)
    }
}
