/*
 * Builds an enable-status query from the entity's deviceId and channelId, sends it through the
 * SMBPlayerAdapterImpl instance and returns its nullable response unchanged.
 */
package com.galtedex.play2.ui.live.controller

import com.talberel.autonet.smbplayandroid.bean.GetDeviceEnableStatusParam
import com.talberel.autonet.smbplayandroid.bean.GetDeviceEnableStatusResp
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.projson.SMBPlayerAdapterImpl

internal class CheckDeviceLampSireStatusRequest(
    private val devicePlayEntity: DevicePlayEntity?
) : suspend () -> GetDeviceEnableStatusResp? {
    override suspend fun invoke(): GetDeviceEnableStatusResp? =
        SMBPlayerAdapterImpl.get().getDeviceEnableStatus(
            GetDeviceEnableStatusParam().apply {
                // A null entity leaves both ids null, but the request is still sent.
                deviceId = devicePlayEntity?.deviceId
                channelId = devicePlayEntity?.channelId
            }
        )
}
