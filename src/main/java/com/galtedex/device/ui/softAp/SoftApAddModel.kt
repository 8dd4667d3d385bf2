/*
 * Drives the soft-AP device-adding sequence: join the device's hotspot, search for the device by
 * serial number, set its clock, initialise it or confirm its password, then push the home Wi-Fi
 * SSID and password to it. Each stage runs inside runInBackground and starts the next stage only
 * from its success path. Failures end the chain by emitting a number on mErrorCode, showing the
 * link-failure dialog, showing a toast or navigating to the code-entry screen. Progress is shared
 * through mDeviceInfo and through timestamps on LogTimeConfig, which each stage writes and the
 * next stage reads to log elapsed time.
 */
package com.galtedex.device.ui.softAp

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.device.bean.Promise
import com.galtedex.device.bean.PromiseCallBack
import com.galtedex.device.ui.base.BaseAddModel
import com.galtedex.device.ui.base.LogTimeConfig
import com.galtedex.device.util.NativeAddModule
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

class SoftApAddModel : BaseAddModel() {
    override var mTAG: String = "SoftApAddModel"

    /**
     * Incremented once per hotspot attempt, on both success and failure.
     */
    var times = 0
    var isConnectFail = false
    var isConnected = false

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent show or
     * hide request.
     */
    private val mFailLinkDialog : MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)
    val failLinkDialog : SharedFlow<Boolean> = mFailLinkDialog
    internal fun showLinkDialog(show: Boolean){
        runInBackground { mFailLinkDialog.emit(show) }
    }

    //连接设备热点
    fun startSearchHotWifi() {
        connectDeviceHotWifi()
    }

    //连接设备热点
    fun connectDeviceHotWifi() {
        log("connectDeviceHotWifi,start")
        LogTimeConfig.startConnectSoft = System.currentTimeMillis()
        DHTraceLogger.debug(
            LogTimeConfig.LOGTAG,
            "上云等待:提示开始连接设备热点->${System.currentTimeMillis()} 耗时->${LogTimeConfig.startConnectSoft - LogTimeConfig.wifiInputFinished}"
        )
        // The start timestamp is recorded and logged before this guard, so a repeat call after a
        // successful connection still overwrites LogTimeConfig.startConnectSoft.
        if (isConnected) return
        runInBackground {
            showLoading()
            // The flow emits once, with the result of connectDeviceHotWifiInner, so collect runs
            // at most once per call.
            flow {
                val preSoftApWifiSSID = mDeviceInfo.preWifiSSID
                val scCode = mDeviceInfo.scCode
                emit(NativeAddModule.connectDeviceHotWifiInner(preSoftApWifiSSID, scCode))
            }
                .onCompletion { }
                .catch {
                    times++
                    hideLoading()
                    isConnectFail = true
                    showLinkDialog(true)
                }.collect {
                    // Set first, so later calls to connectDeviceHotWifi return early.
                    this.isConnected = true
                    times++
                    LogTimeConfig.endConnectSoft = System.currentTimeMillis()
                    DHTraceLogger.debug(
                        LogTimeConfig.LOGTAG,
                        "上云等待:提示连接设备热点成功->${System.currentTimeMillis()} 耗时->${LogTimeConfig.endConnectSoft - LogTimeConfig.startConnectSoft}"
                    )
                    // Only a successful hotspot connection moves on to the device search.
                    startConnectCloud()
                }
        }
    }

    // 根据 SN 搜索设备
    fun startConnectCloud() {
        runInBackground {
            searchDeviceByIds()
        }
    }

    // 根据id搜索设备
    fun searchDeviceByIds() {
        log("searchDeviceByIds,start")
        LogTimeConfig.startSearchDeviceByIds = System.currentTimeMillis()
        DHTraceLogger.debug(
            LogTimeConfig.LOGTAG,
            "上云等待:搜索设备->${System.currentTimeMillis()} 耗时->${LogTimeConfig.startSearchDeviceByIds - LogTimeConfig.endConnectSoft}"
        )
        runInBackground {
            // The search by mDeviceInfo.sn is wrapped in flowTimeout(20); an exception from it
            // skips collect and emits error code 9 instead.
            flowTimeout(20) {
                NativeAddModule.searchUniitDeviceByIdsInner(mDeviceInfo.sn)
            }.catch {
                hideLoading()
                mErrorCode.emit(9)
            }.onCompletion {}.collect {
                LogTimeConfig.setCurrentTime = System.currentTimeMillis()
                DHTraceLogger.debug(
                    LogTimeConfig.LOGTAG,
                    "上云等待:校时->${System.currentTimeMillis()} 耗时->${LogTimeConfig.setCurrentTime - LogTimeConfig.startSearchDeviceByIds}"
                )
                // The clock is set before initDevice, and initDevice receives the search result as
                // hasInited.
                NativeAddModule.getInstance().SetCurrentTime()
                initDevice(it)
            }
        }
    }

    // 初始化设备
    internal suspend fun initDevice(hasInited: Boolean) {
        log("initDevice,$hasInited")
        mDeviceInfo.hasInited = hasInited
        val isSCCode = mDeviceInfo.isSCCode
        val scCode = mDeviceInfo.scCode
        // Four cases: SC-code and uninitialised goes straight to Wi-Fi setup; not SC-code and
        // uninitialised initialises the device first; any initialised device has its password
        // confirmed first.
        if (isSCCode) {
            // 如果该设备未初始化
            if (!hasInited) {
                setDeviceWifi()
                return
            }
            // 密码确认
            devicePwdConfirm()
            return
        }
        if (!hasInited) {
            enableLCDevice(mDeviceInfo.sn, scCode)
            return
        }
        // 密码确认
        devicePwdConfirm()
    }

    // 初始化lc设备
    private suspend fun enableLCDevice(sn: String, password: String) {
        // On success the device is marked initialised with the given password stored as scCode, so
        // later steps use it.
        NativeAddModule.getInstance().initDeviceByIP(sn, password, object : PromiseCallBack<Boolean> {
                override fun onSuccess(t: Boolean) {
                    log("initDevice初始化设备成功")
                    mDeviceInfo.scCode = password
                    mDeviceInfo.hasInited = true
                    // Both resolve and reject continue to setDeviceWifi, so the outcome of this
                    // call never stops the chain.
                    NativeAddModule.getInstance().enableLCDevice(password, object : Promise {
                        override fun resolve(result: Any) {
                            log("openDeviceDHCP成功")
                            runInBackground {
                                setDeviceWifi()
                            }
                        }

                        override fun reject(code: String, message: String) {
                            log("openDeviceDHCP失败")
                            runInBackground {
                                setDeviceWifi()
                            }
                        }
                    })
                }

                // A failed initialisation emits error code 8 and does not reach Wi-Fi setup.
                override fun onFailure(code: String, message: String) {
                    log("initDevice初始化设备失败")
                    runInBackground {
                        mErrorCode.emit(8)
                    }
                }
            })
    }

    // 设备密码确认
    private fun devicePwdConfirm() {
        val scCode = mDeviceInfo.scCode

        // Checks the stored scCode against the device; only onSuccess continues to Wi-Fi setup.
        NativeAddModule.getInstance().isDevPasswordCorrect(
            scCode,
            object : PromiseCallBack<Boolean> {
                override fun onSuccess(t: Boolean) {
                    runInBackground {
                        setDeviceWifi()
                    }
                }

                override fun onFailure(code: String, message: String) {
                    // Code "5" only shows the message; any other failure also sets inputPassword
                    // and opens the code-entry screen.
                    if (code == "5") {
                        toast(message)
                    } else {
                        toast(message)
                        mDeviceInfo.inputPassword = true
                        navigation(NAVIGATION_VALID_CODE)
                    }
                }
            }
        )
    }

    // 设置设备的wifi信息
    suspend fun setDeviceWifi(){
        LogTimeConfig.setDeviceWifi = System.currentTimeMillis()
        DHTraceLogger.debug(
            LogTimeConfig.LOGTAG,
            "上云等待:Wi-Fi配置下发->${System.currentTimeMillis()} 耗时->${LogTimeConfig.setDeviceWifi - LogTimeConfig.setCurrentTime}"
        )
        val valueWifi = mDeviceInfo.valueWifi
        val valuePassword = mDeviceInfo.valuePassword
        // An empty SSID stops here through errorHandler, before anything is sent to the device; an
        // empty password is still sent.
        if (valueWifi.isEmpty()) {
            errorHandler("wifi名称不可为空")
            return
        }

        // The keys "SSID" and "password" form the payload passed to setDeviceWifiConfig, together
        // with mDeviceInfo.scCode.
        val mWifiData = LinkedHashMap<String,String>()
        mWifiData["SSID"] = valueWifi
        mWifiData["password"] = valuePassword

        NativeAddModule.getInstance().setDeviceWifiConfig(mWifiData, mDeviceInfo.scCode, object:Promise{
            override fun resolve(result: Any) {
                log("setDeviceWifiConfig设置wifi成功")
                LogTimeConfig.configWifiEnd = System.currentTimeMillis()
                DHTraceLogger.debug(LogTimeConfig.LOGTAG, "软apWi-Fi配置->${System.currentTimeMillis()} 软apWi-Fi配置耗时->${LogTimeConfig.configWifiEnd - LogTimeConfig.configWifiStart}")
                // After the device accepts the config, the device hotspot saved in preWifiSSID is
                // cleared before navigating to the waiting screen.
                NativeAddModule.getInstance().clearWifi(mDeviceInfo.preWifiSSID)
                runInBackground {
                    navigation(NAVIGATION_WAIT_CONNECT_AP_CLOUD)
                }
            }

            override fun reject(code: String, message: String) {
                log("setDeviceWifiConfig设置wifi失败")
                runInBackground {
                    // A rejected Wi-Fi config emits error code 10 and ends the chain.
                    mErrorCode.emit(10)
                }
            }
        })
    }
}
