/*
 * Drives the cloud-connection step of device setup, from local search to account binding, and
 * reports progress through a state flow. startConnectCloud starts a chain where each stage starts
 * the next from its success callback. The chain runs search and time sync, then device init or
 * password check, then Wi-Fi config, then repeated online polling, then binding. Callbacks from
 * NativeAddModule and store are plain functions, so they re-enter coroutines through
 * runInBackground before calling the suspend steps. Each stage stores a timestamp in the shared
 * LogTimeConfig and logs the gap from an earlier stage's timestamp.
 */
package com.galtedex.device.ui.link

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.bean.Promise
import com.galtedex.device.bean.PromiseCallBack
import com.galtedex.device.ui.base.BaseAddModel
import com.galtedex.device.ui.base.LogTimeConfig
import com.galtedex.device.util.NativeAddModule
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

class WaitCloudConnectModel : BaseAddModel() {
    override var mTAG: String = "WaitCloudConnectModel"
    /**
     * Goes from SET_WIFI_START to CHECK_ONLINE_START when polling starts, then to BIND_SUCCESS
     * after binding; failures go to mErrorCode or errorHandler instead.
     */
    private val mUIStatus = MutableStateFlow<CloudStatus>(CloudStatus.SET_WIFI_START)
    val uiStatus: StateFlow<CloudStatus> = mUIStatus
    /**
     * Only isNotOnLine reads this flag, before each retry; startCheckOnLine clears it, so setting
     * it true stops polling after the current check returns.
     */
    var isStop = false
    var time = 120
    val interval = 1000L
    /**
     * The initial status is emitted again on every call, so a restart shows the first stage even
     * if an earlier run had moved past it.
     */
    fun startConnectCloud() {
        runInBackground {
            mUIStatus.emit(CloudStatus.SET_WIFI_START)
            searchDeviceByIds()
        }
    }

    fun searchDeviceByIds() {
        log("searchDeviceByIds,start")
        LogTimeConfig.startSearchDeviceByIds = System.currentTimeMillis()
        DHTraceLogger.debug(
            LogTimeConfig.LOGTAG,
            "上云等待:搜索设备->${System.currentTimeMillis()} 耗时->${LogTimeConfig.startSearchDeviceByIds - LogTimeConfig.endConnectSoft}"
        )
        // The flow's onCompletion stops the native search whether the flow finished, failed in
        // catch or timed out.
        runInBackground {
            //搜索设备，找到后校时并初始化设备
            flowTimeout(20) {
                // The Boolean this emits is taken as whether the device is already initialized and
                // is passed to initDevice.
                NativeAddModule.searchUniitDeviceByIdsInner(mDeviceInfo.sn)
            }.catch {
                hideLoading()
                // Any failure or timeout in the search flow hides loading and emits error code 9
                // instead of going on.
                mErrorCode.emit(9)
            }.onCompletion { //关闭搜索
                NativeAddModule.getInstance().stopSearchDevice()
            }.collect {
                LogTimeConfig.setCurrentTime = System.currentTimeMillis()
                DHTraceLogger.debug(
                    LogTimeConfig.LOGTAG,
                    "上云等待:校时->${System.currentTimeMillis()} 耗时->${LogTimeConfig.setCurrentTime - LogTimeConfig.startSearchDeviceByIds}"
                )
                //校时
                NativeAddModule.getInstance().SetCurrentTime()
                initDevice(it)
            }
        }
    }

    /**
     * An initialized device always goes to the password check, whatever isSCCode holds. An
     * uninitialized device with isSCCode true goes straight to Wi-Fi config. Otherwise it is
     * initialized with scCode as the password.
     */
    private suspend fun initDevice(hasInited: Boolean) {
        log("initDevice,$hasInited")
        mDeviceInfo.hasInited = hasInited
        val hasSCCode = mDeviceInfo.isSCCode
        val scCodeValue = mDeviceInfo.scCode
        if (hasSCCode) {
            //说明当前设备已经激活
            if (!hasInited) {
                setDeviceWifi()
            } else {
                devicePwdConfirm()
            }
        } else {
            //当前设备未经过激活流程
            if (!hasInited) {
                enableLCDevice(mDeviceInfo.sn, scCodeValue)
            } else {
                devicePwdConfirm()
            }
        }
    }

