/*
 * Drives the add-device flow that starts from a scanned or picked code string. Each entry point
 * first decides whether the string is pre-order data, which is sent to the server as is, or a
 * legacy code, which is parsed locally by DeviceExt.transformSN and checked against SN_PATTERN. It
 * then checks the binding state through store and sends the UI to a navigation target chosen from
 * online status, addType and selDevType. The scan paths overwrite mDeviceInfo, and the later steps
 * read it: the online-bind error, enableLCDevice, devicePwdConfirm and setDeviceWifi. Dialog
 * requests and cached device details reach the UI through SharedFlows, and separate methods handle
 * unbind-record lookups and QR share invitations.
 */
package com.galtedex.device.ui.scan

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.yldeviceconfig.bean.AddDevicePreBean
import com.talberel.autonet.yldeviceconfig.bean.DeviceBindBean
import com.talberel.autonet.yldeviceconfig.bean.DeviceShare
import com.talberel.base.business.BusinessException
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.bean.Promise
import com.galtedex.device.bean.PromiseCallBack
import com.galtedex.device.ui.base.BaseAddModel
import com.galtedex.device.ui.base.LogTimeConfig
import com.galtedex.device.util.AddDeviceMode
import com.galtedex.device.util.DeviceExt
import com.galtedex.device.util.NativeAddModule
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * @Description: 设备添加
 */
class DeviceAddModel : BaseAddModel() {
    override var mTAG: String = "DeviceAddModel"

    // 弹框控制
    private val mTutorialDialog = MutableSharedFlow<Boolean>()
    /**
     * Read-only view of the tutorial dialog flow. The backing flow has no replay or buffer, so an
     * emit while nothing collects is dropped.
     */
    val tutorialDialog: SharedFlow<Boolean> = mTutorialDialog

    /**
     * 绑定提示
     */
    val mBindingDialog = MutableSharedFlow<BusinessException>()
    /**
     * The backing mBindingDialog is public and mutable, while this is the read-only view for
     * collectors. It carries the BusinessException selected by bindErrorHandler.
     */
    val bindDialog: SharedFlow<BusinessException> = mBindingDialog

    /**
     * emit is a suspend call, so it runs inside runInBackground rather than on the caller's
     * thread.
     */
    fun showTutorialDialog(boolean: Boolean) {
        runInBackground {
            mTutorialDialog.emit(boolean)
        }
    }

    fun showBindingDialog(string: BusinessException) {
        runInBackground {
            mBindingDialog.emit(string)
        }
    }

    /**
     * Five specific error codes hide the loading state and open the binding dialog instead of the
     * generic error. Example: errorCode "YL104024" leads to hideLoading and showBindingDialog. Any
     * other code, and any throwable that is not a BusinessException, goes to errorHandler.
     */
    private fun bindErrorHandler(error: Throwable) {
        if (error is BusinessException) {
            if (error.errorCode != "YL104022" && error.errorCode != "YL104023" && error.errorCode != "YL104024" && error.errorCode != "YL104025" && error.errorCode != "YL104030") {
                errorHandler(error)
                return
            }
            hideLoading()
            showBindingDialog(error)
            return
        }
        errorHandler(error)
    }

    /**
     * A null or empty picture result shows SCAN_ERROR_DEFALUT_TEXT. Any other string enters the
     * full add flow through onBarCodeRead.
     */
    fun getPicScanResult(result: String?) {
        if (result.isNullOrEmpty()) {
            errorHandler(SCAN_ERROR_DEFALUT_TEXT)
        } else {
            onBarCodeRead(result)
        }
    }

    /**
     * Pre-order data is tested unchanged. Otherwise the serial from transformSN is tested, and a
     * missing parse yields "", which returns false.
     */
    fun isStartWith69(result: String?): Boolean {
        val oldInfo = result?.let { DeviceExt.transformSN(it) }
        DHTraceLogger.info("checkDeviceInUnbindList", "result--$result")
        val newCodeForSN = if (DeviceExt.isAddDevicePreData(result)) {
            result ?: ""
        } else {
            oldInfo?.sn ?: ""
        }
        return newCodeForSN.startsWith("69")
    }

