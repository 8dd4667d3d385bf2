/*
 * Fetches image data for a list of device model strings through DeviceImageHelper and returns it
 * either to a React Native callback or to a Kotlin lambda. Both overloads pass null as the third
 * argument and react only when onTotalSuccess fires. The bridge overload turns the ReadableArray
 * into strings and wraps the copied results under a "data" key. It logs the result and then
 * invokes the callback.
 */
package com.talberel.rnadddevice.util

import android.content.Context
import com.melrarix.dhtracelogger.DHTraceLogger
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.galtedex.device.config.DeviceImageHelper
import com.galtedex.device.interfaces.OnImageGetInterface

class DeviceImagesUtil {
    companion object {
        fun getDeviceImages(
            mContext: Context,
            readableArray: ReadableArray,
            callback: Callback
        ) {
            DHTraceLogger.info(
                "277141",
                "NativeBusiness === getDeviceImages === deviceModels:${readableArray}"
            )
            val deviceModels = ArrayList<String>()
            // Each element is cast to String, so a null or non-string entry from JavaScript throws
            // before the helper is ever called.
            for (o in readableArray.toArrayList()) {
                deviceModels.add(o as String)
            }
            DeviceImageHelper.getInstance().getDeviceImages(
                mContext, deviceModels, null,
                object : OnImageGetInterface {
                    override fun onTotalSuccess(resultData: List<HashMap<String, String>>) {
                        val wmResultMap = Arguments.createMap()
                        val wmResultArray = Arguments.createArray()
                        // An empty result still produces {"data": []}, so the JavaScript side
                        // always receives a callback.
                        if (!resultData.isEmpty()) {
                            for (hashMap in resultData) {
                                // Null or empty maps are skipped, so the array can be shorter than
                                // resultData: [{a=1}, {}] becomes data [{a:"1"}].
                                if (hashMap != null && !hashMap.isEmpty()) {
                                    val wmResultBean = Arguments.createMap()
                                    for (mutableEntry in hashMap.entries) {
                                        wmResultBean.putString(mutableEntry.key, mutableEntry.value)
                                    }
                                    wmResultArray.pushMap(wmResultBean)
                                }
                            }
                        }
                        wmResultMap.putArray("data", wmResultArray)
                        DHTraceLogger.info(
                            "277141",
                            "NativeBusiness === getDeviceImages === 回调的数据:${wmResultMap}"
                        )
                        // A React Native Callback may be invoked only once, so it is called only
                        // for the total result.
                        callback.invoke(wmResultMap)
                    }

                    // Per-item results are ignored.
                    override fun onSingleSuccess(data: HashMap<String, String>) {}
                }
            )
        }

        /**
         * 获取设备图片
         */
        fun getDeviceImages(mContext: Context, deviceModels: ArrayList<String>,callback:(List<HashMap<String, String>>)->Unit) {
            DeviceImageHelper.getInstance().getDeviceImages(
                mContext, deviceModels, null,
                object : OnImageGetInterface {
                    override fun onTotalSuccess(resultData: List<HashMap<String, String>>) {
                       // The raw list is passed on unfiltered, unlike the bridge overload.
                       callback(resultData)
                    }

                    override fun onSingleSuccess(data: HashMap<String, String>) {}
                })
        }
    }

}
