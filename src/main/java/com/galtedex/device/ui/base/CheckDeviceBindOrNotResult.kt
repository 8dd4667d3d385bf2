/*
 * Hands the bind-status bean unchanged to the caller's suspend callback.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.yldeviceconfig.bean.DeviceBindBean

suspend fun checkDeviceBindOrNotResult(
    result: DeviceBindBean,
    callback: suspend (DeviceBindBean) -> Unit,
) = callback.invoke(result)