    /**
     * This is the unbind-list entry point for picture results. Null and empty input get the same
     * default error as getPicScanResult.
     */
    fun getPicScanResultUnbind(result: String?) {
        if (result.isNullOrEmpty()) {
            errorHandler(SCAN_ERROR_DEFALUT_TEXT)
        } else {
            handleUnbindSn(result)
        }
    }

    private fun handleUnbindSn(result: String) {
        showLoading()
        if (result.isNotEmpty()) {
            checkDeviceInUnbindList(result)
        } else {
            errorHandler(SCAN_ERROR_DEFALUT_TEXT)
        }
    }

    /**
     * 将result或者sn传递进去，查询解绑申请记录
     */
    private fun checkDeviceInUnbindList(result: String) {
        // Legacy codes must give a non-empty serial that passes isSnLegal, or the method reports
        // an error and returns before any store call. Pre-order codes skip that check.
        val oldInfo = DeviceExt.transformSN(result)
        val sn = oldInfo?.sn ?: ""
        DHTraceLogger.info("checkDeviceInUnbindList", "result--$result")
        val newCodeForSN = if (DeviceExt.isAddDevicePreData(result)) {
            result
        } else {
            if (sn.isEmpty() || !isSnLegal(sn)) {
                errorHandler("请扫描正确的设备二维码")
                return
            }
            sn
        }
        runInBackground {
            // The lookup uses the derived code, but the result handler receives the original
            // scanned string.
            store.checkApplyRecode(newCodeForSN) {
                checkDeviceInUnbindListResult(result, it)
            }
        }
    }

    /**
     * Unlike checkDeviceInUnbindList, this method does not check the serial format; only an empty
     * derived code is rejected. Once the server check succeeds, the original string goes through
     * the whole add flow via onBarCodeRead.
     */
    internal fun checkDeviceUnbind(result: String) {
        val oldInfo = DeviceExt.transformSN(result)
        val sn = oldInfo?.sn ?: ""
        DHTraceLogger.info("checkDeviceUnbind", "result--$result")

        val newCodeForSN = if (DeviceExt.isAddDevicePreData(result)) {
            result
        } else {
            sn
        }
        if (newCodeForSN.isNullOrEmpty().not()) {
            runInBackground {
                store.checkDeviceBindOrNotForUnbind(
                    newCodeForSN,
                    { e -> handleFailCallBack(e, result) },
                    { onBarCodeRead(result) }
                )
            }
        } else {
            errorHandler(SCAN_ERROR_DEFALUT_TEXT)
        }
    }

    /**
     * 给app通用的错误提示
     */
    internal fun handleFailCallBack(e: Throwable, result: String) {
        // Every failure ends in bindErrorHandler. For "YL104024", a new BusinessException is built
        // from the same code and message, with the scanned string as its second argument, so the
        // binding dialog receives that string.
        if (e is BusinessException) {
            if (e.errorCode == "YL104024") {
                bindErrorHandler(
                    BusinessException(
                        e.errorCode,
                        result,
                        e.errorMessage
                    )
                )
            } else {
                bindErrorHandler(e)
            }
        } else {
            bindErrorHandler(e)
        }
    }

    /**
     * 二维码扫描，调用服务端解析
     */
    private fun onBarCodeRead(result: String) {
        DHTraceLogger.debug(mTAG, "onBarCodeRead=$result")
        deviceInfoByCode(result)
    }

    // 扫描二维码处理
    private fun deviceInfoByCode(result: String) {
        DHTraceLogger.info("AddDevicePre", "origincode--$result")
        // Pre-order codes are resolved on the server. Other codes are parsed locally and must
        // carry a legal serial.
        if (DeviceExt.isAddDevicePreData(result)) {
            DHTraceLogger.info("AddDevicePre", "newcode--$result")
            runInBackground {
                requestAddDevicePreData(result)
            }
        } else {
            // 原二维码解析
            val info = DeviceExt.transformSN(result)
            // A null parse, an empty info or a serial that fails SN_PATTERN stops here with the
            // scan error.
            if (info == null || info.isEmpty || !isSnLegal(info.sn)) {
                errorHandler("请扫描正确的设备二维码")
                return
            }
            // mDeviceInfo is assigned before the coroutine starts, so the background block reads
            // the parsed info.
            mDeviceInfo = info
            runInBackground {
                // Marking the info as selDevScan keeps handelOfflineDevice out of its selDevSearch
                // branch.
                mDeviceInfo.selDevType = AddDeviceMode.SelDevType.selDevScan
                checkAllDeviceStatus(mDeviceInfo, result)
            }
        }
    }

