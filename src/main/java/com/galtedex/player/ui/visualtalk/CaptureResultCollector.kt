/*
 * Turns each capture result into a successful picture CaptureInfo that carries the result path,
 * and passes it to the fragment's snapshot UI handler. This collector never builds a failure case.
 */
package com.galtedex.player.ui.visualtalk

import com.ralrevel.constant.CaptureType
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.CaptureResultEntity

import kotlinx.coroutines.flow.FlowCollector

internal class CaptureResultCollector(private val fragment: VisualTalkFragment) : FlowCollector<CaptureResultEntity> {
    override suspend fun emit(value: CaptureResultEntity) {
        fragment.handleSnapUI(CaptureInfo().apply {
            captureSuccess = true
            path = value.resultPath
            mediaType = CaptureType.picture
        })
    }
}
