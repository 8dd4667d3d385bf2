/*
 * Tags each CaptureInfo from the flow as a movie capture, then hands it to the fragment's snapshot
 * UI handler.
 */
package com.galtedex.player.ui

import com.ralrevel.constant.CaptureType
import com.galtedex.player.bean.CaptureInfo

import kotlinx.coroutines.flow.FlowCollector

internal class CaptureInfoCollector(
    private val fragment: VideoPlayFragment
): FlowCollector<CaptureInfo>{

    override suspend fun emit(value: CaptureInfo) {
        // 抓拍
        value.mediaType = CaptureType.movie
        fragment.handleSnapUI(value)
    }
}
