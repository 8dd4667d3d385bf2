/*
 * For each snapshot path and scene, runs a capture through launchCatchFlow and passes the result
 * to CaptureResultCollector, with no loading or error callbacks.
 */
package com.galtedex.play2.ui.live.cruise

import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.constats.SnapScene
import kotlinx.coroutines.flow.FlowCollector

/**
 * 截屏请求收集者。
 */
class ScreenCaptureFlowCollector(
    /** 视图。 */
    private val view: CruiseAddPopupView
) : FlowCollector<Pair<String, SnapScene>> {
    override suspend fun emit(it: Pair<String, SnapScene>) {
        launchCatchFlow(
            requestBlock = ScreenCaptureHandler(view, it)::invoke
        ).collect(CaptureResultCollector(view))
    }
}
