/*
 * Sends the code to the adapter's addDevicePre call; the result is null when get() yields no
 * adapter.
 */
package com.galtedex.device.ui.base

import com.galtedex.device.projson.YLDeviceAdapterImpl

suspend fun addDevicePreRequest(code: String) =
    YLDeviceAdapterImpl.get()?.addDevicePre(code)
