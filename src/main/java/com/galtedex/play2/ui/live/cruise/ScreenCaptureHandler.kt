/*
 * Captures the screen to the pair's path for the pair's scene, with sound off.
 */
package com.galtedex.play2.ui.live.cruise

import com.galtedex.play2.bean.CaptureResultEntity
import com.galtedex.play2.constats.SnapScene

/**
 * 截屏处理者。
 */
class ScreenCaptureHandler(
    /** 视图。 */
    private val view: CruiseAddPopupView,
    /** 截屏参数。 */
    private val pair: Pair<String, SnapScene>
) {
    /**
     * 截屏。
     */
    suspend operator fun invoke(): CaptureResultEntity? {
        // Returns null when the controller is absent, which CaptureResultCollector counts as a
        // failed capture.
        return view.mPlayViewModel.playLiveCaptureRecordController?.handleScreenCapture(
            snapPath = pair.first,
            scene = pair.second,
            isPlaySound = false
        )
    }
}
