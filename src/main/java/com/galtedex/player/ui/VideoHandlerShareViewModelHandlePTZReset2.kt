package com.galtedex.player.ui

import com.talberel.autonet.smbplayandroid.bean.ControlResetPTZParam
import com.talberel.autonet.smbplayandroid.bean.ControlResetPTZResp
import com.galtedex.player.projson.YLPlayerAdapterImpl

/**
 * handlePTZReset body.
 */
internal suspend fun VideoHandlerShareViewModel.handlePTZResetBody(
    deviceId: String,
    channelId: String,
): ControlResetPTZResp {
    // Only device and channel are set on the reset parameters.
    val params = ControlResetPTZParam().apply {
        this.deviceId = deviceId
        this.channelId = channelId
    }
    return YLPlayerAdapterImpl.get().controlPTZReset(params)
}
