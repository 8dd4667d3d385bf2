/*
 * Runs Bluetooth network setup and binding for one device. checkAllDeviceStatus asks whether the
 * serial number is bound; if it is not, getUnBindDeviceAllInfo fills the DeviceInfo with ability
 * flags and add-mode data, hands it to NativeAddModule and emits addProcess on uiBindState.
 * setDeviceWifi sends the Wi-Fi credentials over Bluetooth, and on success deviceOnline polls
 * about once a second, spending the shared time budget, until the device reports online;
 * bindDevice then binds it and emits true on uiCloudConnect. The fields count and time are shared
 * state that the polling updates on every call.
 */
package com.galtedex.device.ui.link

import androidx.lifecycle.viewModelScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.base.business.BusinessException
import com.galtedex.core.encrypt.DesCryptUtil as DESUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.bean.Promise
import com.galtedex.device.projson.YLDeviceAdapterImpl
import com.galtedex.device.ui.base.BaseAddModel
import com.galtedex.device.ui.base.LogTimeConfig
import com.galtedex.device.util.AddDeviceMode
import com.galtedex.device.util.DeviceExt
import com.galtedex.device.util.NativeAddModule

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.callbackFlow

/**
 *  蓝牙配网
 */
class BluetoothLinkModel : BaseAddModel() {

    override var mTAG = "BluetoothLinkModel"

    //弹窗
    private val mBindingDialog = MutableSharedFlow<String>(replay = 1)
    /**
     * Because replay is 1, a screen that subscribes again receives the last dialog message again.
     */
    val bindDialog: SharedFlow<String> = mBindingDialog

    //已绑定
    internal val mBindState = MutableSharedFlow<String>(replay = 1)
    val uiBindState: SharedFlow<String> = mBindState

    //云端通知
    internal val mCloudConnect = MutableSharedFlow<Boolean>()
    /**
     * There is no replay here, so only collectors active at emit time see a value. True follows a
     * bind or error code 13; false follows a rejected Wi-Fi config.
     */
    val uiCloudConnect: SharedFlow<Boolean> = mCloudConnect

    //第几步
    val mControl = MutableSharedFlow<Int>(replay = 1)
    /**
     * Nothing in this class emits on mControl; it is public so that other code can drive the step
     * shown.
     */
    val uiControl: SharedFlow<Int> = mControl


    //设备超时时间
    var bluetoothLinkTimeOut = 15

    //总超时时间
    var linkTimeOut = 120

    //蓝牙设备扫描超时时间
    var bluetoothScanTimeOut = 10

    //设备扫描超时时间
    var scanTimeOut = 30

    //蓝牙是否连接成功
    var isBluetoothConnectSuccess = false

    //超时时间(配网总超时)
    var time: Int = 120

    //轮询次数
    var count = 0

