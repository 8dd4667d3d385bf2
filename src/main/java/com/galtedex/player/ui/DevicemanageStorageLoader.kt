/*
 * Loads the storage status of one device through launchCatchFlow. When the request fails, it picks
 * one of four follow-up actions by error type and code. On a successful result it hands the device
 * to handleDeviceVersion, but only when needCheckVerson is set.
 */
package com.galtedex.player.ui

import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.launch

private class DevicemanageStorageLoader(
    private val deviceId: String,
    private val viewModel: VideoHandlerShareViewModel,
    private val needCheckVerson: Boolean
) {

    suspend fun load() {
        launchCatchFlow(
            requestBlock = {
                DevicemanageStorageRequest(deviceId)
            },
            error = {
                // Each error code is handled in its own coroutine on the view model scope
                if (it is BusinessException) {
                    // Business errors are matched on their exact code, and any code other than the
                    // two listed falls through to the fallback action.
                    if ("PE100474" == it.errorCode) {
                        viewModel.viewModelScope.launch {
                            DevicemanageStorageReset(viewModel, deviceId).execute()
                        }

                    } else if ("PE100470" == it.errorCode) {
                        viewModel.viewModelScope.launch {
                            DevicemanageStorageVersionCheck(
                                viewModel,
                                needCheckVerson,
                                deviceId
                            ).execute()
                        }

                    } else {
                        viewModel.viewModelScope.launch {
                            DevicemanageStorageFallback(
                                needCheckVerson,
                                viewModel,
                                deviceId
                            ).execute()
                        }

                    }
                } else {
                    // Any throwable that is not a BusinessException goes to the recheck action,
                    // which gets the same flag and device id.
                    viewModel.viewModelScope.launch {
                        DevicemanageStorageRecheck(
                            needCheckVerson,
                            viewModel,
                            deviceId
                        ).execute()
                    }

                }


            }
        ).collect {
            // A null result, a result whose isSuccess is false, or a cleared needCheckVerson flag
            // all skip the version handling.
            if (it != null && it.isSuccess && needCheckVerson) {
                viewModel.handleDeviceVersion(deviceId)
            }
        }
    }
}