    /**
     * The whole string must be 10 to 20 ASCII letters or digits. Example: "ABC1234567" passes,
     * while "ABC-123456" (a hyphen) and "ABC123456" (9 characters) fail.
     */
    private val SN_PATTERN: String = "^[a-zA-Z0-9]{10,20}$"
    fun isSnLegal(content: String?): Boolean {
        if (content == null) return false
        return Pattern.matches(SN_PATTERN, content)//正则表达式匹配序列号格式
    }

    /**
     * 调用接口获取设备信息
     */
    private suspend fun requestAddDevicePreData(result: String) {
        // Loading is shown before the request. Failures go through handleFailCallBack with the raw
        // code, so binding-related errors can still open the dialog.
        showLoading()
        store.addDevicePre(
            code = result,
            failCallBack = { e -> handleFailCallBack(e, result) },
            callBack = { bean ->
                handleAddDevicePreData(bean)
            }
        )
    }

    /**
     * 构造设备信息
     */
    private suspend fun handleAddDevicePreData(addDevicePreBean: AddDevicePreBean) {
        // 转换为预下单设备信息
        mDeviceInfo = DeviceExt.transformPreToDeviceInfo(addDevicePreBean)
        // The converted info is pushed to NativeAddModule before the bound check, so the native
        // side holds it even when the flow stops.
        NativeAddModule.getInstance().updataDeviceInfo(mDeviceInfo)
        mDeviceInfo.selDevType = AddDeviceMode.SelDevType.selDevScan
        // A device that is already bound ends the flow with an error. Otherwise routing depends on
        // addProcess.
        if (mDeviceInfo.isBind()) {
            errorHandler("设备已被绑定")
            return
        } else {
            handleUnBindDeviceInfoForPre()
        }
    }

    /**
     * 扫描解析二维码，预下单处理分流
     */
    private suspend fun handleUnBindDeviceInfoForPre() {
        // For "Dahua", the status from the pre-order data decides online state, so no separate
        // online query is made. "online" and "sleep" count as online, and any other value counts
        // as offline. Unrecognised addProcess values fall to the device-select page.
        when (mDeviceInfo.addProcess) {
            "Dahua" -> {
                val status =
                    mDeviceInfo.status == "online" || mDeviceInfo.status == "sleep"
                dealDahuaDevice(mDeviceInfo, status)
            }

            "AirSwitchGateway" -> {
                dealAirSwitchGateway()
            }

            "AlarmHost" -> {
                dealAlarmHost()
            }

            else -> {
                dealUnknown()
            }
        }
    }

    /**
     * 查询设备是否控制权限
     * 获取待绑定设备信息
     */
    suspend fun checkAllDeviceStatus(deviceInfo: DeviceInfo, code: String) {
        showLoading()
        // A bound device ends with an error. An unbound one has its full info loaded and then goes
        // through dealDahuaDevice without an online flag, which triggers an online query.
        store.checkDeviceBindOrNot(
            deviceInfo,
            failCallBack = { e -> handleFailCallBack(e, code) },
            callBack = { bean: DeviceBindBean ->
                if (bean.isBind) {
                    errorHandler("设备已被绑定")
                } else {
                    getUnBindDeviceAllInfo(deviceInfo)
                }
            }
        )

    }

    /**
     * 获取待绑定设备信息
     */
    private suspend fun getUnBindDeviceAllInfo(deviceInfo: DeviceInfo) {
        store.getUnBindDeviceAllInfo(deviceInfo) {
            // Passing no isOnLine makes dealDahuaDevice ask the server whether the device is
            // online.
            dealDahuaDevice(deviceInfo)
        }
    }

