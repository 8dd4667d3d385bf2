/*
 * Searches the LAN for devices through the native add module and shows each one to the UI as a
 * DeviceInfo. Each search callback turns a result map into a DeviceInfo, merges it into deviceList
 * and emits the filtered list on uiDeviceInfo from viewModelScope. deviceList is shared across
 * callbacks until clearSearchDevice runs, so clearing before a new startSearchDevice starts from
 * an empty list. Wi-Fi receiver setup and teardown go to AddDeviceHelper, and countdownFlow gives
 * a one-second countdown.
 */
package com.galtedex.device.ui.lan

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.bean.Promise
import com.galtedex.device.ui.base.BaseAddModel
import com.galtedex.device.util.NativeAddModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class LanAddModel : BaseAddModel() {

    /**
     * Holds the value startSearchDevices returns; stopSearchDevice only logs it.
     */
    var searchHandler: Long = 0

    private val mWifiState = MutableStateFlow(false)
    val uiWifiState: StateFlow<Boolean> = mWifiState

    /**
     * There is no replay, so a list emitted while nothing is collecting is lost.
     */
    private val mDevice = MutableSharedFlow<List<DeviceInfo>>()
    val uiDeviceInfo: SharedFlow<List<DeviceInfo>> = mDevice

    /**
     * With replay = 1, a collector that subscribes late still gets the last value posted;
     * mBindState works the same way.
     */
    private val mBindingDialog = MutableSharedFlow<String>(replay = 1)
    val bindDialog: SharedFlow<String> = mBindingDialog


    private val mBindState = MutableSharedFlow<String>(replay = 1)
    val uiBindState: SharedFlow<String> = mBindState


    private var deviceList = mutableListOf<DeviceInfo>()
    override var mTAG = "LanAddModel"


    /**
     * Emits count+1 values one second apart and then closes. For count = 3 it sends 3, 2, 1, 0 and
     * closes about a second after 0. A negative count sends nothing.
     */
    fun countdownFlow(count: Int): Flow<Int> = callbackFlow {
        for (i in count downTo 0) {
            send(i)
            delay(1_000)
        }
        close()
    }


    fun openWifi() {
        NativeAddModule.getInstance().openWifi {
        }
    }

    fun initWiFiReceiver(context: Context?) {
        context?.let { AddDeviceHelper.initWiFiReceiver(context) }
    }

    fun unInitWiFiReceiver(context: Context?) {
        context?.let { AddDeviceHelper.unInitWiFiReceiver(context) }
    }


    fun startSearchDevice() {
        DHTraceLogger.debug(mTAG, "startSearchDevice")
        searchHandler = NativeAddModule.getInstance().startSearchDevices(object : Promise {
            override fun resolve(result: Any) {
                DHTraceLogger.debug("startSearchDevice", "resolve")

                DHTraceLogger.debug("LanListFragment", result.toString())
                // 转Device
                val map = result as Map<String, Any>
                val deviceType = map["deviceType"]
                val hasInited = map["hasInited"]
                val enablePubNet = map["enablePubNet"]
                val deviceModelName = map["deviceMode"]
                val ip = map["ip"]
                val sn = map["sn"]
                // This label is the dedup key, so two results with the same ip and sn count as one
                // device.
                val temp = "IP : ${ip},Device SN : $sn"

                val d = DeviceInfo().apply {
                    this.deviceType = deviceType.toString()
                    this.hasInited = hasInited as Boolean
                    this.enablePubNet = enablePubNet.toString()
                    this.deviceModelName = deviceModelName.toString()
                    this.temp = temp
                    this.ip = ip.toString()
                    this.sn = sn.toString()
                }
                // deviceList keeps one entry per label until clearSearchDevice is called, and each
                // callback re-emits the whole deduplicated list, not just the new device.
                if (deviceList.none { it.temp == d.temp }) deviceList.add(d)

                deviceList.groupBy { it.temp }.let { list ->
                    list.mapValues { map ->
                        map.value.first()
                    }.values.filter {
                        it.ip?.contains("/") == false
                    }.let { em ->
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mDevice.emit(em)
                        }
                    }
                }
            }

            override fun reject(code: String, message: String) {
                DHTraceLogger.debug("startSearchDevice", "reject")
            }
        })
    }

    fun stopSearchDevice() {
        DHTraceLogger.debug(mTAG, "stopSearchDevice=$searchHandler")
        NativeAddModule.getInstance().stopSearchDevices()
    }

    /**
     * Makes no native call; stopSearchDevice ends the search.
     */
    fun clearSearchDevice() {
        deviceList.clear()
    }

}
