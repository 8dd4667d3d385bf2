/*
 * Runs the add-point request through launchCatchFlow, with the popup's show and hide loading
 * actions as start and complete callbacks and RequestErrorHandler for failures, then collects the
 * result with AddHousePointCollector.
 */
package com.galtedex.play2.ui.live.cruise

import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.CaptureInfo

/**
 * 新增巡航点位执行。
 */
class AddHousePointLauncher(
    /** 视图。 */
    private val view: CruiseAddPopupView,
    /** 播放实体。 */
    private val entity: DevicePlayEntity,
    /** 截图信息。 */
    private val info: CaptureInfo
) {
    /**
     * 启动新增巡航点位。
     */
    suspend operator fun invoke() {
        // Suspends until the flow completes, as collect does.
        launchCatchFlow(
            requestBlock = AddHousePointAction(view, entity, info)::invoke,
            startCallback = ShowLoadingAction(view)::invoke,
            completeCallback = HideLoadingAction(view)::invoke,
            catchCallback = RequestErrorHandler(view)
        ).collect(AddHousePointCollector(view = view))
    }
}
