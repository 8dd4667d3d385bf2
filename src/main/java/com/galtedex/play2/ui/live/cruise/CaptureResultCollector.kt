/*
 * Passes each capture result to the PTZ view model as a CaptureInfo.
 */
package com.galtedex.play2.ui.live.cruise

import com.galtedex.play2.bean.CaptureInfo
import com.galtedex.play2.bean.CaptureResultEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集截图结果。
 */
class CaptureResultCollector(
    /** 视图。 */
    private val view: CruiseAddPopupView
) : FlowCollector<CaptureResultEntity?> {
    override suspend fun emit(captureResultEntity: CaptureResultEntity?) {
        // Success needs err to be exactly 0, so a null result counts as failed; a null path
        // becomes the text "null".
        view.mPtzViewModel.handleScreenCaptureResult(
            CaptureInfo(captureResultEntity?.err == 0, captureResultEntity?.resultPath.toString())
        )
    }
}
