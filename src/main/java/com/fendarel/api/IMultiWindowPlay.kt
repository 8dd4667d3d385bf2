/*
 * Declares snapshot path lookup and a per-device password store keyed by deviceId, and extends no
 * provider interface.
 */
package com.fendarel.api

interface IMultiWindowPlay {
    fun getDeviceSnapshotFilePath(deviceId: String, channelId: String?, screenshotSavePath: String? = null): String?

    fun getDeviceUpdatePwd(deviceId: String): String?

    fun getDeviceUpdatePwdMap(): HashMap<String, String>

    fun clearAllDevicePwd()

    fun updateDevicePwd(deviceId: String, pwd: String)
}
