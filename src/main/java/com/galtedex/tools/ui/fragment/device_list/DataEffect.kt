/*
 * Results passed from the device-list view model; SuccessDeviceInfoBean carries found devices.
 */
package com.galtedex.tools.ui.fragment.device_list

import com.galtedex.tools.bean.DeviceInfoBean

sealed class DataEffect {
    data class SuccessDeviceInfoBean(val data: List<DeviceInfoBean>) : DataEffect()
}
