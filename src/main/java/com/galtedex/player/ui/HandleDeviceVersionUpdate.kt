/*
 * Emits the entry matching deviceId from a batch device-version response to mDeviceVersion. A null
 * response, null or empty list, or no matching entry emits nothing.
 */
package com.galtedex.player.ui

import com.talberel.autonet.smbplayandroid.bean.BatchSearchDeviceVersionResp

internal suspend fun VideoHandlerShareViewModel.handleDeviceVersionUpdate(
    searchDeviceVersionResp: BatchSearchDeviceVersionResp?,
    deviceId: String,
) {
    searchDeviceVersionResp?.data?.deviceVersionList?.let { list ->
        if (list.isNotEmpty()) {
            val target = list.find { it.deviceId == deviceId }
            target?.let { mDeviceVersion.emit(it) }
        }
    }
}
