package com.galtedex.play2.ui.live.cruise

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.common.PlayStatusType

import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector that updates PTZ availability when the play status changes. */
/**
 * 播放状态收集者。
 */
class PlayStatusCollector(
    private val fragment: CruiseAddDialogFragment,
    /** 视图。 */
    private val view: CruiseAddPopupView,
) : FlowCollector<PlayStatusType> {
    /**
     * Emissions that arrive before a device entity exists are ignored and leave PTZ state
     * unchanged.
     */
    override suspend fun emit(value: PlayStatusType) {
        val playing = fragment.mPlayViewModel.currentDevicePlayEntity
        if (playing != null) {
            DHTraceLogger.debug(
                msg = "isPtzOperable=" + playing.isPtzOperable
            )
            // PTZ controls follow the entity's isPtzOperable on every status change, not the
            // status value itself.
            fragment.setPTZEnable(playing.isPtzOperable)
        }
    }

    /**
     * The emitted status itself is unused; any status change only re-reads whether the current
     * entity allows PTZ. With no current entity, PTZ enablement is left unchanged.
     */
    override suspend fun emit(it: PlayStatusType) {
        view.mPlayViewModel.currentDevicePlayEntity?.let {
            DHTraceLogger.debug(msg = "isPtzOperable=${it.isPtzOperable()}")
            view.setPTZEnable(it.isPtzOperable())
        }
    }
}
