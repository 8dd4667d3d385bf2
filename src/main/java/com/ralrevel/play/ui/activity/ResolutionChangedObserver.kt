/*
 * Routes bus events keyed by the resolution change class's simple name to a collector bound to the
 * activity.
 */
package com.ralrevel.play.ui.activity

import com.fendarel.FlowEventBus
import com.ralrevel.play.bean.PlayEvent

internal suspend fun observeResolutionChanged(activity: MultiWindowPreviewActivity) {
    FlowEventBus
        .getFlow(PlayEvent.resloutionChanged::class.java.simpleName)
        .collect(ResolutionChangedCollector(activity))
}
