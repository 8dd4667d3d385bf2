/*
 * Requests a visual talk invite for this device and channel and returns the call id; a null
 * deviceId or channelId is sent as an empty string.
 */
package com.galtedex.player.ui.visualtalk

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.projson.YLPlayerAdapterImpl

/**
 * 请求对讲接口,返回callId
 */
internal suspend fun VisualTalkViewModel.requestVisualTalkInvite(): String? {
    DHTraceLogger.debug("406176", "VisualTalkViewModel === visualTalkInvite === 请求接口，deviceId" +
            "$deviceId")
    return YLPlayerAdapterImpl.get().visualTalkInvite(deviceId ?: "", channelId ?: "")
}
