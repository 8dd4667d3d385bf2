/*
 * Calls the adapter's checkApplyRecode for a device id; the result is null without an adapter.
 */
package com.galtedex.device.ui.base

import com.galtedex.device.projson.YLDeviceAdapterImpl

suspend fun checkApplyRecodeRequest(deviceId: String) =
    YLDeviceAdapterImpl.get()?.checkApplyRecode(deviceId)
