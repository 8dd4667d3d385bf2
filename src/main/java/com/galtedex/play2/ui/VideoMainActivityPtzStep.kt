/*
 * Copies an event's PTZ step level onto the current channel, only when the event targets the
 * device being played.
 */
package com.galtedex.play2.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.fendarel.Event

internal fun VideoMainActivity.applyPtzStep(event: Event.PtzStepEvent) {
    val devId = mVideoPlayModel.currentDevicePlayEntity?.deviceId
    DHTraceLogger.debug(
        msg = "H5\u8bbe\u7f6e\u4e86\u6b65\u957fvalue:$event,\u5f53\u524ddevId:$devId"
    )
    // With nothing playing, devId is null; the safe calls below still make the write a no-op.
    if (devId == event.deviceId) {
        mVideoPlayModel.currentDevicePlayEntity?.currentChannel?.ptzStepLevel = event.stepLevel

    }
}