    /**
     * Initializes the device by IP with the given password, then calls the native enableLCDevice.
     * Either outcome of that second call still goes on to setDeviceWifi, so only the init failure
     * stops the flow, with error code 8.
     */
    private suspend fun enableLCDevice(sn: String, password: String) {
        NativeAddModule.getInstance().initDeviceByIP(
            sn,
            password,
            object : PromiseCallBack<Boolean> {
                override fun onSuccess(success: Boolean) {
                    log("initDevice初始化设备成功")
                    // On success the password and init flag are written to mDeviceInfo so that
                    // later steps, such as setDeviceWifiConfig, use this password.
                    mDeviceInfo.scCode = password
                    mDeviceInfo.hasInited = true
                    NativeAddModule.getInstance().enableLCDevice(password,
                        object : Promise {
                            override fun resolve(value: Any) {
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

                override fun onFailure(code: String, message: String) {
                    log("initDevice初始化设备失败")
                    runInBackground {
                        mErrorCode.emit(8)
                    }
                }
            })
    }


    /**
     * onSuccess ignores its Boolean argument and always goes on to setDeviceWifi.
     */
    private fun devicePwdConfirm() {
        val scCode = mDeviceInfo.scCode
        NativeAddModule.getInstance().isDevPasswordCorrect(
            scCode,
            object : PromiseCallBack<Boolean> {
                override fun onSuccess(success: Boolean) {
                    runInBackground {
                        setDeviceWifi()
                    }
                }

                override fun onFailure(code: String, message: String) {
                    // Failure code "5" only shows the message and leaves the screen open. Any
                    // other code also opens the valid-code screen and finishes this activity.
                    if (code == "5") {
                        toast(message)
                    } else {
                        toast(message)
                        navigation(NAVIGATION_VALID_CODE)
                        finishActivity()
                    }
                }
            })
    }

    /**
     * 设置设备wifi信息
     */
    suspend fun setDeviceWifi() {
        LogTimeConfig.setDeviceWifi = System.currentTimeMillis()
        DHTraceLogger.debug(
            LogTimeConfig.LOGTAG,
            "上云等待:Wi-Fi配置下发->${System.currentTimeMillis()} 耗时->${LogTimeConfig.setDeviceWifi - LogTimeConfig.setCurrentTime}"
        )
        val valueWifi = mDeviceInfo.valueWifi
        val valuePassword = mDeviceInfo.valuePassword
        // An empty SSID ends the flow through errorHandler before any native call; an empty
        // password is still sent.
        if (valueWifi.isEmpty()) {
            errorHandler("wifi名称不可为空")
            return
        }
        // The native config takes the SSID and password under these exact keys, along with scCode
        // from mDeviceInfo.
        val map: MutableMap<String, String> = mutableMapOf()
        map["SSID"] = valueWifi
        map["password"] = valuePassword
        NativeAddModule.getInstance().setDeviceWifiConfig(
            map,
            mDeviceInfo.scCode,
            object : Promise {
                override fun resolve(value: Any) {
                    log("setDeviceWifiConfig设置wifi成功")
                    LogTimeConfig.configWifiEnd = System.currentTimeMillis()
                    DHTraceLogger.debug(
                        LogTimeConfig.LOGTAG,
                        "软apWi-Fi配置->${System.currentTimeMillis()} " +
                                "软apWi-Fi配置耗时->${LogTimeConfig.configWifiEnd - LogTimeConfig.configWifiStart}"
                    )
                    //清除wifi
                    NativeAddModule.getInstance().clearWifi(mDeviceInfo.preWifiSSID)
                    runInBackground {
                        startCheckOnLine()
                    }
                }

                override fun reject(code: String, message: String) {
                    log("setDeviceWifiConfig设置wifi失败")
                    runInBackground {
                        // A rejected Wi-Fi config emits error code 10 and does not start polling.
                        mErrorCode.emit(10)
                    }
                }
            })
    }

    suspend fun startCheckOnLine() {
        mUIStatus.emit(CloudStatus.CHECK_ONLINE_START)
        isStop = false
        // time is not reset here, so the poll budget is whatever was left or set before this call.
        deviceOnline(mDeviceInfo)
    }

    suspend fun deviceOnline(deviceInfo: DeviceInfo) {
        log("deviceOnline开始,thread=${Thread.currentThread().name}")
        LogTimeConfig.deviceOnline = System.currentTimeMillis()
        DHTraceLogger.debug(
            LogTimeConfig.LOGTAG,
            "上云等待:开始上云->${System.currentTimeMillis()} 耗时->${LogTimeConfig.deviceOnline - LogTimeConfig.setDeviceWifi}"
        )
        // The first lambda, and a false result from the second, both lead to isNotOnLine and so to
        // one more delayed check. A true result from the second lambda goes to binding.
        store.deviceOnline(deviceInfo.sn,
            {
                isNotOnLine(deviceInfo)
            }, {
                DHTraceLogger.debug("406176", "WaitCloudConnectModel === deviceOnline === it:$it")
                if (it) {
                    bindDevice(deviceInfo)
                } else {
                    isNotOnLine(deviceInfo)
                }
            })
    }

    private suspend fun isNotOnLine(
        deviceInfo: DeviceInfo
    ) {
        if (isStop) return
        // Once time reaches 0 the timeout error is raised and polling ends; a stop request set
        // with isStop ends it silently first.
        if (time <= 0) {
            errorHandler("超时")
            return
        }
        // Waits one interval (1000 ms) between online checks. With time starting at 120, this
        // gives at most 120 retries, about two minutes plus request time, before the timeout
        // error. The time counter is not reset here; each screen sets it before startCheckOnLine,
        // together with its own countdown.
        delay(interval)
        time--
        deviceOnline(deviceInfo)
    }

    suspend fun bindDevice(deviceInfo: DeviceInfo) {
        toast("正在绑定设备，请稍等")
        log("bindDevice开始,thread=${Thread.currentThread().name}")
        LogTimeConfig.bindStart = System.currentTimeMillis()
        // The elapsed time logged here is measured from endConnectSoft, not from the start of
        // polling.
        DHTraceLogger.debug(
            LogTimeConfig.LOGTAG,
            "上云等待:开始绑定设备到账号->${System.currentTimeMillis()} 耗时->${LogTimeConfig.bindStart - LogTimeConfig.endConnectSoft}"
        )
        // A bind error reports through errorHandler, then opens the valid-code screen and
        // finishes. bindErrorCallback is passed empty. The trailing lambda runs on success.
        store.bindDevice(deviceInfo, storeId, {
            errorHandler(it)
            navigation(NAVIGATION_VALID_CODE)
            finishActivity()
        }, bindErrorCallback = {}) {
            LogTimeConfig.bindEnd = System.currentTimeMillis()
            DHTraceLogger.debug(
                LogTimeConfig.LOGTAG,
                "上云等待:绑定设备到账户成功->${System.currentTimeMillis()} 耗时->${LogTimeConfig.bindEnd - LogTimeConfig.bindStart}"
            )
            // BIND_SUCCESS is emitted before navigating, so observers see the final status before
            // the activity finishes.
            mUIStatus.emit(CloudStatus.BIND_SUCCESS)
            navigation(NAVIGATION_ADD_SUCCESS)
            finishActivity()
        }
    }
}
