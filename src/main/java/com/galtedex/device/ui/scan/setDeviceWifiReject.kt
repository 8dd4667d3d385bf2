/*
 * Suspends while emitting error code 10 to the model's mErrorCode.
 */
package com.galtedex.device.ui.scan

suspend fun setDeviceWifiReject(model: DeviceAddModel) = model.mErrorCode.emit(10)
