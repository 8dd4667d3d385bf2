/*
 * Keeps an in-memory list of password sets for each device, mirrored as JSON in preferences under
 * DEVICES_PWDS, plus a transport protocol number for each device in PreferencesMMKVHelper. Call
 * init first: it stores the context used by later writes, refreshes the IMEI and preferences
 * version, and reloads the list from JSON. updateDevicePwds replaces the list and addOrUpdatePwd
 * merges in one password, and both rewrite the whole JSON after a change. getDevicePwds reads only
 * the in-memory list.
 */
package com.galtedex.core.play

import android.content.Context

import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtedex.core.utils.PreferencesHelper
import com.galtedex.core.utils.storage.PreferencesMMKVHelper

object DeviceDataManagerUtil {

    /**
     * Reads are served from this list. Preferences hold only the JSON copy written after each
     * change.
     */
    var devicesPwds = arrayListOf<DevicePwdsBean>()

    val DEVICES_PWDS = "-devices_pwds"
    val DEVICES_PWD = "-devices_pwd"
    val DEVICES_PWD_CHANGE = "devices_pwd_change"

    /**
     * Stays null until init sets it, and later preference writes use it.
     */
    var context: Context? = null

    fun init(context: Context?) {
        this.context = context
        val imei = PreferencesHelper.initIMEI(context)
        // Clearing before the load makes a repeated init replace the list instead of appending
        // duplicates.
        devicesPwds.clear()
        PreferencesHelper.getInstance(context).setIMEI(imei)
        PreferencesHelper.getInstance(context).updateSharedPreferencesVersion()

        val devicesPwdStr =
            PreferencesHelper.getInstance(this.context).getString(DEVICES_PWDS)
        if (!devicesPwdStr.isNullOrEmpty()) {
            // The TypeToken keeps the element type, so Gson builds DevicePwdsBean objects instead
            // of generic maps.
            val value: ArrayList<DevicePwdsBean> = Gson().fromJson<ArrayList<DevicePwdsBean>>(
                devicesPwdStr,
                object : TypeToken<ArrayList<DevicePwdsBean>>() {}.type
            )
            DHTraceLogger.info("DeviceDataManager", "$value")

            devicesPwds.addAll(value)
        }

        DHTraceLogger.info("DeviceDataManager", "updateDevicePwds " + "devicesPwds:")
    }

    fun updateDevicePwds(deviceInfoList: ArrayList<DevicePwdsBean>) {
        // An empty list is ignored and only logged, so it cannot wipe the stored passwords.
        if (deviceInfoList.isNotEmpty()) {
            devicesPwds.clear()
            devicesPwds.addAll(deviceInfoList)
            PreferencesHelper.getInstance(context).set(DEVICES_PWDS, Gson().toJson(devicesPwds))
        } else {
            DHTraceLogger.info("DeviceDataManager", "updateDevicePwds RN传过来数据为空。。。")
        }
    }

    fun addOrUpdatePwd(deviceId: String, pwd: String) {
        var hadDeivceId = false
        // Stops at the first bean whose deviceId matches and skips a password already in its set.
        // For example, device A holding [p1]: adding p1 leaves [p1], and adding p2 gives [p1, p2].
        // An unknown device gets a new bean holding only the new password.
        for (device in devicesPwds) {
            if (device.deviceId == deviceId) {
                if (!device.pwds.contains(pwd)) {
                    device.pwds.add(pwd)
                }
                hadDeivceId = true
                break
            }
        }

        if (!hadDeivceId) {
            val pwdsBeans = arrayListOf<DevicePwdsBean>()
            val devicePwdsBean = DevicePwdsBean()
            devicePwdsBean.deviceId = deviceId
            devicePwdsBean.pwds = arrayListOf()
            devicePwdsBean.pwds.add(pwd)
            pwdsBeans.add(devicePwdsBean)

            devicesPwds.addAll(pwdsBeans)
        }
        // Writes on every call, even when the password was already present.
        PreferencesHelper.getInstance(context).set(DEVICES_PWDS, Gson().toJson(devicesPwds))
    }

    fun getDevicePwds(deviceId: String): ArrayList<String> {
        val pwds = arrayListOf<String>()
        // Merges passwords from every bean with this id, so repeated ids from updateDevicePwds are
        // combined. An unknown id returns an empty list.
        devicesPwds.forEach {
            if (it.deviceId == deviceId) {
                pwds.addAll(it.pwds)
            }
        }
        return pwds
    }

    fun setDeviceTransportProtocol(deviceId: String, transportProtocol: Int) {
        PreferencesMMKVHelper.set(deviceId, transportProtocol)
    }

    fun getDeviceTransportProtocol(deviceId: String): Int {
        // Returns 2 when nothing is stored for this deviceId. The stored value is read as a Number
        // and narrowed to Int.
        val transportProtocol: Int = (PreferencesMMKVHelper.get(deviceId, 2) as Number).toInt()
        DHTraceLogger.info(msg = "getDeviceTransportProtocol transportProtocol:$transportProtocol")
        return transportProtocol
    }
}
