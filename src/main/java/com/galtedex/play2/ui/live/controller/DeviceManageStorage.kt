/*
 * Asks for a device's storage state through DeviceManageStorageRequest and, when needCheckVersion
 * is set, follows with handleDeviceVersion. A successful response goes straight to the version
 * check; errors are split by BusinessException code, where two codes hand off to their own
 * coroutine blocks and every other error still falls back to the version check.
 */
package com.galtedex.play2.ui.live.controller

import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.launch

internal suspend fun VideoMainDeviceStatusController.deviceManageStorage(
    deviceId: String,
    needCheckVersion: Boolean
) {
    launchCatchFlow({ DeviceManageStorageRequest(deviceId)() }, catchCallback = { e ->
        if (e is BusinessException) {
            // PE100470 and PE100474 each start a separate block; each launch returns at once, and
            // its block runs in videoPlayViewModel's scope.
            when(e.errorCode) {
                "PE100470" -> {
                    videoPlayViewModel.viewModelScope.launch(block = DeviceManageStorageTipAndVersion(this, needCheckVersion, deviceId))
                }

                "PE100474" -> {
                    videoPlayViewModel.viewModelScope.launch(block = DeviceSdcardCheckEmitter(this, deviceId))
                }

                else -> {
                    videoPlayViewModel.viewModelScope.launch {
                        // 其他存储错误
                        if (needCheckVersion)
                            handleDeviceVersion(deviceId)
                    }
                }
            }
        } else {
            videoPlayViewModel.viewModelScope.launch {
                if (needCheckVersion)
                    handleDeviceVersion(deviceId)
            }
        }
    }).collect {
        // A null response or success other than true skips the version check.
        if ( it?.success == true && needCheckVersion) {
            handleDeviceVersion(deviceId)
        }
    }
}