    /**
     * 处理⼤华设备不同场景的⼊⼝页面
     */
    suspend fun dealDahuaDevice(deviceInfo: DeviceInfo, isOnLine: Boolean? = null) {
        showLoading()
        // When the caller already knows the online state, the network query is skipped. Otherwise
        // the scan end time is recorded, and the elapsed time since LogTimeConfig.startQr is
        // logged before the online check by serial.
        if (isOnLine != null) {
            handDeviceStatus(deviceInfo, isOnLine)
        } else {
            LogTimeConfig.endQr = System.currentTimeMillis()
            DHTraceLogger.debug(
                LogTimeConfig.LOGTAG,
                "扫描结果结束->" + System.currentTimeMillis() + "扫描耗时->" + (LogTimeConfig.endQr - LogTimeConfig.startQr)//扫描结束时间
            )
            store.deviceOnline(deviceInfo.sn) {
                handDeviceStatus(deviceInfo, it)
            }
        }

    }

    private suspend fun handDeviceStatus(deviceInfo: DeviceInfo, isDeviceOnline: Boolean) {
        if (isDeviceOnline) {
            handleOnlineDevice(deviceInfo)
        } else {
            handelOfflineDevice(deviceInfo)
        }
    }

    /**
     * 在线设备处理
     */
    suspend fun handleOnlineDevice(deviceInfo: DeviceInfo) {
        // With no verification code, no bind is attempted, and the user is sent to enter one.
        if (deviceInfo.scCode.isEmpty()) {
            navigation(NAVIGATION_VALID_CODE)
            return
        }
        store.bindDevice(
            deviceInfo,
            storeId,
            {
                // The bind error is stored on mDeviceInfo, not on the deviceInfo argument, before
                // falling back to the code page.
                mDeviceInfo.error = it
                navigation(NAVIGATION_VALID_CODE)
            }
        ) {
            navigation(NAVIGATION_ADD_SUCCESS)
        }
    }

    /**
     * 离线设备处理
     */
    suspend fun handelOfflineDevice(deviceInfo: DeviceInfo) {
        val pwd = deviceInfo.scCode
        // Branch order matters: addType is tested first (softAp, bluetooth, SIMCard, lan), then
        // selDevSearch, then the Wi-Fi mode default. The softAp, SIMCard and lan branches send an
        // empty scCode to the code page. The bluetooth and default branches do not look at scCode.
        if (deviceInfo.addType == AddDeviceMode.AddType.softAp) {
            if (pwd.isNotEmpty()) {
                // 需要进行设备AP配网
                store.getAddingDeviceGuide(deviceInfo) {
                    navigation(NAVIGATION_ADD_AP_STEP1)
                }
            } else {
                // 验证码为空
                navigation(NAVIGATION_VALID_CODE)
            }
        } else {
            if (deviceInfo.addType == AddDeviceMode.AddType.bluetooth) { //走蓝牙配网流程 getAddingDeviceGuide
                // 需要进行配网加配
                store.getAddingDeviceGuide(deviceInfo) {
                    navigation(NAVIGATION_ADD_BLUETOOTH)
                }
            } else if (deviceInfo.addType == AddDeviceMode.AddType.SIMCard) { //走4g流程
                if (pwd.isEmpty()) {
                    navigation(NAVIGATION_VALID_CODE)
                } else {
                    // 需要进行蜂窝网上云
                    navigation(NAVIGATION_WAIT_CONNECT_CLOUD)
                }
            } else if (deviceInfo.addType == AddDeviceMode.AddType.lan) {
                if (pwd.isEmpty()) {
                    navigation(NAVIGATION_VALID_CODE)
                } else {
                    // 局域网加配
                    navigation(NAVIGATION_ADD_LAN_STEP1)
                }
            } else if (deviceInfo.selDevType == AddDeviceMode.SelDevType.selDevSearch) {
                // A device found by search that is already initialised waits for the cloud.
                // Otherwise it is initialised through enableLCDevice with mDeviceInfo's serial and
                // code.
                if (deviceInfo.hasInited) {
                    navigation(NAVIGATION_WAIT_CONNECT_CLOUD)
                } else {
                    // 需要进行⽹络配置
                    enableLCDevice(mDeviceInfo.sn, mDeviceInfo.scCode)
                }
            } else {
                // Devices whose wifiConfigMode is not LAN-only load the guide and start WLAN
                // setup. LAN-only devices go to the LAN steps.
                if (!DeviceExt.isSupportOnlyLAN(deviceInfo.wifiConfigMode)) {
                    store.getAddingDeviceGuide(deviceInfo) {
                        navigation(NAVIGATION_ADD_WLAN_STEP1)
                    }
                } else {
                    navigation(NAVIGATION_ADD_LAN_STEP1)
                }
            }
        }
    }

