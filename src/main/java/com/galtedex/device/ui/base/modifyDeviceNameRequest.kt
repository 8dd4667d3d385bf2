/*
 * Sends a device rename through the adapter singleton; the result is null when no adapter is
 * available.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.yldeviceconfig.bean.EmptyBean
import com.galtedex.device.projson.YLDeviceAdapterImpl

suspend inline fun modifyDeviceNameRequest(sn: String, name: String) : CommonResp<EmptyBean>?{
    return YLDeviceAdapterImpl.get()?.modifyDeviceName(sn, name)
}
