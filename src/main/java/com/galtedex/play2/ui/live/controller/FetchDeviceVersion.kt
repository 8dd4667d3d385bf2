/*
 * Requests version info for one device through the adapter's batch search and returns its
 * response, which may be null.
 */
package com.galtedex.play2.ui.live.controller

import com.talberel.autonet.smbplayandroid.bean.BatchSearchDeviceVersionResp
import com.galtedex.play2.projson.SMBPlayerAdapterImpl

private suspend fun fetchDeviceVersion(deviceId: String): BatchSearchDeviceVersionResp? {
    // The batch call takes a list, so the single id is wrapped in a one-element list.
    val deviceIdList = arrayListOf<String>().apply { add(deviceId) }
    return SMBPlayerAdapterImpl.get().batchSearchDeviceVersion(deviceIdList)
}
