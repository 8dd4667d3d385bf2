/*
 * Reports device and app details: a per-install device id kept in shared preferences, the app
 * version name, device model, OS release and package name. The id is read from preferences on
 * every call and generated only when the stored value is empty.
 */
package com.melrarix.dhutils

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.text.TextUtils
import com.galtedex.core.utils.MD5Helper
import com.velvara.monitor_mid_service.utils.DHDataUtils
import java.util.UUID

object DeviceInfoUtils {
    private var device_id: String = ""


    fun getDeviceId(context: Context?): String {
        // device_id is overwritten from preferences on each call rather than served from memory,
        // so the stored value always wins.
        device_id = DHDataUtils.getSharedPreferences(context).getString("dhdata.device.id", "") ?: ""
        val tmpId = if (TextUtils.isEmpty(device_id)) {
            // 首次生成后保存
            val newId = MD5Helper.encode(UUID.randomUUID().toString())
            // Saving the new id means later calls read it back instead of creating another.
            DHDataUtils.commitSharedPreference(context, "dhdata.device.id", newId)
            newId
        } else {
            device_id
        }
        return tmpId
    }

    // 版本名
    fun getAppVersion(context: Context):String{
        var info: PackageInfo? = null
        try {
            info = context.packageManager.getPackageInfo(context.packageName,0)
        }catch (e : Exception){
            e.printStackTrace()
        }
        // A failed lookup yields an empty string rather than null.
        if (info == null) {
            return ""
        }
        return info.versionName ?: ""
    }

    // 手机型号 Android Huawei
    fun getPhoneModel(): String {
        return Build.MODEL
    }

    // android 系统版本
    fun getOSVersion():String{
        return Build.VERSION.RELEASE
    }

    fun getPackageName(context: Context):String{
        return context.packageName
    }

    fun getOSName() :String{
        return "Android"
    }
}
