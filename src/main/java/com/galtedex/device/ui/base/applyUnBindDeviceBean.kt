/*
 * Copies an UnBindDeviceBean onto a DeviceInfo, turning null strings into empty ones, clearing
 * status and setting the auth flags from ability. Parsing and the native module update run on the
 * filled object before the callback receives that same instance.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.yldeviceconfig.bean.UnBindDeviceBean
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.util.DeviceExt
import com.galtedex.device.util.NativeAddModule

suspend inline fun applyUnBindDeviceBean(bean: UnBindDeviceBean, deviceInfo: DeviceInfo, callback: suspend (DeviceInfo) -> Unit) {
    deviceInfo.deviceCodeModel = bean.deviceCodeModel ?: ""
    deviceInfo.deviceModelName = bean.deviceModelName ?: ""
    deviceInfo.ability = bean.ability ?: ""
    deviceInfo.wifiConfigMode = bean.wifiConfigMode ?: ""
    deviceInfo.wifiTransferMode = bean.wifiTransferMode ?: ""
    deviceInfo.addProcess = bean.addProcess ?: ""
    // deviceType is filled from the model name as well.
    deviceInfo.deviceType = bean.deviceModelName ?: ""
    deviceInfo.status = null
    deviceInfo.support = bean.support

    //定义是否支持设备授权
    if (deviceInfo.ability.indexOf("Auth") >= 0) {
        // Auth is checked first, so an ability of "AuthRegCode" gives isAuth true and
        // isRegCodeEnable false.
        deviceInfo.isAuth = true
        deviceInfo.isRegCodeEnable = false
    } else if (deviceInfo.ability.indexOf("RegCode") >= 0) {
        deviceInfo.isAuth = false
        deviceInfo.isRegCodeEnable = true
    } else {
        deviceInfo.isAuth = false
        deviceInfo.isRegCodeEnable = false
    }
    DeviceExt.parseWIFIAndAddMode(deviceInfo)
    NativeAddModule.getInstance().updataDeviceInfo(deviceInfo)
    callback(deviceInfo)
}
