/*
 * Builds a PTZ reset parameter from the device and channel ids, sends it through the shared player
 * adapter and returns its response, which may be null.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.talberel.autonet.smbplayandroid.bean.ControlResetPTZParam
import com.talberel.autonet.smbplayandroid.bean.ControlResetPTZResp
import com.galtedex.play2.projson.SMBPlayerAdapterImpl

internal fun requestPtzReset(
    deviceId: String,
    channelId: String,
): ControlResetPTZResp? {
    val controlReset = ControlResetPTZParam().apply {
        this.deviceId = deviceId
        this.channelId = channelId
    }
    return SMBPlayerAdapterImpl.get().controlPTZReset(controlReset)
}
