/*
 * Bridges BluetoothHelper callbacks to shared flows the UI collects, and passes the UI's scan,
 * GATT, serial-number, SC-code and Wi-Fi configuration requests straight through to
 * BluetoothHelper. The expected order is initBlueReceiver and registerBluetoothListener first,
 * then startBluetoothDiscovery. After that, each helper callback launches a coroutine in
 * viewModelScope that emits on one of the private MutableSharedFlows, and the UI reads those
 * through the matching read-only property. The flows are built with no replay and no extra buffer,
 * so a value emitted while nothing is collecting is lost, and emit suspends until every active
 * collector has taken the value. A separate path fetches setup guide data for device models and
 * turns the first entry into a GuideInfo.
 */
package com.galtedex.device.ui.ble

import android.Manifest
import android.bluetooth.le.ScanResult
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.yldeviceconfig.bean.GetBluetoothDeviceGuideBatchParam
import com.talberel.autonet.yldeviceconfig.bean.GetBluetoothDeviceGuideBatchResp
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.device.bean.GuideInfo
import com.galtedex.device.bluetooth.BlueConfigNetworkManager
import com.galtedex.device.bluetooth.helper.BluetoothHelper
import com.galtedex.device.projson.YLDeviceAdapterImpl
import com.galtedex.device.ui.base.BaseAddModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class BluetoothModel : BaseAddModel() {

    override var mTAG: String = "BluetoothModel"

    /**
     * Stays true until startBluetoothDiscovery runs on the Android 12 branch with
     * BLUETOOTH_CONNECT granted. Only that call clears it, and it is never set back to true.
     */
    private var bFirstFlag = true

    //蓝牙开关状态及搜索错误
    private val mBluetooth = MutableSharedFlow<Int>()
    /**
     * Both onBluetoothStateChanged and onBluetoothScanFailed emit here with their raw ints, so
     * collectors can only tell the two sources apart by the value itself.
     */
    val uiBluetooth: SharedFlow<Int> = mBluetooth

    //蓝牙连接错误状态
    private val mBluetoothLinkState = MutableSharedFlow<Int>()
    val uiBluetoothLinkState: SharedFlow<Int> = mBluetoothLinkState

    //开启一次搜素蓝牙的流
    private val mBluetoothStart = MutableSharedFlow<Boolean>()
    val uiBluetoothStart: SharedFlow<Boolean> = mBluetoothStart

    //搜索到的目标设备
    private val mBluetoothScanResult = MutableSharedFlow<ScanResult>()
    val uiBluetoothScanResult: SharedFlow<ScanResult> = mBluetoothScanResult

    //蓝牙是否连接
    private val mBluetoothConnect = MutableSharedFlow<Boolean>()
    val uiBluetoothConnect: SharedFlow<Boolean> = mBluetoothConnect

    //连接设备的序列号
    private val mBluetoothSn = MutableSharedFlow<String>()
    val uiBluetoothSn: SharedFlow<String> = mBluetoothSn

    //连接设备的 SC 码
    private val mBluetoothSc = MutableSharedFlow<String>()
    val uiBluetoothSc: SharedFlow<String> = mBluetoothSc

    //Wifi 的连接状态
    private val mWifiConnectState = MutableSharedFlow<Pair<Boolean, Int>>()
    /**
     * The first value is the success flag and the second is the result code, both taken unchanged
     * from onWifiConnect.
     */
    val uiWifiConnectState: SharedFlow<Pair<Boolean, Int>> = mWifiConnectState

    //引导蓝牙配网的图片 第一个参数实际是 modelvalue
    private val mBluetoothImg = MutableSharedFlow<Pair<String, GuideInfo>>()
    /**
     * Only getBluetoothDeviceGuideBatch emits here, once per non-empty response.
     */
    val uiBluetoothImg: SharedFlow<Pair<String, GuideInfo>> = mBluetoothImg

    /**
     * Becomes active only when registerBluetoothListener hands it to BluetoothHelper. Each
     * callback launches its own coroutine, so the callback thread never waits on a suspending
     * emit. Separate launches on Dispatchers.IO are not guaranteed to deliver in the order the
     * callbacks arrived.
     */
    private var bluetoothStatusListener = object : BluetoothHelper.BluetoothStatusListener {
        /**
         * 每扫描到一个设备回调一次
         */
        override fun onBluetoothFound(result: ScanResult) {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBluetoothScanResult.emit(result)
            }
        }

        /**
         * 蓝牙搜索结束
         */
        override fun onBluetoothFinished() {
            DHTraceLogger.info("bluetooth", "onBluetoothFinished")
        }

        /**
         * 开始蓝牙搜索
         */
        override fun onBluetoothStarted() {
            DHTraceLogger.info("bluetooth", "onBluetoothStarted")
            // This is the only callback that emits on the main dispatcher. All the others use IO.
            viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                mBluetoothStart.emit(true)
            }
        }

        /**
         * 蓝牙开关状态改变
         */
        override fun onBluetoothStateChanged(state: Int) {
            DHTraceLogger.info("bluetooth", "onBluetoothStateChanged->${state}")
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBluetooth.emit(state)
            }
        }

        /**
         * 蓝牙 gatt 连接状态
         * @param connect 是否连接
         */
        override fun onBluetoothConnect(connect: Boolean) {
            DHTraceLogger.info("bluetooth", "onBluetoothConnect->${connect}")
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBluetoothConnect.emit(connect)
            }
        }

        /**
         * 设备 wifi 连接结果
         * @param connect 是否连接成功
         * @param code 结果码
         */
        override fun onWifiConnect(connect: Boolean, code: Int) {
            DHTraceLogger.info("bluetooth", "onWifiConnect->${connect}")
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mWifiConnectState.emit(Pair(connect, code))
            }
        }

        /**
         * 获取到蓝牙Gatt服务返回的SN号
         */
        override fun onBluetoothSnGet(sn: String) {
            DHTraceLogger.info("bluetooth", "onBluetoothSnGet->${sn}")
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBluetoothSn.emit(sn)
            }
        }

        /**
         * 获取到蓝牙Gatt服务返回的 SC 码
         */
        override fun onBluetoothScGet(scCode: String) {
            DHTraceLogger.info("bluetooth", "onBluetoothScGet->${scCode}")
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBluetoothSc.emit(scCode)
            }
        }

        /**
         * 蓝牙搜索错误
         */
        override fun onBluetoothScanFailed(state: Int) {
            DHTraceLogger.info("bluetooth", "onBluetoothScanFailed->${state}")
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBluetooth.emit(state)
            }
        }

        /**
         * 蓝牙连接错误
         */
        override fun onBluetoothConnectFailed(state: Int) {
            DHTraceLogger.info("bluetooth", "onBluetoothConnectFailed->${state}")
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBluetoothLinkState.emit(state)
            }
        }
    }

    fun initBlueReceiver(context: Context?, activity: FragmentActivity?) {
        DHTraceLogger.debug("bluetooth", "注册了蓝牙服务!")
        // Pair this with unInitBlueReceiver using the same context so the receiver registered
        // through the helper is released.
        BluetoothHelper.initReceiver(context, activity)
    }

    fun unInitBlueReceiver(context: Context?) {
        DHTraceLogger.debug("bluetooth", "取消了蓝牙服务!")
        BluetoothHelper.unInitReceiver(context)
    }

    fun registerBluetoothListener() {
        BluetoothHelper.registerListener(bluetoothStatusListener)
    }

    fun configWifi(scanResult: ScanResult, ssid: String?, pwd: String?) {
        // The ScanResult must be a device the helper can reach. The outcome comes back later
        // through onWifiConnect and uiWifiConnectState, not as a return value.
        BluetoothHelper.configWifi(scanResult, ssid, pwd)
    }

    fun connectBlueToothGatt(context: Context?, scanResult: ScanResult?) {
        BluetoothHelper.connectBlueToothGatt(context, scanResult)
    }

    fun closeBluetoothGatt() {
        DHTraceLogger.debug("bluetooth", "closeBluetoothGatt->断开连接")
        BluetoothHelper.closeBluetoothGatt()
    }

    fun getScanResultSnNew(scanResult: ScanResult?) {
        // Returns nothing. The serial number arrives asynchronously through onBluetoothSnGet and
        // uiBluetoothSn, and the SC code works the same way through getScanResultSc.
        BluetoothHelper.getScanResultSnNew(scanResult)
    }

    fun getScanResultSc(scanResult: ScanResult?) {
        BluetoothHelper.getScanResultSc(scanResult)
    }

    fun startBluetoothDiscovery(fragment: Fragment) {
        DHTraceLogger.debug("bluetooth", "startBluetoothDiscovery->蓝牙搜索开始")
        // On Android 12 and later, if BLUETOOTH_CONNECT is missing the method only logs and leaves
        // bFirstFlag alone. The first call with CONNECT granted starts discovery without checking
        // BLUETOOTH_SCAN. Later calls also require BLUETOOTH_SCAN. Below Android 12 discovery
        // starts with no permission check in this method.
        if (BlueConfigNetworkManager.isAndroid12()) {
            if (PermissionX.isGranted(fragment.requireContext(), Manifest.permission.BLUETOOTH_CONNECT)) {
                if (bFirstFlag) {
                    BluetoothHelper.startDiscovery(fragment)
                } else {
                    if (PermissionX.isGranted(fragment.requireContext(), Manifest.permission.BLUETOOTH_SCAN)) {
                        BluetoothHelper.startDiscovery(fragment)
                    } else {
                        DHTraceLogger.debug("bluetooth", "startBluetoothDiscovery BLUETOOTH_SCAN 被拒绝")
                    }
                }
                bFirstFlag = false
            } else {
                DHTraceLogger.debug("bluetooth", "startBluetoothDiscovery BLUETOOTH_CONNECT 没有权限")
            }
        } else {
            BluetoothHelper.startDiscovery(fragment)
        }
    }

    fun stopBluetoothDiscovery(fragment: Fragment) {
        DHTraceLogger.debug("bluetooth", "stopBluetoothDiscovery->停止扫描蓝牙")
        BluetoothHelper.stopDiscovery(fragment)
    }

    /**
     * Returns a cold flow that starts counting on each collect. For example, a count of 3 emits 3,
     * 2, 1 one second apart and completes one second after the 1. A count of zero or less gives an
     * empty range, so the flow completes at once without emitting.
     */
    fun countdownFlow(count: Int): Flow<Int> {
        return flow {
            (count downTo 1).forEach {
                emit(it)
                delay(1000)
            }
        }
    }


    /**
     * Suspends while it collects the request flow. A failure goes to errorHandler through
     * catchCallback. A null adapter result, a null response, or null or empty data produces no
     * emission.
     */
    suspend fun getBluetoothDeviceGuideBatch(guideBatchGetList: List<GetBluetoothDeviceGuideBatchParam.GuideBatchGetListBean>?) {
        launchCatchFlow({
            YLDeviceAdapterImpl.get()?.getBluetoothDeviceGuideBatch(guideBatchGetList)
        }, catchCallback = {
            errorHandler(it)
        }).collect {
            val data = it?.data
            if (it == null || data.isNullOrEmpty()) return@collect
            //引导图片模型只需要第一个即可
            val deviceModelValue = data[0].deviceModelValue
            val guideInfo = handleDeviceGuideInfo(data[0])
            // The emit runs in a new coroutine so that collecting the response does not wait for
            // UI collectors of uiBluetoothImg.
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mBluetoothImg.emit(Pair(deviceModelValue, guideInfo))
            }
        }
    }

    /**
     * Scans the image list by name. Unknown names are ignored, a repeated name keeps the last URL,
     * and a null or missing URL becomes an empty string.
     */
    private fun handleDeviceGuideInfo(data: GetBluetoothDeviceGuideBatchResp.DataBean): GuideInfo {
        var stepOneImage = ""
        var stepTwoImage = ""
        var resultImage = ""
        data.images?.forEach {
            when (it.imageName ?: "") {
                "SoftAPModeGuidingStepOneImage" -> {
                    stepOneImage = it.imageUrl ?: ""
                }

                "SoftAPModeGuidingStepTwoImage" -> {
                    stepTwoImage = it.imageUrl ?: ""
                }

                "SoftAPModeResultPromptImage" -> {
                    resultImage = it.imageUrl ?: ""
                }
            }
        }
        return GuideInfo().run {
            this.stepOneImage = stepOneImage
            this.stepTwoImage = stepTwoImage
            this.resultImage = resultImage
            // These defaults survive only when no matching introduction exists. A matching
            // introduction with null content replaces the default with an empty string.
            wifiVersion = "V2"
            wifiName = "DAP-XXXX"
            deviceModelName = data.deviceModelName ?: ""
            data.introductions?.forEach {
                when (it.introductionName ?: "") {
                    "SoftAPModeWifiVersion" -> {
                        wifiVersion = it.introductionContent ?: ""
                    }
                    "SoftAPModeWifiName" -> {
                        wifiName = it.introductionContent ?: ""
                    }
                }
            }
            // run returns the last expression, so the filled-in GuideInfo is the result of the
            // method.
            this
        }
    }

}
