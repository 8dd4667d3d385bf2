/*
 * Turns each incoming string and SnapScene pair into a screen capture on the play view model's
 * live capture record controller, then reports the outcome to the PTZ view model as a CaptureInfo.
 * The capture call runs inside launchCatchFlow, and its result is collected by a nested
 * FlowCollector.
 */
package com.galtedex.play2.ui.live.cruise

import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.CaptureInfo
import com.galtedex.play2.bean.CaptureResultEntity
import com.galtedex.play2.constats.SnapScene

import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector that takes a snapshot through the record controller and forwards the result. */
internal class ScreenCaptureCollector(
    private val fragment: CruiseAddDialogFragment
) : FlowCollector<Pair<String, SnapScene>> {
    override suspend fun emit(value: Pair<String, SnapScene>) {
        launchCatchFlow({
            fragment.mPlayViewModel.playLiveCaptureRecordController
                ?.handleScreenCapture(
                    value.first,
                    value.second,
                    false
                )
        }).collect(object : FlowCollector<CaptureResultEntity?> {
            override suspend fun emit(value: CaptureResultEntity?) {
                // Success requires a non-null result with err 0; a null result still yields the
                // path string "null", because toString is called on a nullable value.
                fragment.mPtzViewModel.handleScreenCaptureResult(
                    CaptureInfo(
                        value != null && value.err == 0,
                        value?.resultPath.toString()
                    )
                )
            }
        })
    }
}
