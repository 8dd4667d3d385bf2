/*
 * Takes a path and a snap scene and runs the capture controller's handleScreenCapture with false
 * as the third argument. The outcome is wrapped in a CaptureInfo and reported to the PTZ view
 * model.
 */
package com.galtedex.play2.ui.live

import com.galtedex.play2.bean.CaptureInfo
import com.galtedex.play2.constats.SnapScene
import kotlinx.coroutines.flow.FlowCollector

/**
 * 按路径与抓拍场景执行截图，
 * 并把结果交给云台视图模型。
 */
class ScreenCaptureCollector(
    private val fragment: LivePTZFragment,
) : FlowCollector<Pair<String, SnapScene>> {

    override suspend fun emit(pair: Pair<String, SnapScene>) {
        val resultEntity = fragment.mVideoPlayModel.playLiveCaptureRecordController?.handleScreenCapture(
            pair.first,
            pair.second,
            false
        )
        // Success needs a non-null result with err 0. A missing controller gives false and the
        // path string "null".
        val info = CaptureInfo(
            resultEntity != null && resultEntity.err == 0,
            resultEntity?.resultPath.toString()
        )
        fragment.mPtzViewModel.handleScreenCaptureResult(info)
    }
}
