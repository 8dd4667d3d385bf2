/*
 * On every play-status emission, ignores the status value and re-reads the current device entity,
 * then enables or disables the view's PTZ controls from isPtzOperable. Nothing changes while no
 * device is current.
 */
package com.galtedex.play2.ui.live.cruise

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import kotlinx.coroutines.flow.FlowCollector

/**
 * 播放状态收集者。
 */
class UiPlayStatusCollector(
    /** 视图。 */
    private val view: CruiseAddPopupView
) : FlowCollector<PlayStatusType> {
    override suspend fun emit(it: PlayStatusType) {
        view.mPlayViewModel.currentDevicePlayEntity?.let {
            DHTraceLogger.debug(msg = "isPtzOperable=${it.isPtzOperable}")
            view.setPTZEnable(it.isPtzOperable)
        }
    }
}
