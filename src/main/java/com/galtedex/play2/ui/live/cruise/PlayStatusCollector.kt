/*
 * Reacts to each play status emission by reading the play view model's current device entity,
 * logging its PTZ operability and passing that flag to the fragment.
 */
package com.galtedex.play2.ui.live.cruise

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.common.PlayStatusType

import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector that updates PTZ availability when the play status changes. */
internal class PlayStatusCollector(
    private val fragment: CruiseAddDialogFragment
) : FlowCollector<PlayStatusType> {
    override suspend fun emit(value: PlayStatusType) {
        val playing = fragment.mPlayViewModel.currentDevicePlayEntity
        // With no current device, the PTZ state stays unchanged.
        if (playing != null) {
            DHTraceLogger.debug(
                msg = "isPtzOperable=" + playing.isPtzOperable
            )
            fragment.setPTZEnable(playing.isPtzOperable)
        }
    }
}
