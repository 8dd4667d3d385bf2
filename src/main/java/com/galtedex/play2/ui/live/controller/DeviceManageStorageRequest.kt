/*
 * Sends a storage management request for one device through SMBPlayerAdapterImpl and returns the
 * nullable response.
 */
package com.galtedex.play2.ui.live.controller

import com.talberel.autonet.smbplayandroid.bean.DevicemanageStorageParam
import com.talberel.autonet.smbplayandroid.bean.DevicemanageStorageResp
import com.galtedex.play2.projson.SMBPlayerAdapterImpl

internal class DeviceManageStorageRequest(
    private val deviceId: String
) : suspend () -> DevicemanageStorageResp? {
    override suspend fun invoke(): DevicemanageStorageResp? =
        SMBPlayerAdapterImpl.get().devicemanageStorage(
            DevicemanageStorageParam().apply {
                // The qualified this is needed because, inside apply, a bare deviceId would
                // resolve to the parameter object's own field.
                this.deviceId = this@DeviceManageStorageRequest.deviceId
                this.index = "1"
            }
        )
}
