/*
 * Sorts a bind failure into one of three suspend callbacks. Five listed business error codes go to
 * failCallBack, code 13 sends the device to callback, and every other case goes to
 * bindErrorCallback.
 */
package com.galtedex.device.ui.base

import com.talberel.base.business.BusinessException
import com.galtedex.device.bean.DeviceInfo

suspend fun bindDeviceErrorHandler(
    e: Throwable,
    callback: suspend (DeviceInfo) -> Unit,
    deviceInfo: DeviceInfo,
    failCallBack: suspend (Throwable) -> Unit,
    bindErrorCallback: suspend (Throwable) -> Unit
) {
    if (e is BusinessException) {
        // Codes are matched as exact strings, so any code not listed falls to the else branch.
        when (e.errorCode) {
            "DV1025", "PE10067", "DV1016","DV1042","PE100218" -> failCallBack(e)
            // error code 13 hands the device back to the caller
            "13" -> {
                callback(deviceInfo)
            }
            else -> bindErrorCallback(e)
        }
    } else {
        // A throwable that is not a BusinessException skips code matching entirely.
        bindErrorCallback(e)
    }
}
