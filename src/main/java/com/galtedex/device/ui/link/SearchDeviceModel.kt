/*
 * Drives the add-device screen from a scanned device to a bound one, choosing the next navigation
 * target from the device's bind state, add process, online state, add type and security code.
 * checkAllDeviceStatus is the entry point: it checks binding, loads the device's full info, then
 * routes Dahua devices through dealDahuaDevice and the online/offline handlers. For Bluetooth
 * Wi-Fi setup, setDeviceWifi hands credentials to the native module, and on success deviceOnline
 * polls once a second before calling bindDevice. Results reach the UI through shared flows and the
 * base class's navigation and error handlers.
 */
package com.galtedex.device.ui.link

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.base.business.BusinessException
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.bean.Promise
import com.galtedex.device.projson.YLDeviceAdapterImpl
import com.galtedex.device.ui.base.BaseAddModel
import com.galtedex.device.ui.base.LogTimeConfig
import com.galtedex.device.util.AddDeviceMode
import com.galtedex.device.util.NativeAddModule
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class SearchDeviceModel: BaseAddModel() {
    override var mTAG = "BluetoothLinkModel"

    private val mBindState = MutableSharedFlow<String>(replay = 1)
    val uiBindState: SharedFlow<String> = mBindState

    /**
     * With replay 0, only collectors active at emit time see a value. bindDevice emits true when
     * binding succeeds, and setDeviceWifi emits false when the native Wi-Fi config is rejected.
     */
    private val mCloudConnect = MutableSharedFlow<Boolean>(replay = 0)
    val uiCloudConnect: SharedFlow<Boolean> = mCloudConnect

    val mControl = MutableSharedFlow<Int>(replay = 1)
    val uiControl: SharedFlow<Int> = mControl

    /**
     * Binds with an explicit storeId. A bind error is reported and then sends the user to the
     * security-code screen, and the bindErrorCallback slot is left empty.
     */
    suspend fun bindDevice(deviceInfo: DeviceInfo, storeId: String) {
        store.bindDevice(deviceInfo, storeId, {
            errorHandler(it)
            navigation(NAVIGATION_VALID_CODE)
        }, bindErrorCallback = {}) {
            mCloudConnect.emit(true)
        }
    }

    /**
     * Not replayed, so a dialog request is delivered only to a collector that is already
     * listening.
     */
    private val mBindingDialog = MutableSharedFlow<BusinessException>(replay = 0)
    val bindDialog: SharedFlow<BusinessException> = mBindingDialog

    fun showBindingDialog(string: BusinessException) {
        // emit suspends, so it runs in a background coroutine to let non-suspending callers such
        // as bindErrorHandler trigger the dialog.
        runInBackground {
            mBindingDialog.emit(string)
        }
    }

    // These error codes are shown in the binding dialog instead of the usual error handling
    private fun bindErrorHandler(it: Throwable) {
        if (it is BusinessException) {
            if (it.errorCode == "YL104022"
                || it.errorCode == "YL104023"
                || it.errorCode == "YL104024"
                || it.errorCode == "YL104025"
                || it.errorCode == "YL104030"
                ) {
                // Loading was shown by checkAllDeviceStatus, so it is hidden before the dialog
                // takes over from errorHandler.
                hideLoading()
                showBindingDialog(it)
            } else {
                errorHandler(it)
            }
        } else {
            errorHandler(it)
        }
    }

    /**
     * Shows loading, asks the store whether the device is already bound, and continues to
     * getUnBindDeviceAllInfo only when it is not. The optional callback is passed through and is
     * invoked only on the BLE branch.
     */
    suspend fun checkAllDeviceStatus(deviceInfo: DeviceInfo, callback: (() -> Unit)? = null) {
        showLoading()
        store.checkDeviceBindOrNot(deviceInfo, {
            bindErrorHandler(it)
        }) {
            // A bound device ends the flow with an error message, and no navigation happens.
            if (it.isBind) {
                errorHandler("设备已被绑定")
            } else {
                getUnBindDeviceAllInfo(deviceInfo, callback)
            }
        }
    }

    /**
     * Once the unbound device's full info is loaded into deviceInfo, the success lambda picks a
     * route. The checks run in order: the BLE selection first, then addProcess values, with every
     * other addProcess going to dealUnknown.
     */
    private suspend fun getUnBindDeviceAllInfo(deviceInfo: DeviceInfo, callback: (() -> Unit)? = null) {
        store.getUnBindDeviceAllInfo(deviceInfo, {
            // Checked before addProcess, so a BLE-selected Dahua device still goes to the
            // Bluetooth add page after its guide is fetched.
            if (deviceInfo.selDevType == AddDeviceMode.SelDevType.selDevBle) {
                store.getAddingDeviceGuide(deviceInfo, {
                    callback?.invoke()
                    navigation(NAVIGATION_ADD_BLUETOOTH)
                })
            } else if (deviceInfo.addProcess == "Dahua") {
                if (deviceInfo.status == null) {
                    dealDahuaDevice(deviceInfo)
                } else {
                    // Only "online" and "sleep" count as online. For example, status "offline"
                    // gives isOnLine false and takes the offline route without a store query.
                    val isOnLine = (deviceInfo.status == "online" || deviceInfo.status == "sleep")
                    dealDahuaDevice(deviceInfo, isOnLine)
                }
            } else if (deviceInfo.addProcess == "AirSwitchGateway") {
                dealAirSwitchGateway()
            } else if (deviceInfo.addProcess == "AlarmHost") {
                dealAlarmHost()
            } else {
                dealUnknown()
            }
        })
    }

    /**
     * When the caller already knows the online state, it is used directly. When it is null, the
     * store is queried by serial number and the answer goes to handDeviceStatus.
     */
    suspend fun dealDahuaDevice(deviceInfo: DeviceInfo, isOnLine: Boolean? = null) {
        showLoading()
        if (isOnLine != null) {
            handDeviceStatus(deviceInfo, isOnLine)
        } else {
            store.deviceOnline(deviceInfo.sn) { onLine ->
                handDeviceStatus(deviceInfo, onLine)
            }
        }
    }

    private suspend fun handDeviceStatus(deviceInfo: DeviceInfo, onLine: Boolean) {
        DHTraceLogger.debug(
            tag = "406176",
            msg = "SearchDeviceModel === handDeviceStatus ==== hasInited:" + deviceInfo.hasInited
        )
        // Both conditions are needed: a device that is online but not yet initialised still goes
        // to the offline handler.
        if (onLine && deviceInfo.hasInited) {
            handleOnlineDevice(deviceInfo)
        } else {
            handelOfflineDevice(deviceInfo)
        }
    }

    /**
     * Without a security code, binding is not attempted and the user is sent to enter one. This
     * bind uses the model's storeId rather than a parameter, and on success it navigates straight
     * to the add-success screen.
     */
    suspend fun handleOnlineDevice(deviceInfo: DeviceInfo) {
        if (deviceInfo.scCode.isEmpty()) {
            navigation(NAVIGATION_VALID_CODE)
            return
        }
        store.bindDevice(deviceInfo, storeId, {
            errorHandler(it)
            navigation(NAVIGATION_VALID_CODE)
        }, bindErrorCallback = {}) {
            navigation(NAVIGATION_ADD_SUCCESS)
        }
    }


    suspend fun handelOfflineDevice(deviceInfo: DeviceInfo) {
        val scCode = deviceInfo.scCode
        // addType is checked before selDevType. For example, a LAN device with an empty scCode
        // goes to the security-code screen even if it was found by search.
        if (deviceInfo.addType == AddDeviceMode.AddType.softAp) {
            if (scCode.isNotEmpty()) {
                store.getAddingDeviceGuide(deviceInfo, {
                    navigation(NAVIGATION_ADD_AP_STEP1)
                })
            } else {
                navigation(NAVIGATION_VALID_CODE)
            }
        } else if (deviceInfo.addType == AddDeviceMode.AddType.bluetooth) {
            navigation(NAVIGATION_ADD_BLUETOOTH)
        } else if (deviceInfo.addType == AddDeviceMode.AddType.SIMCard) {
            if (scCode.isEmpty()) {
                navigation(NAVIGATION_VALID_CODE)
            } else {
                navigation(NAVIGATION_WAIT_CONNECT_CLOUD)
            }
        } else if (deviceInfo.addType == AddDeviceMode.AddType.lan) {
            if (scCode.isEmpty()) {
                navigation(NAVIGATION_VALID_CODE)
            } else {
                navigation(NAVIGATION_ADD_LAN_STEP1)
            }
        } else if (deviceInfo.selDevType == AddDeviceMode.SelDevType.selDevSearch){
            if (deviceInfo.hasInited) {
                navigation(NAVIGATION_VALID_CODE)
            } else {
                navigation(NAVIGATION_SET_DEVICE_PSD)
            }
        } else {
            // This is the fallback for any other add type: the Wi-Fi guide is fetched before WLAN
            // step 1, unless the device's Wi-Fi config mode is "LAN".
            if (deviceInfo.wifiConfigMode != "LAN") {
                store.getAddingDeviceGuide(deviceInfo, {
                    navigation(NAVIGATION_ADD_WLAN_STEP1)
                })
            } else {
                navigation(NAVIGATION_ADD_LAN_STEP1)
            }
        }
    }
    
    /**
     * Requires a non-empty Wi-Fi name, while an empty password is passed on unchanged. The
     * SSID/password map and deviceInfo.password go to the native Bluetooth config call.
     */
    fun setDeviceWifi(deviceInfo: DeviceInfo, storeId: String) {
            val name =  deviceInfo.valueWifi
            val password = deviceInfo.valuePassword
            if (name.isEmpty()) {
                errorHandler("wifi名称不可为空")
                return
            }
            val hashMap: LinkedHashMap<String?, String?> = LinkedHashMap<String?, String?>()
            hashMap["SSID"] = name
            hashMap["password"] = password
            DHTraceLogger.debug(
                tag = mTAG, msg = "setDeviceWifiConfig,name=" + name
            )
            // The native call is made on the main thread. Its Promise callbacks then move work
            // back to background coroutines.
            runInMainThread {
                NativeAddModule.getInstance().setBluetoothDeviceWifiConfig(
                    hashMap,
                    deviceInfo.password,
                    object : Promise {
                        override fun resolve(value: Any) {
                            DHTraceLogger.debug(
                                msg = "setDeviceWifiConfig设置wifi成功",
                                tag = mTAG
                            )
                            // After the device accepts the Wi-Fi settings, polling starts to wait
                            // for it to come online and bind.
                            runInBackground {
                                deviceOnline(deviceInfo, storeId)
                            }
                        }

                        override fun reject(code: String, message: String) {
                            DHTraceLogger.debug(
                                msg = "setDeviceWifiConfig设置wifi失败",
                                tag = mTAG
                            )
                            // The UI is told that the cloud connection failed, and the native
                            // error message is shown.
                            runInBackground {
                                mCloudConnect.emit(false)
                            }
                            errorHandler(message)
                        }

                    })
            }

    }

    /**
     * Counts poll attempts across all recursive deviceOnline calls, and is used only in the log
     * lines.
     */
    var count = 0

    /**
     * Retries left, shared by the error and not-online paths. Starting at 120 with a 1000 ms delay
     * gives up to 120 retries, about two minutes plus request time, before the timeout message.
     */
    var time = 120

    // Polls the device's online state every second until it is online (then binds it) or time runs out
    suspend fun deviceOnline(deviceInfo: DeviceInfo, storeId: String) {
        // Each retry calls deviceOnline again and starts a new flow, rather than looping inside
        // this one. A request that fails is retried the same way as a response that is not online.
        launchCatchFlow(
            requestBlock = {
                count ++
                LogTimeConfig.configApOnlineStart = System.currentTimeMillis()
                DHTraceLogger.debug(
                    LogTimeConfig.LOGTAG,
                    "deviceOnline->" + System.currentTimeMillis() + "  软ap第" + count + "次轮询"
                )
                YLDeviceAdapterImpl.get()?.deviceOnline(deviceInfo.sn)},
            catchCallback = {
                runInBackground {
                    // When time reaches 0, polling stops with a timeout error instead of
                    // scheduling another call.
                    if (time <= 0) {
                        errorHandler("超时")
                    } else {
                        time--
                        delay(1000)
                        deviceOnline(deviceInfo, storeId)
                    }
                }
            }).collect {
            successHandler(it, successCallback = {
                LogTimeConfig.configApOnlineEnd = System.currentTimeMillis()
                DHTraceLogger.debug(
                    LogTimeConfig.LOGTAG,
                    "deviceOnline->" + System.currentTimeMillis() + " 软ap第" + count + "次轮询耗时->" + (LogTimeConfig.configApOnlineEnd - LogTimeConfig.configApOnlineStart)
                )
                if (it.onLine == "1" || it.onLine == "4") {
                    // Only the onLine values "1" and "4" end polling by binding the device. Any
                    // other value falls through to a retry.
                    bindDevice(deviceInfo, storeId)
                } else {
                    if (time <= 0) {
                        errorHandler("超时")
                    } else {
                        time--
                        delay(1000)
                        deviceOnline(deviceInfo, storeId)
                    }
                }
            })
        }
    }

    fun dealAirSwitchGateway() {
        navigation(NAVIGATION_DEVICES_FOR_BIND)
    }

    fun dealAlarmHost() {
        navigation(NAVIGATION_ALARM_HOST_DEVICES)
    }

    /**
     * This is the route for any addProcess other than Dahua, AirSwitchGateway or AlarmHost.
     */
    fun dealUnknown() {
        navigation(NAVIGATION_DEVICES_SELECT)
    }



}
