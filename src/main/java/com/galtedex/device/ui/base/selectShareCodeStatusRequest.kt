/*
 * Queries a share code's status for the shared-to user through the adapter singleton; null
 * whenever YLDeviceAdapterImpl.get() returns null.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.yldeviceconfig.bean.DeviceShare
import com.galtedex.device.projson.YLDeviceAdapterImpl

suspend inline fun selectShareCodeStatusRequest(qrCode: String, beSharedUserId: String, beSharedUserTelephone: String) : CommonResp<DeviceShare>?{
    return YLDeviceAdapterImpl.get()?.selectShareCodeStatus(qrCode, beSharedUserId, beSharedUserTelephone)
}
