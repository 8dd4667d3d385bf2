/*
 * Top-level helpers, exposed to Java under the class name SMBUIUtilsKt, for the home lottie asset,
 * night mode, loading tips and device classification. Device checks test the device type first and
 * then look for substrings in deviceCatalog, where a null catalog counts as no match.
 */
@file:JvmName("SMBUIUtilsKt")

package com.ralrevel.utils

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import com.chad.library.adapter.base2.util.id2String
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.common.R
import com.galtedex.core.utils.Utils

/**
 * 获取首页设备完成定制化lottie资源对应的path和Height
 */
fun getHomeLottiePath() =
    SMBProviderManager.getAPPBridgeProvider().getHeaderLottiePathAndHeight().first
/**
 * Each call queries the provider again, so path and height come from separate calls.
 */
fun getHomeLottieHeight() =
    SMBProviderManager.getAPPBridgeProvider().getHeaderLottiePathAndHeight().second

/**
 * 当前是否是系统黑暗模式
 */
fun isSystemNightMode(): Boolean {
    // Below Android 10 this is always false, and on newer versions only MODE_NIGHT_YES gives true,
    // so automatic or custom night modes give false.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val uiModeManager = Utils.getApp()
                .getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        when (uiModeManager.nightMode) {
            UiModeManager.MODE_NIGHT_YES -> true
            else -> false
        }
    } else {
        false
    }
}

/**
 * 提示文案为空或为默认加载文案时返回true
 */
fun hideLottieLoadingTips(msg: String): Boolean {
    if (msg.isEmpty()) return true
    // Both strings are resolved from resources on each call, so the comparison follows the current
    // locale.
    return if (msg == id2String(R.string.common_msg_wait)) {
        true
    } else msg == id2String(R.string.play_module_common_tip_loading)
}

/**
 * 是否是多路设备
 */
fun isMultiChannelDevice(deviceEntity: DeviceEntity?): Boolean {
    deviceEntity ?: return false
    //双目设备肯定是多路
    if(deviceEntity.isDoubleCamera()) return true
    // Catalog matching is by substring, so any catalog containing one of the four markers counts.
    if (deviceEntity.getDeviceType() == DeviceType.INDOOR_DEVICE || deviceEntity.getDeviceType() == DeviceType.NVR) {
        return true
    }
    if (deviceEntity.deviceCatalog?.contains("XVR") == true
        || deviceEntity.deviceCatalog?.contains("DVR") == true
        || deviceEntity.deviceCatalog?.contains("HCVR") == true
        || deviceEntity.deviceCatalog?.contains("IVSS") == true
    ) {
        return true
    }
    return false
}

/**
 * 是否是NVR
 */
fun isMultiNVRDevice(deviceEntity: DeviceEntity?): Boolean {
    // This is narrower than isMultiChannelDevice: double-camera, indoor and IVSS devices give
    // false here, and every device that gives true here also counts as multi-channel.
    deviceEntity ?: return false
    if (deviceEntity.getDeviceType() == DeviceType.NVR) {
        return true
    }
    return deviceEntity.deviceCatalog?.contains("XVR") == true
            || deviceEntity.deviceCatalog?.contains("DVR") == true
            || deviceEntity.deviceCatalog?.contains("HCVR") == true
}