    /**
     * 添加设备的接口缓存
     */
    internal val mDeviceDetail = MutableSharedFlow<DeviceInfo>(1)
    /**
     * The backing flow replays one value, so a collector that subscribes late still receives the
     * last device info emitted.
     */
    val deviceDetail: SharedFlow<DeviceInfo> = mDeviceDetail

    /**
     * The same deviceInfo object is emitted once store.getAddingDeviceGuide calls back.
     */
    fun getDeviceDetail(deviceInfo: DeviceInfo) {
        runInBackground {
            //进行获取接口
            store.getAddingDeviceGuide(deviceInfo) {
                mDeviceDetail.emit(deviceInfo)
            }
        }
    }

    /**
     * 重命名
     */
    suspend fun modifyDeviceName(sn: String, name: String, callback: () -> Unit) {
        // Loading is hidden only inside the success callback, just before the caller's callback
        // runs.
        showLoading()
        store.modifyDeviceName(sn, name) {
            hideLoading()
            callback.invoke()
        }
    }

    /**
     * 处理⽹关型设备，跳⼊设备绑定
     */
    fun dealAirSwitchGateway() {
        // Gateway-type pre-order devices go straight to the bind-device list, with no online
        // check.
        navigation(NAVIGATION_DEVICES_FOR_BIND)
    }

    /**
     * 处理报警主机的逻辑
     */
    fun dealAlarmHost() {
        navigation(NAVIGATION_ALARM_HOST_DEVICES)
    }

    /**
     * 处理未知设备类型
     */
    fun dealUnknown() {
        navigation(NAVIGATION_DEVICES_SELECT)
    }

    /**
     * 调用SDK初始化设备 lc设备执行设备验证码,并重置密码
     */
    fun enableLCDevice(sn: String, password: String) {
        // This is a two-step native call: initDeviceByIP, then enableLCDevice with the same
        // password. On init success, mDeviceInfo stores the password as scCode and sets hasInited,
        // so a later selDevSearch pass goes straight to waiting for the cloud. An init failure
        // hides loading on the main thread, and an enable rejection goes to errorHandler.
        showLoading()
        NativeAddModule.getInstance().initDeviceByIP(sn, password, object : PromiseCallBack<Boolean> {
            override fun onSuccess(success: Boolean) {
                log("initDevice初始化设备成功")
                mDeviceInfo.scCode = password
                mDeviceInfo.hasInited = true
                NativeAddModule.getInstance().enableLCDevice(
                    password,
                    object : Promise {
                        override fun resolve(result: Any) {
                            navigation(NAVIGATION_WAIT_CONNECT_CLOUD)
                        }

                        override fun reject(code: String, message: String) {
                            errorHandler(message)
                        }
                    }
                )
            }

            override fun onFailure(code: String, message: String) {
                log("initDevice初始化设备失败")
                runInMainThread {
                    hideLoading()
                }
            }
        })
    }

    /**
     * 进行设备网⻚密码验证
     */
    fun devicePwdConfirm() {
        showLoading()
        // The check uses whatever scCode is currently stored on mDeviceInfo.
        val devicePwd: String = mDeviceInfo.scCode
        NativeAddModule.getInstance().isDevPasswordCorrect(
            devicePwd,
            object : PromiseCallBack<Boolean> {
                override fun onSuccess(success: Boolean) {
                    runInBackground {
                        navigation(NAVIGATION_WAIT_CONNECT_CLOUD)
                    }
                }

                override fun onFailure(code: String, message: String) {
                    // Code "5" only shows the message. Any other failure code also switches
                    // addType to lan and sends the user to the code page.
                    if (code == "5") {
                        toast(message)
                    } else {
                        // 进行局域网加配操作
                        toast(message)
                        mDeviceInfo.addType = AddDeviceMode.AddType.lan
                        navigation(NAVIGATION_VALID_CODE)
                    }

                }

            }
        )
    }

