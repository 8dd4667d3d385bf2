/*
 * Reads the chosen layout's config point list, logs it, then builds a request flow and collects
 * its results with a collector bound to this activity.
 */
package com.galtedex.player.ui.setting.motion

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.launchCatchFlow

internal suspend fun PersonMotionActivity.collectConfigPoints() {
    val configPointList = actViewBinding.chooseLayout.configPointList
    DHTraceLogger.info(
        mTAG,
        "configPointList pointList:$configPointList"
    )
    // The request, error and cancel handlers each get this activity, while ConfigPointsDone is
    // passed as an object.
    launchCatchFlow(
        ConfigPointsRequest(this, configPointList),
        ConfigPointsError(this),
        ConfigPointsCancel(this),
        ConfigPointsDone
    ).collect(ConfigPointCollector(this))
}
