/*
 * Keeps the per-window device state of a video play screen in step with user actions and server
 * pushes: password checks, wake from sleep, privacy mode, online/offline, deletion, cloud storage
 * status, firmware version and SD-card checks. Most paths find a DevicePlayEntity in the view
 * model's devicePlayEntities, change its flags, copy the same flag into the play manager's window
 * info and call notifyPlayInfoBeanChange. Extra work, such as stopping playback, replaying or
 * emitting a status flow, happens only when the entity is the view model's current one. Device
 * checks run as a chain: checkVersion gates handleDeviceCheck, which either runs the version query
 * or the storage check, and then fetches single-device info. Network calls run in viewModelScope
 * coroutines through launchCatchFlow, and their results go to view model flows or helper
 * collectors.
 */
package com.galtedex.play2.ui.live.controller

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracechain.DHTracer
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.chad.library.adapter.base2.util.toInt
import com.talberel.autonet.smbplayandroid.bean.GetDeviceCameraStatusParam
import com.talberel.autonet.smbplayandroid.bean.SetCameraPrivacyStatusParam
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.DeviceStatusFlow
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.constant.CloudStorageState
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.LoginConfigs
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.PlayType
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.core.utils.TimeUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.play2.projson.SMBPlayerAdapterImpl
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.live.controller.deviceManageStorage as deviceManageStorageRequest
import com.galtedex.play2.ui.live.controller.fixStorageDisk as fixStorageDiskRequest
import com.galtedex.play2.util.live.VersionInfoManagerUtilNew
import com.galtedex.play2.view.pop.DeviceSdcardFixDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the view model for all shared state and a context; handleSDCardCheck takes its own context
 * parameter, which shadows this one inside that method.
 */
