/*
 * Collects capture results from a flow, wraps each one as a successful picture CaptureInfo
 * carrying the result path, and passes it to the fragment's snapshot UI handler.
 */
package com.galtedex.player.ui

import com.ralrevel.constant.CaptureType
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.CaptureResultEntity

import kotlinx.coroutines.flow.FlowCollector

internal class ScreenCaptureCollector(private val fragment: VideoPlayFragment) :
    FlowCollector<CaptureResultEntity> {

    override suspend fun emit(value: CaptureResultEntity) {
        val info = CaptureInfo()
        info.captureSuccess = true
        info.path = value.resultPath
        info.mediaType = CaptureType.picture
        fragment.handleSnapUI(info)
    }
}
