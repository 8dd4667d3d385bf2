package com.galtedex.player.ui

import com.talberel.autonet.smbplayandroid.bean.BatchSearchDeviceVersionResp
import com.galtedex.player.projson.YLPlayerAdapterImpl

/**
 * handleDeviceVersion body.
 */
internal suspend fun VideoHandlerShareViewModel.handleDeviceVersionBody(deviceId: String): BatchSearchDeviceVersionResp {
    // The batch query takes a list, so a single device is wrapped in a one-element list.
    val deviceIds = ArrayList<String>()
    deviceIds.add(deviceId)
    return YLPlayerAdapterImpl.get().batchSearchDeviceVersion(deviceIds)
}
