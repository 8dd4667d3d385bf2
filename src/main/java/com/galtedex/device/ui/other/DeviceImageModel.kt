/*
 * Fetches device images for one device type and a list of models in the background, then hands the
 * result to the caller's OnRequestInterface. The loading state is shown before the request and
 * hidden in both the success and error callbacks.
 */
package com.galtedex.device.ui.other

import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.galtedex.device.interfaces.OnRequestInterface
import com.galtedex.device.ui.base.BaseAddModel
import java.util.ArrayList

class DeviceImageModel : BaseAddModel() {

    fun getDeviceImageFromServer(deviceType: String, deviceModels: ArrayList<String>, onRequestInterface: OnRequestInterface) {
        showLoading()
        runInBackground {
            store.getDeviceImageFromServer(deviceType, deviceModels, {
                hideLoading()
                DHTraceLogger.debug("406176", "DeviceImageModel === getDeviceImageFromServer === data:${Gson().toJson(it)}")
                onRequestInterface.onSuccess(it)
            }, {
                hideLoading()
                DHTraceLogger.debug("406176", "DeviceImageModel === getDeviceImageFromServer === data:catchCallback")
                onRequestInterface.onSuccess(null)
            })
        }
    }

}