    /**
     * 局域网配网下发Wi-Fi配置
     */
    suspend fun setDeviceWifi() {
        // Logs the time elapsed since LogTimeConfig.setCurrentTime before sending the config.
        LogTimeConfig.setDeviceWifi = System.currentTimeMillis()
        DHTraceLogger.debug(
            LogTimeConfig.LOGTAG,
            "上云等待:Wi-Fi配置下发->" + System.currentTimeMillis() + " 耗时->" + (LogTimeConfig.setDeviceWifi - LogTimeConfig.setCurrentTime)
        )
        val SSID: String = mDeviceInfo.valueWifi
        val password: String = mDeviceInfo.valuePassword
        // An empty SSID stops here without a native call. An empty password is still sent.
        if (SSID.isEmpty()) {
            errorHandler("wifi名称不可为空")
        } else {
            val params = mutableMapOf<String, String>()
            params.put("SSID", SSID)
            params.put("password", password)
            NativeAddModule.getInstance().setDeviceWifiConfig(
                params,
                mDeviceInfo.scCode,
                object : Promise {
                    override fun resolve(result: Any) {
                        log("setDeviceWifiConfig设置wifi成功")
                        LogTimeConfig.configWifiEnd = System.currentTimeMillis()
                        DHTraceLogger.debug(
                            LogTimeConfig.LOGTAG,
                            "软apWi-Fi配置->" + System.currentTimeMillis() + " 软apWi-Fi配置耗时->" + (LogTimeConfig.configWifiEnd - LogTimeConfig.configWifiStart)//wifi配置结束
                        )
                        // After a successful config, the Wi-Fi recorded in preWifiSSID is cleared
                        // before moving on to wait for the cloud.
                        NativeAddModule.getInstance().clearWifi(mDeviceInfo.preWifiSSID)
                        runInBackground {
                            navigation(NAVIGATION_WAIT_CONNECT_CLOUD)
                        }
                    }

                    override fun reject(code: String, message: String) {
                        log("setDeviceWifiConfig设置wifi失败")
                        runInBackground {
                            hideLoading()
                        }
                    }

                }
            )
        }

    }

    // 查询扫码后查看设备绑定申请是否过期
    fun selectShareCodeStatus(
        QRCode: String,
        beSharedUserId: String,
        beSharedUserTelephone: String,
        callback: ((share: DeviceShare) -> Unit)
    ) {
        // showLoading runs inside the IO coroutine. The DeviceShare returned by the store is
        // handed with the callback to selectShareCodeStatusHideLoading.
        safeLaunchOnIo {
            showLoading()
            store.selectShareCodeStatus(
                QRCode,
                beSharedUserId,
                beSharedUserTelephone
            ) {
                selectShareCodeStatusHideLoading(this, callback, it)
            }
        }
    }

    //接收共享邀请
    fun receiveDeviceShareByQRCode(
        QRCode: String,
        result: Boolean,
        callback: (suspend () -> Unit)
    ) {
        // Works like selectShareCodeStatus: result is the accept flag sent with the QR code, and
        // the suspend callback runs through receiveDeviceShareHideLoading.
        safeLaunchOnIo {
            showLoading()
            store.receiveDeviceShareByQRCode(
                QRCode,
                result
            ) {
                receiveDeviceShareHideLoading(this, callback)
            }
        }
    }

    companion object {
        //⾮69设备
        const val SCAN_ERROR_START_69 = "请扫描正确的二维码"
        const val MANUALLY_ERROR_START_69 = "请输入正确的序列号"
        const val SCAN_ERROR_UNBIND_TEXT = "该设备未被绑定是否直接添加？"
        const val SCAN_ERROR_UNBIND_CODE = "100001"
        /**
         * Shown for null or empty scan results and for an empty derived code in checkDeviceUnbind.
         */
        const val SCAN_ERROR_DEFALUT_TEXT = "图片二维码未识别，请更换图片重试"
        const val SCAN_ERROR_IN_UNBINDLIST_TEXT = "此设备正在申诉解绑中，请稍后重试"
    }

}
