/*
 * Hands a pre-add result unchanged to the given suspend callback.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.yldeviceconfig.bean.AddDevicePreBean

suspend fun addDevicePreResult(
    result: AddDevicePreBean,
    callback: suspend (AddDevicePreBean) -> Unit,
) = callback.invoke(result)
