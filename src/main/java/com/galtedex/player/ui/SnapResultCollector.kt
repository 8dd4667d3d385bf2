/*
 * Reports each capture result to the shared model as a success flag and a file path.
 */
package com.galtedex.player.ui

import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.CaptureResultEntity
import kotlinx.coroutines.flow.FlowCollector

internal class SnapResultCollector(
    private val fragment: VideoPlayFragment
) : FlowCollector<CaptureResultEntity> {

    override suspend fun emit(value: CaptureResultEntity) {
        // An err of 0 counts as success; any other code, such as -1, is reported as failure with
        // the same path.
        fragment.mViewShareModel.handleScreenCaptureResult(
            CaptureInfo(value.err == 0, value.resultPath)
        )
    }
}