class VideoMainDeviceStatusController(
    val videoPlayViewModel: VideoPlayViewModel,
    val context: Context
) {

    /**
     * Set to true only in deviceManageStorage and never cleared here, so one controller instance
     * runs the storage check at most once.
     */
    private var hasCheckSdCard = false
    /**
     * Set from outside; the storage check runs only for the entity whose deviceId equals this
     * value.
     */
    var firstDeviceId: String? = null

    /**
     * 验证密码
     *
     * @param winIndex
     * @param keyErrorType 密钥错误类型
     * @param pwd  用户自己输入的密码或者设备登陆密码
     */
    fun verifyDevicePassword(winIndex: Int, keyErrorType: PlayKeyErrorType, pwd: String) {
        // Unknown window index: nothing is verified and no flow is emitted.
        val devicePlayEntity = videoPlayViewModel.getDevicePlayEntityByWinIndex(winIndex)
        if (devicePlayEntity == null) {
            return
        }
        // && binds tighter than ||, so this is CloudRecord, or (not Live and the playing record is
        // cloud). Such entities only get the password pushed into their cameras and replayed, with
        // isCloudRecord = true, so nothing is stored.
        if (devicePlayEntity.playType == PlayType.CloudRecord || devicePlayEntity.playType != PlayType.Live && videoPlayViewModel.playingRecord?.isCloud == true) {
            updateDevicePwd(devicePlayEntity, pwd, true)
            return
        }
        val deviceId = devicePlayEntity.deviceEntity.deviceId
        // A null deviceId skips verification entirely.
        deviceId?.let {
            videoPlayViewModel.viewModelScope.launch {
                // Live goes to verifyPassword, which does not receive pwd; other play types go to
                // VerifyDevicePasswordLaunch with the typed pwd and this controller.
                if (devicePlayEntity.playType == PlayType.Live) {
                    verifyPassword(devicePlayEntity)
                } else {
                    //校验通过后同步设备登录密码
                    VerifyDevicePasswordLaunch(it, pwd, this@VideoMainDeviceStatusController, devicePlayEntity)()
                }
            }
        }
    }

    /**
     * 退出休眠状态
     */
    fun exitSleepMode(winIndex: Int) {
        // Takes the first entity with this window index; if none matches, only playSingle below
        // still runs.
        val find = videoPlayViewModel.devicePlayEntities.find { it.winIndex == winIndex }
        find?.let { device ->
            device.isSleepMode = false
            device.updateDeviceStatus(DevicePlayerStatus.WILLWAKE.key)
            videoPlayViewModel.mVideoMainPlayWindowController?.updateCameraAutoPlay(device, true)
            //同步至sdk
            videoPlayViewModel.playManager.getPlayerWindowInfo(device.winIndex)?.isSleeping = false
            videoPlayViewModel.playManager.notifyPlayInfoBeanChange(device.winIndex)
        }
        // Runs even when no entity matched, so the window is always asked to play.
        videoPlayViewModel.playManager.playSingle(winIndex)
    }

    /**
     * 检查全彩灯的状态
     */
    fun checkWhiteLightStatus() {
        // Runs on IO with the view model's exception handler, so an exception thrown outside the
        // catch callback goes to that handler.
        videoPlayViewModel.viewModelScope.launch(Dispatchers.IO + videoPlayViewModel.exceptionHandler) {
            val param = GetDeviceCameraStatusParam()
            // Both ids come from the current entity; if there is none they stay null and the
            // request still goes out.
            param.channelId = videoPlayViewModel.currentDevicePlayEntity?.channelId
            param.deviceId = videoPlayViewModel.currentDevicePlayEntity?.deviceId
            param.enableType = "whiteLight"
            // Failures are only logged; results go to CheckWhiteLightStatusCollector, which gets
            // this controller.
            launchCatchFlow({
                SMBPlayerAdapterImpl.get().getDeviceCameraStatus(param)
            }) {
                DHTraceLogger.debug("checkWhiteLightStatus error: ${it.message}")
            }.collect(CheckWhiteLightStatusCollector(this@VideoMainDeviceStatusController))
        }
    }

    /**
     * 获取设备当前是否开启了云存储服务
     */
    fun getYunStorageStatus(deviceId: String, channelId: String) {
        videoPlayViewModel.viewModelScope.launch(Dispatchers.IO + videoPlayViewModel.exceptionHandler) {
            // The loader gets this controller so it can report back; the coroutine runs on IO
            // under the view model's exception handler.
            YunStorageStatusLoader(deviceId, channelId, this@VideoMainDeviceStatusController).load()
        }
    }

    /**
     * 获取单个视频的配置信息
     */
    fun getSingleDeviceInfo() {
        videoPlayViewModel.viewModelScope.launch(Dispatchers.IO + videoPlayViewModel.exceptionHandler) {
            val deviceEntity = videoPlayViewModel.currentDevicePlayEntity
            // Errors go to getSingleDeviceInfoFailure and results to SingleDeviceInfoCollector;
            // the deviceEntity read just above is not passed on.
            launchCatchFlow({ currentSingleDeviceInfo() }, catchCallback = getSingleDeviceInfoFailure)
                .collect(SingleDeviceInfoCollector(this@VideoMainDeviceStatusController))
        }
    }

    /**
     * 处理sd卡检测
     */
    fun handleSDCardCheck(checkedDevice: String, context: Context) {
        // The dialog is shown only if the checked device is still the current one, so a result
        // that arrives after the user switched devices is only logged.
        if (videoPlayViewModel.currentDevicePlayEntity?.deviceId == checkedDevice) {
            //如果当前是同一个设备
            XPopup.Builder(Utils.getContext())
                .hasNavigationBar(true)
                .isViewMode(false)
                .isDestroyOnDismiss(true)
                .hasBlurBg(false)
                .dismissOnTouchOutside(true)
                .autoDismiss(true)
                .setPopupCallback(
                    object : XPopupCallback {
                        override fun onCreated(popupView: BasePopupView) {
                        }

                        override fun beforeShow(popupView: BasePopupView?) {
                        }

                        override fun onShow(popupView: BasePopupView?) {
                        }

                        override fun onDismiss(popupView: BasePopupView?) {
                            // On dismiss, emits the device id paired with whether today's "don't
                            // remind" date is stored; both branches emit the same pair shape and
                            // differ only in the boolean.
                            videoPlayViewModel.viewModelScope.launch {
                                //给页面发送通知 告诉页面当前设备看是否用户选了记住检测
                                val lastDeviceSelectRemb =
                                    videoPlayViewModel.mVideoMainDeviceStatusController?.needCheckStorageDiskDayDuration()
                                        ?: false
                                if (lastDeviceSelectRemb) {
                                    videoPlayViewModel.mDeviceFixCallDismissFlow
                                        .emit(Pair(checkedDevice, true))
                                } else {
                                    videoPlayViewModel.mDeviceFixCallDismissFlow
                                        .emit(Pair(checkedDevice, false))
                                }
                            }
                        }

                        override fun beforeDismiss(popupView: BasePopupView?) {
                        }

                        override fun onBackPressed(popupView: BasePopupView?): Boolean {
                            return false
                        }

                        override fun onKeyBoardStateChanged(
                            popupView: BasePopupView?,
                            height: Int
                        ) {
                        }

                        override fun onClickOutside(popupView: BasePopupView?) {
                        }

                        override fun onDrag(
                            popupView: BasePopupView?,
                            value: Int,
                            percent: Float,
                            upOrLeft: Boolean
                        ) {
                        }
                    })
                .asCustom(
                    DeviceSdcardFixDialog(context,
                        videoPlayViewModel.mVideoMainDeviceStatusController?.needCheckStorageDiskDayDuration()
                            ?: false,
                        { },
                        {
                            videoPlayViewModel.mVideoMainDeviceStatusController?.fixStorageDisk(
                                checkedDevice
                            )
                        },
                        { _, isChecked ->
                            videoPlayViewModel.mVideoMainDeviceStatusController?.setCheckStorageDiskDayDuration(
                                isChecked
                            )
                        }
                    )
                ).show()
        } else {
            DHTraceLogger.debug("handleSDCardCheck 当前不是同一台设备")
        }
    }

    /**
     * All five must hold: the device supports the SD-card check, it is the first device, more than
     * an hour has passed since the last request, this instance has not checked yet, and "don't
     * remind today" is not set. For example, a request made 30 minutes ago blocks the check.
     */
    private fun needCheckStorageDisk(playInfoBean: DevicePlayEntity): Boolean {
        // Logs the same checks that are returned below.
        DHTraceLogger.debug("first${firstDeviceId == playInfoBean.deviceId}---needCheckStorageDisk---是否超过1小时间隔${needCheckStorageDiskDayDuration()}---是否已经请求$hasCheckSdCard---是否选择了当天不提醒${upCheckStorageDiskOneHourDuration(playInfoBean.deviceId ?: "")}---是否支持设备盘检${DeviceAbilityHelper.supportCheckSDCard(playInfoBean.ability)}")
        return DeviceAbilityHelper.supportCheckSDCard(playInfoBean.ability)
                && firstDeviceId == playInfoBean.deviceId
                && upCheckStorageDiskOneHourDuration(playInfoBean.deviceId ?: "")
                && !hasCheckSdCard
                && !needCheckStorageDiskDayDuration()
    }

    /**
     * The timestamp is stored per device under a key ending with the deviceId. The default is 0,
     * so a device never requested counts as overdue.
     */
    private fun upCheckStorageDiskOneHourDuration(deviceId: String): Boolean {
        //上次请求的时间
        val lastDuration = DHCacheHelper.get<Long>(
            "mmkv_key_device_sdcard_fix_request_time" + deviceId,
            0L
        )!!

        val now = System.currentTimeMillis()

        //间隔超过1h 都返回true
        return now - lastDuration > 1000 * 60 * 60
    }

    /**
     * True only when the stored value equals today's yyyyMMdd string, so a date saved on an
     * earlier day stops matching after midnight, with no cleanup needed.
     */
    fun needCheckStorageDiskDayDuration(): Boolean {
        return DHCacheHelper.get<String>(
            "mmkv_key_device_sdcard_fix_today_never",
            ""
        ) == getCurrentDateInYMDFormat()
    }

    /**
     * Checking stores today's date; unchecking clears it, so needCheckStorageDiskDayDuration
     * returns false again.
     */
    fun setCheckStorageDiskDayDuration(checked: Boolean) {
        DHCacheHelper.set(
            "mmkv_key_device_sdcard_fix_today_never",
            if (checked) getCurrentDateInYMDFormat() else ""
        )
    }

    private fun getCurrentDateInYMDFormat(): String {
        // Uses the device's local calendar day, the same format that
        // setCheckStorageDiskDayDuration writes and needCheckStorageDiskDayDuration compares.
        val formatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val currentDate = Date()
        return formatter.format(currentDate)
    }



    private fun handleDeviceCheck(
        playInfoBean: DevicePlayEntity,
        needCheckVersion: Boolean = true
    ) {
        //存储检测是否超过1小时间隔&&是否已经请求&&是否选择了当天不提醒&&是否支持设备盘检
        val deviceId = playInfoBean.deviceId ?: ""
        // With no storage check due, the version query runs first (if requested) and then the
        // device info fetch, both in one coroutine, so they run in that order.
        if (!needCheckStorageDisk(playInfoBean)) {
            videoPlayViewModel.viewModelScope.launch {
                if (needCheckVersion) {
                    handleDeviceVersion(deviceId)
                }
                //获取设备能力
                getSingleDeviceInfo()
            }
            return
        }
        // The storage path also runs the version flag through and fetches device info after the
        // storage request.
        deviceManageStorage(deviceId, needCheckVersion)
    }

    /**
     * 设备SD卡自动修复
     */
    fun fixStorageDisk(deviceId: String) {
        videoPlayViewModel.viewModelScope.launch(Dispatchers.IO) {
            // The alias points to the file-level fixStorageDisk; an unqualified call here would
            // resolve to this member and call itself.
            fixStorageDiskRequest(deviceId)
        }
    }

    private fun deviceManageStorage(deviceId: String, needCheckVersion: Boolean = true) {
        // The flag and the request time are saved before the request is sent, so a failed request
        // still blocks another check for an hour and for the rest of this instance.
        hasCheckSdCard = true
        //存储请求的时间
        DHCacheHelper.set(
            "mmkv_key_device_sdcard_fix_request_time" + deviceId,
            System.currentTimeMillis()
        )

        videoPlayViewModel.viewModelScope.launch {
            // The alias calls the file-level function, not this private member of the same name.
            // Device info is fetched once that call returns.
            deviceManageStorageRequest(deviceId, needCheckVersion)
            getSingleDeviceInfo()
        }
    }

    /**
     * 检查设备灯光与警笛状态
     */
    fun checkDeviceLampSireStatus() {
        val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
        // The current entity is read now, so the job works on it even if the selection changes
        // before the job runs.
        videoPlayViewModel.viewModelScope.launch(block = CheckDeviceLampSireStatusJob(currentDevicePlayEntity, this))
    }

    /**
     * Maps status strings: "3" → Normal, "2" → AlmostExpired, "4" → Expired, "1" → None. Null or
     * any other value, such as "5", also gives None.
     */
    fun getCloudStorageState(csStatus: String?): CloudStorageState {
        var cloudStorageState = CloudStorageState.None
        if (csStatus != null) {
            when (csStatus) {
                "3" -> {
                    cloudStorageState = CloudStorageState.Normal
                }
                "2" -> {
                    cloudStorageState = CloudStorageState.AlmostExpired
                }
                "4" -> {
                    cloudStorageState = CloudStorageState.Expired
                }
                "1" -> {
                    cloudStorageState = CloudStorageState.None
                }
            }
        }
        return cloudStorageState
    }

    /**
     * 验证密码
     *
     * @param devicePlayEntity
     */
    suspend fun verifyPassword(devicePlayEntity: DevicePlayEntity?) {
        // Live entities are verified in a new coroutine and the method returns without waiting.
        // Loading is shown first and hidden by the complete callback, whether the call succeeds or
        // fails.
        if (devicePlayEntity?.playType == PlayType.Live) {
            videoPlayViewModel.viewModelScope.launch {
                videoPlayViewModel.showLoading()
                launchCatchFlow({
                    VerifyPasswordCall(devicePlayEntity)()
                }, completeCallback = {
                    videoPlayViewModel.hideLoading()
                }) {
                    DHTraceLogger.debug("verifyPassword error: ${it.message}")
                }.collect { resp ->
                    val success = resp?.success
                    // A null response or a null success both count as a failed verification.
                    devicePlayEntity.isVerifySuccess = success == true
                    videoPlayViewModel.mVerifyPasswordFlow.emit(devicePlayEntity!!)
                    videoPlayViewModel.mDisMissPopFlow.emit(success == true)
                }
            }
            return
        }
        // Non-live path: the entered verifyPassword is compared with each stored password of the
        // device by its toString value.
        val devicePwds = if (devicePlayEntity != null && devicePlayEntity.deviceId != null) {
            DeviceDataManagerUtil.getDevicePwds(devicePlayEntity.deviceId!!)
        } else {
            null
        }
        DHTraceLogger.debug("psdList", "size=${devicePwds?.size}")
        // Without a stored list nothing is emitted, so the popup gets no dismiss signal.
        if (devicePwds == null) {
            return
        }
        //是否有一个匹配上
        val findDevice =
            devicePwds.find { it.toString() == devicePlayEntity?.verifyPassword } != null
        // On a mismatch the entity is marked as failed, a wrong-password tip is shown and the
        // popup stays open (false); on a match it is marked as verified and the popup is
        // dismissed.
        if (!findDevice) {
            devicePlayEntity?.isVerifySuccess = false
            videoPlayViewModel.mVerifyPasswordFlow.emit(devicePlayEntity!!)
            videoPlayViewModel.mTipState.emit("密码输入错误")
            videoPlayViewModel.mDisMissPopFlow.emit(false)
        } else {
            devicePlayEntity?.isVerifySuccess = true
            videoPlayViewModel.mVerifyPasswordFlow.emit(devicePlayEntity!!)
            videoPlayViewModel.mDisMissPopFlow.emit(true)
        }
    }


    fun checkVersion(currentDevicePlayEntity: DevicePlayEntity?) {
        // No check for a null entity, an offline device, a SmartPss access source, landscape mode,
        // or a device whose id equals DHTracer.deviceId.
        if (currentDevicePlayEntity == null || !currentDevicePlayEntity.isOnlineMode || DeviceAbilityHelper.isSmartPss(
                currentDevicePlayEntity.accessSource
            ) || videoPlayViewModel.isLandScape || DHTracer.deviceId == currentDevicePlayEntity.deviceId
        ) {
            DHTraceLogger.debug("VideoPlayViewModel === checkVersion === 不具备弹框篆条件...")
            return
        }
        val playInfoBean = currentDevicePlayEntity
        //版本更新提示距上次超过7天再弹窗
        val deviceKey = LoginConfigs.user_name + "_" + playInfoBean.deviceId + "_upgrade_tip"
        val versionInfo: String? =
            VersionInfoManagerUtilNew.getDeviceVersionInfo(deviceKey)

        // A device with no record is checked at once. Otherwise the whole chain, including the
        // SD-card check and the device info fetch, runs only if at least 7 days have passed: after
        // 6 days nothing runs, after 7 it does.
        if (versionInfo == null) {
            handleDeviceCheck(currentDevicePlayEntity)
        } else {
            val preDate = TimeDataHelper.getTimeStampYMd(
                versionInfo
            )
            if (TimeUtils.diffDay(
                    preDate, System.currentTimeMillis()
                ) >= 7
            ) {
                handleDeviceCheck(currentDevicePlayEntity)
            }
        }
    }

    suspend fun handleDeviceVersion(deviceId: String) {
        val deviceEntity = videoPlayViewModel.currentDevicePlayEntity
        // Sharing is taken from the current entity, not from the deviceId argument, so the two
        // should refer to the same device.
        val isShare: Boolean = DeviceAbilityHelper.isShareDevice(deviceEntity?.accessSource)
        DHTraceLogger.debug("VideoPlayViewModel === handleDeviceVersion === deviceId: $deviceId,bShare:$isShare")
        //判断是否为分享的设备:不进行版本升级检测
        if (isShare) {
            return
        }
        // Queries a single-item list. An error is logged inside a new coroutine and nothing is
        // emitted for it.
        launchCatchFlow({
            SMBPlayerAdapterImpl.get().batchSearchDeviceVersion(listOf(deviceId))
        }) { throwable ->
            videoPlayViewModel.viewModelScope.launch {
                DHTraceLogger.debug("handleDeviceVersion error: ${throwable.message}")
            }
        }.collect { resp ->
            DHTraceLogger.debug("VideoPlayViewModel === handleDeviceVersion === " + Gson().toJson(resp))
            // Each response is sent to the view model's version flow on IO, under its exception
            // handler.
            videoPlayViewModel.viewModelScope.launch(Dispatchers.IO + videoPlayViewModel.exceptionHandler) {
                videoPlayViewModel.emitDeviceVersionFlow(deviceId, resp)
            }
        }
    }

    /**
     * 处理推送中返回的消息
     * 支持107 108 109 3 推送类型
     *
     * @param pushMsgInfo
     */
    fun handlePushMsg(pushMsgInfo: PushMsgInfo) {
        DHTraceLogger.debug(
            "SMBPlay",
            "handlePushMsg deviceId=" + pushMsgInfo.deviceId + " msgType=" + pushMsgInfo.msgType + " event=" + pushMsgInfo.event
        )
        // Only these four message types act: 107 turns privacy off, 108 turns it on, 109 closes
        // the screen as a share deletion, and 3 carries online, sleep or deletion events. Any
        // other type is only logged.
        when (pushMsgInfo.msgType) {
            "107" -> {
                updatePrivateMode(
                    pushMsgInfo.deviceId,
                    pushMsgInfo.channelId?.toInt(),
                    false
                )
            }
            "108" -> {
                updatePrivateMode(
                    pushMsgInfo.deviceId,
                    pushMsgInfo.channelId?.toInt(),
                    true
                )
            }
            "109" -> {
                updateDeviceDeletedStatus(
                    pushMsgInfo.deviceId,
                    pushMsgInfo.channelId?.toInt(),
                    DevicePlayerStatus.SHHARE_DELETE
                )
            }
            "3" -> { //设备在线状态变化通知
                dealPushDeviceStatus(pushMsgInfo)
            }
        }
    }

    private fun dealPushDeviceStatus(pushMsgInfo: PushMsgInfo) {
        // The event is compared with the DevicePlayerStatus keys in order; an unmatched event does
        // nothing.
        when {
            pushMsgInfo.event == DevicePlayerStatus.ONLINE.key -> {
                updateOnlineStatus(
                    pushMsgInfo.deviceId,
                    pushMsgInfo.channelId?.toInt(),
                    true,
                    pushMsgInfo.offlineTime
                )
            }
            pushMsgInfo.event == DevicePlayerStatus.OFFLINE.key -> {
                updateOnlineStatus(
                    pushMsgInfo.deviceId,
                    pushMsgInfo.channelId?.toInt(),
                    false,
                    pushMsgInfo.offlineTime
                )
            }
            pushMsgInfo.event == DevicePlayerStatus.DELETE.key -> {
                updateDeviceDeletedStatus(
                    pushMsgInfo.deviceId,
                    pushMsgInfo.channelId?.toInt(),
                    DevicePlayerStatus.DELETE
                )
            }
            pushMsgInfo.event == DevicePlayerStatus.SLEEP.key -> {
                //休眠直接找到当前是哪个设备进入休眠
                val sleepDevices: DevicePlayEntity? =
                    videoPlayViewModel.devicePlayEntities.find { devicePlayEntity ->
                        if (pushMsgInfo.channelId == null) {
                            pushMsgInfo.deviceId == devicePlayEntity.deviceId
                        } else {
                            pushMsgInfo.deviceId == devicePlayEntity.deviceId && pushMsgInfo.channelId == devicePlayEntity.channelId
                        }
                    }
                // Only the matched entity is put to sleep; if none matches, the push is dropped.
                sleepDevices?.let { updateSleepStatus(it) }
            }
        }
    }

    fun setPrivacyStatus(
        devicePlayEntity: DevicePlayEntity,
        openPrivateMode: Boolean,
        showLoading: Boolean = true
    ) {
        if (showLoading) {
            // The same progress flow is cleared on both failure and success, so the loading text
            // never stays on screen.
            videoPlayViewModel.emitLoadingProgressPrivateFlow("请稍等...")
        }
        videoPlayViewModel.viewModelScope.launch {
            launchCatchFlow({
                // Sends enableType "closeCamera" with enable "true" or "false" taken from the
                // requested mode.
                setCameraPrivacyStatus(
                    devicePlayEntity.deviceId ?: "",
                    devicePlayEntity.channelId ?: "",
                    "closeCamera",
                    openPrivateMode.toString()
                )
            }) {
                if (showLoading) {
                    videoPlayViewModel.emitLoadingProgressPrivateFlow(null)
                }
            }.collect {
                if (showLoading) {
                    videoPlayViewModel.emitLoadingProgressPrivateFlow(null)
                }
                // The response value is ignored; any item that is collected means success, and the
                // same local update runs as for a privacy push.
                updatePrivateMode(
                    devicePlayEntity.deviceId,
                    devicePlayEntity.channelId?.toInt(),
                    openPrivateMode
                )
            }
        }
    }

    /**
     * 设置摄像头隐私模式状态
     */
    fun setCameraPrivacyStatus(
        deviceId: String,
        channelId: String,
        enableType: String,
        enable: String
    ): String? {
        // The call is made on the caller's thread and returns the adapter's raw string;
        // setPrivacyStatus calls it inside the launchCatchFlow block.
        val param = SetCameraPrivacyStatusParam()
        param.channelId = channelId
        param.deviceId = deviceId
        param.enableType = enableType
        param.enable = enable
        return SMBPlayerAdapterImpl.get().setCameraPrivacyStatus(param)
    }

    fun updateDeviceSleepStatus() {
        val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
        // Acts only when the current entity is asleep. Unlike exitSleepMode, it does not notify
        // the play manager or start playback.
        if (currentDevicePlayEntity != null && currentDevicePlayEntity.isSleepMode) {
            currentDevicePlayEntity.isSleepMode = false
            currentDevicePlayEntity.updateDeviceStatus(DevicePlayerStatus.WILLWAKE.key)
            videoPlayViewModel.playManager.getPlayerWindowInfo(currentDevicePlayEntity.winIndex)?.isSleeping =
                false
        }
    }

    fun updateSleepStatus(devicePlayEntity: DevicePlayEntity) {
        // Runs only on the change from awake to asleep, so a repeated sleep push does not stop
        // playback twice.
        if (devicePlayEntity.isSleepMode == false) {
            videoPlayViewModel.mVideoMainPlayWindowController?.updateCameraAutoPlay(
                devicePlayEntity,
                false
            )
            devicePlayEntity.deviceEntity?.onlineStatus = 4
            devicePlayEntity.isSleepMode = true
            videoPlayViewModel.playManager.getPlayerWindowInfo(devicePlayEntity.winIndex)?.isSleeping =
                true
            videoPlayViewModel.playManager.notifyPlayInfoBeanChange(devicePlayEntity.winIndex)
            val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
            // Only the current entity stops playback and emits the sleep status; other windows
            // just get the flags and the notify.
            if (currentDevicePlayEntity == devicePlayEntity) {
                videoPlayViewModel.handleStopVideo(devicePlayEntity.winIndex, true)
                videoPlayViewModel.stopPlayVideo()
                videoPlayViewModel.viewModelScope.launch {
                    videoPlayViewModel.emitDeviceStatusFlow(DeviceStatusFlow.sleep)
                }
            }
        }
    }

    /**
     * 更新设备的在线状态
     *  支持多屏的推送
     * @param deviceId
     * @param channelId
     */
    private fun updateOnlineStatus(
        deviceId: String?,
        channelId: Int?,
        isOnline: Boolean,
        offlineTime: String?
    ) {
        DHTraceLogger.debug("SMBPlay", "updateOnlineStatus deviceId=$deviceId isOnline=$isOnline")
        // With channelId null, the first entity of the device matches; otherwise both the device
        // id and the Int-converted channel must match.
        val devicePlayEntity: DevicePlayEntity? =
            videoPlayViewModel.devicePlayEntities.find { devicePlayEntity ->
                if (channelId == null) {
                    deviceId == devicePlayEntity.deviceId
                } else {
                    deviceId == devicePlayEntity.deviceId && devicePlayEntity.channelId?.toInt() == channelId
                }
            }
        devicePlayEntity?.let { device ->
            //同步视图层
            if (channelId == null) {
                // 仅整机推送时同步设备在线状态
                device.deviceEntity.onlineStatus = if (isOnline) 1 else 0
            }
            // Auto play is updated before the no-change return below, so it runs on every push,
            // even a repeated one.
            videoPlayViewModel.mVideoMainPlayWindowController?.updateCameraAutoPlay(
                device,
                isOnline
            )
            // No status change: window info, offline time and playback stay as they are.
            if (device.isOnlineMode == isOnline) {
                return
            }
            device.isOnlineMode = isOnline
            //显示离线时间
            if (!isOnline) {
                // A push without an offline time uses the current epoch milliseconds as a string.
                if (offlineTime.isNullOrEmpty()) {
                    device.deviceEntity.setOfflineTime(System.currentTimeMillis().toString())
                } else {
                    device.deviceEntity.setOfflineTime(offlineTime)
                }
            }
            //同步至sdk
            videoPlayViewModel.playManager.getPlayerWindowInfo(device.winIndex)?.isOfflineDevice =
                !isOnline
            videoPlayViewModel.playManager.notifyPlayInfoBeanChange(device.winIndex)
            val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
            if (currentDevicePlayEntity == device) {
                if (isOnline) {
                    // For the current device coming online, the offline flag is cleared on the
                    // camera and its child, the camera info is pushed back to the play manager,
                    // and playback restarts. With no camera, nothing restarts.
                    videoPlayViewModel.playManager.getCamera(device.winIndex)?.apply {
                        isOffline = false
                        childCamera?.isOffline = false

                        videoPlayViewModel.playManager.onlyUpdateCameraInfo(device.winIndex, this)

                        videoPlayViewModel.playManager.playSingle(device.winIndex)
                    }
                } else {
                    videoPlayViewModel.stopPlayVideo()
                }
                // The status flow is emitted only for the current device, after playback has been
                // started or stopped.
                videoPlayViewModel.viewModelScope.launch {
                    videoPlayViewModel.emitDeviceStatusFlow(
                        if (isOnline) DeviceStatusFlow.online else DeviceStatusFlow.offline
                    )
                }
            }
        }
    }


    /**
     * 更新门铃和摄像头的指定通道的隐私模式状态
     * @param deviceId
     * @param channelId
     */
    fun updatePrivateMode(deviceId: String?, channelId: Int?, isPrivate: Boolean) {
        // Matches on the device id alone when no channel is given, otherwise on the device id and
        // the Int channel.
        val devicePlayEntity = videoPlayViewModel.devicePlayEntities.find { it ->
            if (channelId == null) {
                deviceId == it.deviceId
            } else {
                deviceId == it.deviceId && it.channelId?.toInt() == channelId
            }
        }

        devicePlayEntity?.apply {
            //隐私模式下无法播放视频，取消播放，收起拍照和录像按钮
            videoPlayViewModel.mVideoMainPlayWindowController?.updateCameraAutoPlay(
                this,
                !isPrivate
            )
            if (this.isPrivacyMode == isPrivate) {
                return
            }
            this.isPrivacyMode = isPrivate
            //sdk更新
            videoPlayViewModel.playManager.getPlayerWindowInfo(this.winIndex)?.isPrivacyMode =
                isPrivate
            videoPlayViewModel.playManager.notifyPlayInfoBeanChange(this.winIndex)

            val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
            if (currentDevicePlayEntity != null && currentDevicePlayEntity == this) {
                // Playback changes only for Live. Turning privacy on stops the window; turning it
                // off restores the multi-device play mode where it applies, then replays.
                if (this.playType == PlayType.Live) {
                    if (isPrivate) {
                        videoPlayViewModel.handleStopVideo(this.winIndex, true)
                        videoPlayViewModel.stopPlayVideo()
                    } else {
                        if (videoPlayViewModel.isMultiDevice()) {
                            videoPlayViewModel.playLiveToolBarMoreController?.changeVideoPlayMode(
                                this,
                                this.multiPlayMode,
                                false
                            )
                        }
                        videoPlayViewModel.playManager.playSingle(this.winIndex)
                    }
                }
                //隐私模式-发送事件通知
                UpdatePrivateModeAction(isPrivate, this@VideoMainDeviceStatusController)()
            }
        }
    }

    private fun updateCameraDevicePwd(camera: Camera, pwd: String) {
        // Each listed camera type gets the new pwd in its cameraParam if that is not null; any
        // other Camera type is left unchanged.
        when (camera) {
            is HttpRTCamera -> {
                camera.cameraParam?.pwd = pwd
            }
            is RTSPRTCamera -> {
                camera.cameraParam?.pwd = pwd
            }
            is HttpPBCamera -> {
                camera.cameraParam?.pwd = pwd
            }
            is RTSPPBCamera -> {
                camera.cameraParam?.pwd = pwd
            }
            is CloudPBCamera -> {
                camera.cameraParam?.pwd = pwd
            }
        }
    }

    /**
     * 更新当前播放的删除状态
     * 支持多屏的推送
     * @param deviceId
     * @param channelId
     */
    private fun updateDeviceDeletedStatus(
        deviceId: String?,
        channelId: Int?,
        action: DevicePlayerStatus
    ) {
        // The same lookup as updatePrivateMode; only the current entity causes a close.
        val devicePlayEntity = videoPlayViewModel.devicePlayEntities.find { it ->
            if (channelId == null) {
                deviceId == it.deviceId
            } else {
                deviceId == it.deviceId && it.channelId?.toInt() == channelId
            }
        }

        devicePlayEntity?.apply {
            val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
            if (currentDevicePlayEntity == this) {
                videoPlayViewModel.viewModelScope.launch {
                    // The action tells the screen whether it closes for a deletion or a share
                    // deletion.
                    videoPlayViewModel.emitCloseActivityFlow(true, action)
                }
            }
        }
    }

    /**
     * 更新登录密码
     * 需要同步
     *
     * @param devicePlayEntity
     * @param pwd
     * @param isCloudRecord
     */
    fun updateDevicePwd(
        devicePlayEntity: DevicePlayEntity,
        pwd: String,
        isCloudRecord: Boolean
    ) {
        // Non-cloud: the password is saved on the entity, the current entity, the multi-window
        // provider and the stored password list. Cloud records skip all of these.
        if (!isCloudRecord) {
            devicePlayEntity.devLoginPassword = pwd
            val currentDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
            if (currentDevicePlayEntity != null) {
                currentDevicePlayEntity.devLoginPassword = pwd
            }
            SMBProviderManager.multiWindowPlayProvider.updateDevicePwd(
                devicePlayEntity.deviceId ?: "",
                pwd
            )
            devicePlayEntity.deviceId?.let { deviceId ->
                DeviceDataManagerUtil.addOrUpdatePwd(deviceId, pwd)
            }
        }

        // In both cases the window's camera and its child camera get the new password, and the
        // window is replayed. With no camera for the window, nothing replays.
        videoPlayViewModel.playManager.getCamera(devicePlayEntity.winIndex)?.apply {
            updateCameraDevicePwd(this, pwd)
            childCamera?.let { updateCameraDevicePwd(it, pwd) }

            videoPlayViewModel.playManager.onlyUpdateCameraInfo(devicePlayEntity.winIndex, this)
            videoPlayViewModel.playManager.playSingle(devicePlayEntity.winIndex)
        }
    }
}
