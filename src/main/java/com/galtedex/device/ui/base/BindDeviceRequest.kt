/*
 * Binds a device through the adapter, passing the device's sn and its devBusType converted to
 * text. The result is null when no adapter is present.
 */
package com.galtedex.device.ui.base

import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.projson.YLDeviceAdapterImpl

suspend fun bindDeviceRequest(name:String,des: String,deviceInfo: DeviceInfo,storeId:String,password:String) =
    YLDeviceAdapterImpl.get()?.bindDevice(name, des,deviceInfo.sn, storeId, password,deviceInfo.devBusType.toString())
