/*
 * Manages live-view toolbar abilities for the player: a siren countdown per window, siren start
 * and stop requests, camera status (white light) toggling, stream-type and resolution handling,
 * and PTZ reset. State is shared with VideoPlayViewModel, whose current entity, entity list and
 * scope most methods read. Device requests are built as parameter objects and sent through
 * SMBPlayerAdapterImpl or SMBProviderManager. In the landscape handlers, the request runs inside
 * launchCatchFlow, and then the result or the error is handed to a new coroutine in the view
 * model's scope. The siren countdown stores its Job in countDownMap and resets the entity's siren
 * flags when it completes.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewModelScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.talberel.autonet.smbplayandroid.bean.GetResolutionModeResp
import com.talberel.autonet.smbplayandroid.bean.SetDeviceCameraStatusParam
import com.talberel.autonet.smbplayandroid.bean.SetDeviceSirenStartParam
import com.talberel.autonet.smbplayandroid.bean.SetDeviceSirenStopParam
import com.talberel.base.business.BusinessException
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.ResolutionItem
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.MultiPlayModeItem
import com.galtedex.play2.bean.req.GetResolutionModeReq
import com.galtedex.play2.projson.SMBPlayerAdapterImpl
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.util.live.getResolutionFromLocal

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class PlayLiveAbilityController constructor(val videoPlayViewModel: VideoPlayViewModel) {

    internal val mTAG = "PlayLiveAbilityController"

    /**
     * Keyed by deviceId, which may be null, so all entities with a null id share one entry; a new
     * countdown for the same key overwrites the stored Job.
     */
    internal val countDownMap = mutableMapOf<String?, Job>()//记录每个窗口当前的警戒倒计时，如果存在说明开了警戒
    private var mCountDownJob: Job? = null

    /**
     * With duration 10 and interval 1, ticks 10, 9, …, 0 are delivered (11 ticks, each followed by
     * a one-second delay), so onEnd fires about 11 seconds after start. It also fires if the job
     * is cancelled, because it runs from onCompletion.
     */
    fun countDown(devicePlayEntity: DevicePlayEntity, lifecycleScope: LifecycleCoroutineScope) {
        countDownCoroutine(
            10,
            scope = lifecycleScope,
            onStart = { },
            onEnd = {
                devicePlayEntity.cloudOpen = false
                devicePlayEntity.sirenOpen = false
                videoPlayViewModel.sirenOnOffV2(devicePlayEntity, false)
                CountDownRemoveAlarm(devicePlayEntity, this).invoke()
            },
            onTick = CountDownSetAlarmTime(devicePlayEntity, this)
        ).also { mCountDownJob = it }.run { addSirenAlarmCountDown(mCountDownJob!!, devicePlayEntity) }
    }

    /**
     * 倒计时，在主线程回调每次计数、开始和结束
     */
    private fun countDownCoroutine(
        duration: Int,
        interval: Int = 1,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: ((Int) -> Unit)? = null,
        onEnd: (() -> Unit)? = null
    ): Job {
        // Zero is rejected as well as negatives, so both duration and interval must be at least 1.
        if (duration <= 0 || interval <= 0) {
            throw IllegalArgumentException("duration or interval can not less than zero")
        }
        return flow {
            // The loop includes 0. The delay comes after each emit, so a tick is delivered right
            // away and the final delay runs before completion.
            for (i in duration downTo 0 step interval) {
                emit(i)
                delay(interval * 1000L)
            }
        }.onEach { onTick(it) }
            .onStart { onStart?.invoke(duration) }
            .onCompletion { onEnd?.invoke() }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    /** 添加报警倒计时  */
    private fun addSirenAlarmCountDown(mCountDownJob: Job, playInfoBean: DevicePlayEntity) {
        countDownMap[playInfoBean.deviceId] = mCountDownJob
        DHTraceLogger.debug("addSirenAlarmCountDown", "当前报警countDown->" + countDownMap)
    }

    /**
     * Returns the first non-empty value in the order resultPath, path1, path2; TextUtils.isEmpty
     * treats null and "" alike. For example, ("", "a", "b") gives "a", ("", "", "b") gives "b",
     * and ("x", "a", "b") gives "x". If all three are empty, path2 is returned.
     */
    fun decisionWhichPath(resultPath: String, path1: String, path2: String): String {
        var path = resultPath
        if (TextUtils.isEmpty(path)) {
            path = if (TextUtils.isEmpty(path1)) {
                path2
            } else {
                path1
            }
        }
        return path
    }

    /**
     * 更新播放实例码流
     */
    fun updateCameraStreamType(camera: Camera, streamType: Int) {
        // Both the base param and the protocol-specific extension info get the new stream type, so
        // they stay in step. Camera types other than these two are left unchanged.
        if (camera is HttpRTCamera) {
            camera.cameraParam?.let { param ->
                param.streamType = streamType
                param.httpExtInfo?.streamType = streamType
            }
        } else if (camera is RTSPRTCamera) {
            camera.cameraParam?.let { param ->
                param.streamType = streamType
                param.rtspExtInfo?.streamType = streamType
            }
        }
    }

    fun resetLandScapePTZ() {
        videoPlayViewModel.viewModelScope.launch {
            videoPlayViewModel.currentDevicePlayEntity?.let {
                // isPTZ is read before the loop below clears it, so the PTZ panel is hidden only
                // when the current window was in PTZ mode. Reversing the two steps would skip the
                // hide.
                if (it.isPTZ) {
                    videoPlayViewModel.mVideoMainLSController?.emitPtzShowPrivateFlow(false)
                }
            }
            videoPlayViewModel.devicePlayEntities.forEach {
                it.isPTZ = false
            }
        }
    }

    /**
     * 切换分辨率
     */
    @Throws(BusinessException::class)
    fun switchResolutionMode(deviceId: String?, channelId: String?, mode: String?): Boolean {
        return SMBProviderManager.playProvider.switchResolutionMode(deviceId, channelId, mode)
    }

    fun setDeviceSirenStart(deviceId: String, channelId: String, clientLocalTime: String, isNVRSiren: Boolean, isMultiFlag: Boolean): String? {
        val setDeviceSirenStartParam = SetDeviceSirenStartParam()
        // The multi-camera and plain branches set only deviceId. Only the NVR branch adds a
        // one-element channels list, which targets that single channel.
        if (isMultiFlag) { //windowManager多窗口当前处于多画面播放状态，IPC、NVR统一deviceId，channelId为空
            setDeviceSirenStartParam.deviceId = deviceId
        } else if (isNVRSiren) { //当前播放窗口主设备是NVR，并且是打开NVR某个通道图像状态下，手动开启了报警
            val channelArrayList = ArrayList<String>()
            channelArrayList.add(channelId)
            setDeviceSirenStartParam.channels = channelArrayList
            setDeviceSirenStartParam.deviceId = deviceId
        } else {
            setDeviceSirenStartParam.deviceId = deviceId
        }
        // The time string is passed through unchanged; the landscape handlers format it as
        // yyyy-MM-dd HH:mm:ss in the default locale.
        setDeviceSirenStartParam.clientLocalTime = clientLocalTime
        return SMBPlayerAdapterImpl.get().setDeviceSirenStart(setDeviceSirenStartParam)
    }

    fun setDeviceSirenStop(deviceId: String, channelId: String, clientLocalTime: String, isNVRSiren: Boolean, isMultiFlag: Boolean): String? {
        val setDeviceSirenStopParam = SetDeviceSirenStopParam()
        // Mirrors setDeviceSirenStart branch for branch, so a stop request targets the same device
        // or channel scope that the matching start used.
        if (isMultiFlag) {
            setDeviceSirenStopParam.deviceId = deviceId
        } else if (isNVRSiren) { //当前播放窗口主设备是NVR，并且是打开NVR某个通道图像状态下，手动开启了报警
            val channelArrayList = ArrayList<String>()
            channelArrayList.add(channelId)
            setDeviceSirenStopParam.channels = channelArrayList
            setDeviceSirenStopParam.deviceId = deviceId
        } else {
            setDeviceSirenStopParam.deviceId = deviceId
        }
        setDeviceSirenStopParam.clientLocalTime = clientLocalTime
        return SMBPlayerAdapterImpl.get().setDeviceSirenStop(setDeviceSirenStopParam)
    }


    fun setDeviceCameraStatus(deviceId: String, channelId: String, enableType: String, enable: String, isMultiFlag: Boolean): String? {
        val setDeviceCameraStatusParam = SetDeviceCameraStatusParam()
        setDeviceCameraStatusParam.channelId = channelId
        setDeviceCameraStatusParam.deviceId = deviceId
        setDeviceCameraStatusParam.enableType = enableType
        setDeviceCameraStatusParam.enable = enable
        return SMBPlayerAdapterImpl.get().setDeviceCameraStatus(setDeviceCameraStatusParam)
    }


    /**
     * 查找 双目设备的另一个镜头
     */
    fun findAnotherDevicePlayEntityOnDoubleCamera(playEntity: DevicePlayEntity): DevicePlayEntity? {
        // Returns the first entity with the same deviceId and a different channelId. The result is
        // null when the device is not a double camera or no such window is open.
        return if (playEntity.deviceEntity.isDoubleCamera()) {
            videoPlayViewModel.devicePlayEntities.find {
                it.deviceId == playEntity.deviceId && it.channelId != playEntity.channelId
            }
        } else {
            null
        }
    }

    fun getResolutionMenu(devicePlayEntity: DevicePlayEntity, checkedChannelEntity: ResolutionEntity): List<ResolutionItem> {
        // An item is marked checked when its name equals the checked entity's name, so duplicate
        // names would mark more than one item.
        return devicePlayEntity.currentChannel.resolutions.map {
            ResolutionItem(
                it.streamType,
                it.name, it.imageSize, it.mode, checkedChannelEntity.name == it.name
            )
        }
    }


    /**
     * 横屏开启警戒
     */
    suspend fun handleLandscapeSirenStart(
        applicationContext: Context,
        currentDevicePlayEntity: DevicePlayEntity,
        multiPlayModeItem: MultiPlayModeItem,
        position: Int
    ) {
        // Null ids are sent as empty strings. The isNVRSiren argument is fixed to false, so only
        // the multi-camera or plain branch can apply here.
        launchCatchFlow({
            setDeviceSirenStart(
                currentDevicePlayEntity.deviceId ?: "",
                currentDevicePlayEntity.channelId ?: "",
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()),
                false,
                currentDevicePlayEntity.isMultiCameraDevice
            )
        }, catchCallback = {
            videoPlayViewModel.viewModelScope.launch {
                DHTraceLogger.debug(mTAG, "handleLandscapeSirenStart === ${it.message}")
                showSirenStartError(it)
            }
        }).collect {
            // Handling runs in a new coroutine on the view model's scope, so collect does not wait
            // for the UI update to finish.
            videoPlayViewModel.viewModelScope.launch {
                DHTraceLogger.debug(mTAG, "handleLandscapeSirenStart === $it")
                applySirenStartResult(it, currentDevicePlayEntity, multiPlayModeItem, position)
            }
        }

    }

    /**
     * 横屏关闭警戒
     */
    suspend fun handleLandscapeSirenStop(
        applicationContext: Context,
        currentDevicePlayEntity: DevicePlayEntity,
        multiPlayModeItem: MultiPlayModeItem,
        position: Int
    ) {
        // Uses the same argument shaping as the start handler, so stop requests are scoped like
        // the matching start.
        launchCatchFlow({
            setDeviceSirenStop(
                currentDevicePlayEntity.deviceId ?: "",
                currentDevicePlayEntity.channelId ?: "",
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()),
                false,
                currentDevicePlayEntity.isMultiCameraDevice
            )
        }, catchCallback = {
            videoPlayViewModel.viewModelScope.launch {
                DHTraceLogger.debug(mTAG, "handleLandscapeSirenStop === ${it.message}")
                showSirenStopError(it)
            }
        }).collect {
            videoPlayViewModel.viewModelScope.launch {
                DHTraceLogger.debug(mTAG, "handleLandscapeSirenStop === $it")
                applySirenStopResult(it, currentDevicePlayEntity, multiPlayModeItem, position)
            }
        }
    }

    /**
     * 横屏警戒灯
     */
    suspend fun handleLandscapeWhiteLight(
        devicePlayEntity: DevicePlayEntity,
        position: Int,
        multiPlayModeItem: MultiPlayModeItem
    ) {
        // The requested state is always the negation of the current isWhiteLight, both in this log
        // and in the request below.
        DHTraceLogger.debug(mTAG, "handleLandscapeWhiteLight ===  横屏警戒灯状态：${!devicePlayEntity.isWhiteLight}")
        videoPlayViewModel.emitLoadingProgressPrivateFlow("请稍等...")
        launchCatchFlow({
            val cameraStatus = videoPlayViewModel.playLiveAbilityController?.setDeviceCameraStatus(
                devicePlayEntity.deviceId ?: "",
                devicePlayEntity.channelId ?: "",
                enableType = "whiteLight",
                enable = (!devicePlayEntity.isWhiteLight).toString(),
                devicePlayEntity.isMultiCameraDevice
            )
            DHTraceLogger.debug(mTAG, "handleLandscapeWhiteLight ====  cameraStatus: $cameraStatus")
            // Only the exact string "true" counts as success. Anything else, including null when
            // playLiveAbilityController is absent, submits a failure with the error text "操作失败".
            if (cameraStatus == "true") {
                multiPlayModeItem.getMenuBean?.let { menuBean ->
                    videoPlayViewModel.playLiveToolBarMoreController?.submitWhiteLight(
                        menuBean,
                        devicePlayEntity.winIndex, (!devicePlayEntity.isWhiteLight).toString(), position, true, null
                    )
                }
            } else {
                multiPlayModeItem.getMenuBean?.let { menuBean ->
                    videoPlayViewModel.playLiveToolBarMoreController?.submitWhiteLight(
                        menuBean,
                        devicePlayEntity.winIndex, (!devicePlayEntity.isWhiteLight).toString(), position, false, "操作失败"
                    )
                }
            }
        }, catchCallback = {
            videoPlayViewModel.viewModelScope.launch {
                DHTraceLogger.debug(mTAG, "handleLandscapeWhiteLight ===  ${it.message}")
                playLiveAbilityControllerWhiteLightErrorTip(it)
            }
        }).collect {
            // The loading indicator shown before the request is cleared by emitting null when a
            // value is collected.
            videoPlayViewModel.emitLoadingProgressPrivateFlow(null)
            DHTraceLogger.debug(mTAG, "handleLandscapeWhiteLight ====$it")
        }
    }

    /**
     * 获取当前通道首选分辨率
     */
    fun getDefaultResolution(context: Context): ResolutionEntity? {
        // A locally saved resolution for the current device takes priority. Otherwise the last
        // entry of the channel's list is used, and the result is null when that list is empty.
        return (getResolutionFromLocal(context, videoPlayViewModel.currentDevicePlayEntity?.deviceId)
            ?: getResolutions().lastOrNull())
    }

    /**
     * 获取当前通道清晰度列表
     */
    fun getResolutions(): List<ResolutionEntity> {
        DHTraceLogger.debug(
            mTAG,
            "PlayLiveAbilityController === getResolutions === resolutions：${videoPlayViewModel.currentDevicePlayEntity?.currentChannel?.resolutions}"
        )
        // Returns an empty list when there is no current entity or channel, so callers can iterate
        // without null checks.
        return videoPlayViewModel.currentDevicePlayEntity?.currentChannel?.resolutions ?: ArrayList()
    }

    /**
     * 切换、刷新分辨率
     */
    fun getResolutionModeAndRefresh(resolution: ResolutionEntity?) {
        // The current entity is captured before launching, so a window switch while the coroutine
        // is queued does not change which device is targeted.
        val pastDevicePlayEntity = videoPlayViewModel.currentDevicePlayEntity
        videoPlayViewModel.viewModelScope.launch(videoPlayViewModel.exceptionHandler) {
            withContext(Dispatchers.IO) {
                val deviceId = pastDevicePlayEntity?.deviceId
                val channelId = pastDevicePlayEntity?.channelId ?: ""
                // A non-numeric channelId becomes 0 for the mode query, while the switch below
                // receives the original string. For example, "3" gives 3 for both, but "" gives 0
                // here and "" in the switch. Exceptions from either call go to exceptionHandler.
                getResolutionMode(deviceId, channelId.toIntOrNull() ?: 0)
                switchResolutionMode(deviceId, channelId, resolution?.mode)
            }
        }
    }

    /**
     * 获取通道 清晰度类型(主/辅码流)
     */
    @Throws(BusinessException::class)
    internal fun getResolutionMode(deviceId: String?, channelId: Int): GetResolutionModeResp {
        // A null deviceId is sent as "", and the integer channel is turned back into a string for
        // the request.
        return SMBPlayerAdapterImpl.get().getResolutionMode(GetResolutionModeReq(deviceId ?: "", channelId.toString()))
    }

}