    /**
     *  绑定设备
     */
    suspend fun bindDevice(deviceInfo: DeviceInfo, storeId: String) {

        val identifyingCode = deviceInfo.scCode
        val isAuth = deviceInfo.isAuth
        val sn = deviceInfo.sn
        val password = deviceInfo.password
        val devBusType = deviceInfo.devBusType
        val isSCCode = deviceInfo.isSCCode
        val deviceType = deviceInfo.deviceType

        // The suppression covers the inner password, which shadows the value read from deviceInfo.
        // The password actually sent is the one computed below, not deviceInfo.password.
        @Suppress("NAME_SHADOWING")
        launchCatchFlow(
            requestBlock = {
                val devPassword = DESUtils.encrypt(identifyingCode)
                val deviceName = DeviceExt.resolveDeviceName(deviceType, sn)
                val password =
                    if (devBusType == AddDeviceMode.DevBusType.FireControl) {
                        // FireControl devices get the raw scCode. All other types get the
                        // DES-encrypted form, which is also always passed as a separate argument.
                        identifyingCode
                    } else {
                        devPassword
                    }
                //调用本地 bindDevice 绑定接口
                password?.let {
                    // The let skips the bind call when the chosen password is null.
                    YLDeviceAdapterImpl.get()?.bindDevice(
                        deviceName, password, sn, storeId, devPassword,
                        devBusType.toString()
                    )
                }
            },
            catchCallback = { e ->
                if (e is BusinessException && e.errorCode == "13") {
                    // Error code 13 is treated like success and emits true.
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mCloudConnect.emit(true)
                    }
                } else if (e is BusinessException && (e.errorCode == "DV1025"
                            || e.errorCode == "PE10067" || e.errorCode == "DV1016" ||
                            e.errorCode == "DV1042" || e.errorCode == "PE100218")
                ) {
                    // These listed codes send the user to the valid-code screen and close the
                    // current one.
                    navigation(NAVIGATION_VALID_CODE)
                    finishActivity()
                } else {
                    errorHandler(e)
                }
            }
        ).collect {
            // Every value collected from the bind request emits true, whatever its content.
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mCloudConnect.emit(true)
            }
        }

    }

    /**
     *  显示绑定异常提示框
     */
    fun showBindingDialog(string: String) {
        // emit suspends, so it runs inside a coroutine; with replay 1, the message stays available
        // to later collectors.
        runInBackground {
            mBindingDialog.emit(string)
        }
    }


    /**
     * Only YL104024 hides the loading indicator and shows the dialog, using the server message or
     * the fallback text. Every other error goes to errorHandler.
     */
    private fun bindErrorHandler(e: Throwable) {
        if (e is BusinessException) {
            if (e.errorCode == "YL104024") {
                hideLoading()
                showBindingDialog(e.errorMessage ?: "抱歉，您的设备已绑定")
            } else {
                errorHandler(e)
            }
        } else {
            errorHandler(e)
        }
    }

    /**
     * 是否已绑定
     */
    suspend fun checkAllDeviceStatus(deviceInfo: DeviceInfo) {
        // The loading indicator is hidden either on getUnBindDeviceAllInfo success or by
        // bindErrorHandler for YL104024.
        showLoading()
        launchCatchFlow(
            requestBlock = {
                //调用本地 checkDeviceBindOrNot 是否绑定接口
                YLDeviceAdapterImpl.get()?.checkDeviceBindOrNot(deviceInfo.sn)
            },
            catchCallback = { e ->
                bindErrorHandler(e)
            }
        ).collect { result ->
            successHandler(result) { devBind ->
                //判断是否已被绑定
                if (devBind.isBind) {
                    // A device that is already bound ends the flow here, and the unbound-info
                    // request is never made.
                    errorHandler("设备已被绑定")
                } else {
                    getUnBindDeviceAllInfo(deviceInfo)
                }
            }
        }
    }

    /**
     * 获取配网联网方式
     */
    private suspend fun getUnBindDeviceAllInfo(deviceInfo: DeviceInfo) {

        launchCatchFlow(
            requestBlock = {
                // 调用本地未绑定设备接口
                YLDeviceAdapterImpl.get()?.unBindDeviceAllInfo(deviceInfo)
            },
            catchCallback = { e ->
                errorHandler(e)
            }
        ).collect { rsp ->
            successHandler(rsp) { bindDevice ->
                val ability = bindDevice.ability ?: ""
                // Checks are substring matches taken in order, so "Auth" wins. For example,
                // "Auth,RegCode" gives isAuth true and isRegCodeEnable false, and an empty ability
                // clears both flags.
                when {
                    ability.indexOf("Auth") >= 0 -> {
                        deviceInfo.isAuth = true
                        deviceInfo.isRegCodeEnable = false
                    }
                    ability.indexOf("RegCode") >= 0 -> {
                        deviceInfo.isAuth = false
                        deviceInfo.isRegCodeEnable = true
                    }
                    else -> {
                        deviceInfo.isAuth = false
                        deviceInfo.isRegCodeEnable = false
                    }
                }

                //设备类型编码
                deviceInfo.deviceCodeModel = bindDevice.deviceCodeModel ?: ""
                //设备类型名称
                deviceInfo.deviceModelName = bindDevice.deviceModelName ?: ""
                //设备能力集
                deviceInfo.ability = bindDevice.ability ?: ""
                //WIFI解析模式
                deviceInfo.wifiConfigMode = "Bluetooth"
                //wifi传给设备模式
                deviceInfo.wifiTransferMode = bindDevice.wifiTransferMode ?: ""
                //厂商名
                deviceInfo.addProcess = bindDevice.addProcess ?: "Dahua"

                // deviceType is replaced by the model name, which bindDevice later passes to
                // resolveDeviceName.
                deviceInfo.deviceType = bindDevice.deviceModelName ?: ""
                // Runs after every field above is set, because it reads from deviceInfo.
                DeviceExt.parseWIFIAndAddMode(deviceInfo)


                //更新设置的deviceInfo
                NativeAddModule.getInstance().updataDeviceInfo(deviceInfo)
                // Emits the add process, or the fallback value when the response has none, so the
                // UI can choose the next step.
                mBindState.emit(deviceInfo.addProcess)
                hideLoading()

            }
        }


    }

    /**
     * Cold flow that counts from count down to 0 at one-second spacing, then closes. For example,
     * 3 gives 3, 2, 1, 0 over about four seconds, and a negative count closes at once with no
     * values.
     */
    fun countdownFlow(count: Int): Flow<Int> = callbackFlow {
        for (i in count downTo 0) {
            send(i)
            delay(1000)
        }
        close()
    }


    /**
     *  设置蓝牙配网的wifi
     */
    fun setDeviceWifi(deviceInfo: DeviceInfo, storeId: String) {

        val name = deviceInfo.valueWifi
        val password = deviceInfo.valuePassword
        // Only the SSID must be non-empty; an empty Wi-Fi password is passed through.
        if (name.isEmpty()) {
            errorHandler("wifi名称不可为空")
            return
        }

        // The SSID and password keys form the map given to setBluetoothDeviceWifiConfig, while
        // deviceInfo.password travels separately as the device password.
        val wifi = mutableMapOf("SSID" to name, "password" to password)
        DHTraceLogger.debug(
            LogTimeConfig.LOGTAG,
            "setDeviceWifiConfig,name=$name"
        )
        runInMainThread {
            NativeAddModule.getInstance().setBluetoothDeviceWifiConfig(
                wifi,
                deviceInfo.password,
                object : Promise {
                    // Success starts polling, and time counts down from whatever value it holds at
                    // that moment.
                    override fun resolve(result: Any) {
                        DHTraceLogger.debug(LogTimeConfig.LOGTAG,"setDeviceWifiConfig设置wifi成功")
                        runInBackground {
                            deviceOnline(deviceInfo, storeId)
                        }
                    }

                    // Failure emits false so that observers can leave the waiting state, then
                    // reports the message.
                    override fun reject(code: String, message: String) {
                        DHTraceLogger.debug(LogTimeConfig.LOGTAG,"setDeviceWifiConfig设置wifi失败")
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mCloudConnect.emit(false)
                        }
                        errorHandler(message)
                    }
                })
        }
    }

    /**
     * 绑定状态查询
     */
    suspend fun deviceOnline(
        deviceInfo: DeviceInfo,
        storeId: String
    ) {
        // Each poll increments count and stamps the start time used for the elapsed-time log.
        launchCatchFlow(
            requestBlock = {
                count += 1
                LogTimeConfig.configOnlineStart = System.currentTimeMillis()
                DHTraceLogger.debug(LogTimeConfig.LOGTAG,"deviceOnline->${System.currentTimeMillis()}  第${count}次轮询")
                //调用本地绑定状态查询
                YLDeviceAdapterImpl.get()?.deviceOnline(deviceInfo.sn)
            },
            catchCallback = { e ->
                //重新调用深度轮询
                runInBackground {
                    // Failed requests also retry, but in a new background coroutine rather than
                    // nested inside this call.
                    if (time <= 0) {
                        errorHandler("超时")
                    } else {
                        delay(1000)
                        // 先扣减剩余时间，递归调用要等整个轮询结束才返回
                        time--
                        deviceOnline(deviceInfo, storeId)
                    }
                }

            }
        ).collect { deviceOnLineStatus ->
            successHandler(response = deviceOnLineStatus) { data ->

                LogTimeConfig.configOnlineEnd = System.currentTimeMillis()

                // Logs the milliseconds between the shared start and end stamps for this poll.
                DHTraceLogger.debug(LogTimeConfig.LOGTAG,"deviceOnline->${System.currentTimeMillis()} 第${count}次轮询耗时->${(LogTimeConfig.configOnlineEnd - LogTimeConfig.configOnlineStart)}")
                // Either "1" or "4" counts as online, resetting count and binding. Any other value
                // retries while time is positive. Starting from time 120, there can be up to 121
                // polls, at least a second apart, before the timeout error.
                when (data.onLine) {
                    "1", "4" -> {
                        count = 0
                        bindDevice(deviceInfo, storeId)
                    }
                    else -> {
                        //重新调用深度轮询
                        if (time <= 0) {
                            errorHandler("超时")
                        } else {
                            delay(1000)
                            // 先扣减剩余时间，递归调用要等整个轮询结束才返回
                            time--
                            deviceOnline(deviceInfo, storeId)
                        }
                    }
                }
            }

        }

    }

}
