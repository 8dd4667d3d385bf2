/*
 * Adapts Promise callbacks to DeviceAddModel and runs each outcome handler through
 * runInMainThread; resolve and reject both lead to NAVIGATION_WAIT_CONNECT_CLOUD.
 */
package com.galtedex.device.ui.scan

import com.galtedex.device.bean.Promise

//配网监听回调
class EnableLCDevicePromise(private val deviceAddModel: DeviceAddModel) : Promise {
    override fun resolve(value: Any) {
        deviceAddModel.runInMainThread {
            deviceAddModel.enableLCDeviceResolved()
        }
    }

    override fun reject(code: String, message: String) {
        // Logs before switching threads; code and message are not passed on.
        deviceAddModel.log("openDeviceDHCP失败")
        deviceAddModel.runInMainThread {
            deviceAddModel.enableLCDeviceRejected()
        }
    }
}
