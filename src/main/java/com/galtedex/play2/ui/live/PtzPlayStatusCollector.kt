/*
 * Reacts to player status on the live PTZ screen: once a stream has played it sets PTZ controls,
 * refreshes the ability menu and view state, and scrolls to the last position. A play failure
 * disables PTZ, and other statuses are ignored.
 */
package com.galtedex.play2.ui.live

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import kotlinx.coroutines.flow.FlowCollector

internal class PtzPlayStatusCollector(private val fragment: LivePTZFragment) :
    FlowCollector<PlayStatusType> {

    override suspend fun emit(value: PlayStatusType) {
        if (value == PlayStatusType.eStreamPlayed) {
            fragment.mVideoPlayModel.currentDevicePlayEntity?.let { it ->
                fragment.setPTZEnable(
                    it.isPtzOperable
                )
            }
            fragment.abilityMenuAdapter.notifyDataSetChanged()
            fragment.intViewStatus(true)
            // With no current entity, PTZ is enabled by default.
            fragment.setPTZEnable(fragment.mVideoPlayModel.currentDevicePlayEntity?.isPtzOperable ?: true)
            fragment.scrollLastPosition()
            DHTraceLogger.info(msg = "LivePTZFragment uiPlayStatusFlow...")
        } else if (value == PlayStatusType.ePlayFailed) {
            fragment.setPTZEnable(false)
        }
    }
}
