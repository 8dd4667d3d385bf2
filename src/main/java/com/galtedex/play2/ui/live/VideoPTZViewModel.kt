/*
 * ViewModel for the live-video screens that passes UI events through SharedFlows and sends
 * pan-tilt-zoom and camera-status requests. Rocker input is turned into string codes by
 * getDirection and getClickType. controlMovePTZ then sends those codes either as a SmartPSS
 * request or through DeviceToolsManager, depending on the device. Screenshot, cloud-storage and
 * direction events go out through emit calls, and every flow except mCloudStatus has no replay, so
 * a value emitted while nothing collects is lost. Dormant-location reads and writes run through
 * launchCatchFlow and report back through callbacks launched on viewModelScope. The last SmartPSS
 * direction and duration are kept in two public fields, so a later stop command can repeat them.
 */
package com.galtedex.play2.ui.live

import androidx.lifecycle.viewModelScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbplayandroid.bean.GetDeviceCameraStatusParam
import com.talberel.autonet.smbplayandroid.bean.SetDeviceCameraStatusParam
import com.talberel.base.business.BusinessException
import com.talberel.businesslogic.deviceservice.DeviceToolsManager
import com.talberel.businesslogic.deviceservice.PTZOperateInfo
import com.ralrevel.constant.IotAccessToken
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.ui.ptzview.OnCustomShakeListener
import com.ralrevel.play.view.PTZRockerView as RockerView
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.CaptureInfo
import com.galtedex.play2.bean.req.GetPtzDirectionReq
import com.galtedex.play2.bean.req.SmartpssPtzReq
import com.galtedex.play2.constats.SnapScene
import com.galtedex.play2.projson.SMBPlayerAdapterImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class VideoPTZViewModel : BaseViewModel() {

    //当前移动云台的方向 (按住的状态)
    private val mCurrentDirection = MutableSharedFlow<GetPtzDirectionReq>()
    val uiDirectionFunction: SharedFlow<GetPtzDirectionReq> = mCurrentDirection

    //当前需要转动收藏点的方向
    private val mTurnCollection = MutableSharedFlow<String>()
    val uiTurnCollection: SharedFlow<String> = mTurnCollection
    //用于通知界面弹出提示框
    private val mDialogShowFlow = MutableSharedFlow<String>()
    val uiDialogShowFlow: SharedFlow<String> = mDialogShowFlow.asSharedFlow()

    //用于截图后发送截图路径
    private val mSnapPathResult = MutableSharedFlow<CaptureInfo>()
    val uiSnapPathResult: SharedFlow<CaptureInfo> = mSnapPathResult

    //用于截图前发送路径和对应的场景
    private val mSnapPathRequest = MutableSharedFlow<Pair<String, SnapScene>>()
    val uiSnapPathRequest: SharedFlow<Pair<String, SnapScene>> = mSnapPathRequest


    //用于通知云存储当前的播放实体
    private val mCloudStorage = MutableSharedFlow<DevicePlayEntity>()
    val uiCloudStorage: SharedFlow<DevicePlayEntity> = mCloudStorage

    //用于通知重新获取DevicePlayEntity
    private val mFlow = MutableSharedFlow<DevicePlayEntity>()
    val uiFlow: SharedFlow<DevicePlayEntity> = mFlow

    /**
     * A replay of 1 lets a collector that subscribes late to cloudStatus still get the latest
     * status string.
     */
    private val mCloudStatus = MutableSharedFlow<String>(1)

    /**
     * 云存储页面所在容器状态的流
     */
    val cloudStatus: SharedFlow<String> = mCloudStatus

    /**
     * Suspends until every current collector of uiCloudStorage has taken the entity, because there
     * is no buffer. With no collectors, the value is dropped at once.
     */
    suspend fun handleCloudStorage(currentPlayInfoBean: DevicePlayEntity) {
        mCloudStorage.emit(currentPlayInfoBean)
    }

    suspend fun handleFlow(currentPlayInfoBean: DevicePlayEntity) {
        mFlow.emit(currentPlayInfoBean)
    }

    suspend fun handleScreenCaptureResult(result: CaptureInfo) {
        mSnapPathResult.emit(result)
    }

    /**
     * Expects the string codes made by getClickType and getDirection, and publishes them together
     * as one GetPtzDirectionReq on uiDirectionFunction.
     */
    suspend fun setControl(clickType: String, direction: String) {
        DHTraceLogger.debug("setControl === 下发云台操作====$direction")
        val getPtzDirectionReq = GetPtzDirectionReq()
        with(getPtzDirectionReq) {
            this@with.clickType = clickType
            this@with.direction = direction
        }
        sendCurrentDirection(getPtzDirectionReq)
    }

    private suspend fun sendCurrentDirection(getPtzDirectionReq: GetPtzDirectionReq) {
        mCurrentDirection.emit(getPtzDirectionReq)
    }

    //ptz Control
    fun getDirection(direction: RockerView.Direction?): String {
        // Diagonals fold into their horizontal side: DIRECTION_UP_LEFT gives "2", the same as
        // DIRECTION_LEFT. A null or unlisted direction gives "10", which controlMovePTZ documents
        // as stop.
        val direction = when (direction) {
            RockerView.Direction.DIRECTION_LEFT, RockerView.Direction.DIRECTION_UP_LEFT, RockerView.Direction.DIRECTION_DOWN_LEFT -> {
                "2"
            }
            RockerView.Direction.DIRECTION_RIGHT, RockerView.Direction.DIRECTION_UP_RIGHT, RockerView.Direction.DIRECTION_DOWN_RIGHT -> {
                "3"
            }
            RockerView.Direction.DIRECTION_UP -> {
                "0"
            }
            RockerView.Direction.DIRECTION_DOWN -> {
                "1"
            }
            else -> {
                "10"
            }
        }
        return direction
    }

    /**
     * 获取当前点击类型
     */
    fun getClickType(clickType: RockerView.ClickType?): String {
        // Only PRESS_SHORT maps to "400". Every other value, null included, maps to "300000".
        val clickType = if (clickType == RockerView.ClickType.PRESS_SHORT) {
            "400"
        } else {
            "300000"
        }
        return clickType
    }

    suspend fun handleScreenCaptureRequest(snapPath: String, scene: SnapScene) {
        mSnapPathRequest.emit(Pair(snapPath, scene))
    }

    /**
     * The status query runs inside requestBlock, and its Boolean arrives in collect. On failure, a
     * BusinessException's errorMessage (or the fallback text) goes to mTipState and the callback
     * gets false. The callback always runs in a fresh viewModelScope coroutine, after this
     * function has resumed.
     */
    suspend fun getDormantLocation(deviceId: String, channelId: String, callback: (Boolean) -> Unit) {
        launchCatchFlow(requestBlock = { getDeviceCameraStatus(deviceId, channelId, "dormantLocation") },
            catchCallback = {
                viewModelScope.launch {
                    mTipState.emit(when (it) {
                        is BusinessException -> it.errorMessage ?: "操作失败"
                        else -> "操作失败"
                    }
                    )
                    callback.invoke(false)
                }
            }).collect {
            viewModelScope.launch {
                callback.invoke(it);
            }
            DHTraceLogger.debug("406176", "VideoHandlerShareViewModel === getDormantLocation === result:$it")
        }

    }


    /**
     * Calls the adapter directly and returns its Boolean. This method does not switch dispatcher,
     * so the caller's context decides the thread.
     */
    private fun getDeviceCameraStatus(deviceId: String, channelId: String, enableType: String): Boolean {
        val getDeviceCameraStatusParam = GetDeviceCameraStatusParam()
        getDeviceCameraStatusParam.channelId = channelId
        getDeviceCameraStatusParam.deviceId = deviceId
        getDeviceCameraStatusParam.enableType = enableType
        return SMBPlayerAdapterImpl.get().getDeviceCameraStatus(getDeviceCameraStatusParam)

    }

    /**
     * 云台操作
     * @param playInfoBean 播放实体类
     * @param operation 操作类型 0:上 1：下 2：左 3：右 10：停止移动
     * @param duration 时间
     */
    fun controlMovePTZ(playInfoBean: DevicePlayEntity, operation: String, duration: String) {
        // isSmartPass devices take the SmartpssPtzReq path, and all others go through
        // DeviceToolsManager. Both paths receive the same operation and duration strings.
        if (playInfoBean.deviceEntity.isSmartPass()) {
            controlSmartPssPTZ(playInfoBean, operation, duration)
        } else {
            controlNormalPTZ(playInfoBean, operation, duration)
        }
    }

    /**
     * Written only by a SmartPSS move command and read by the next stop command. Before any move,
     * a stop sends a null direct and a duration of 0.
     */
    var direct: String? = null
    var duration: Int = 0

    /**
     *  Smartpass 云台控制
     */
    private fun controlSmartPssPTZ(playInfoBean: DevicePlayEntity, operation: String, rateStr: String) {
        val rate = rateStr
        // The request runs on the IO dispatcher with the base exceptionHandler. Failures reported
        // by launchCatchFlow are only printed.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Inside apply, the bare names duration and direct refer to SmartpssPtzReq's own
            // properties. The this@VideoPTZViewModel qualifier is needed to read or write the
            // ViewModel's saved fields.
            launchCatchFlow(requestBlock = {
                val smartpssPtzReq = SmartpssPtzReq().apply {
                    channelId = playInfoBean.channelId.toString()
                    deviceId = playInfoBean.deviceId
                    // Stop ("10") sends command "0" and repeats the direction and duration saved
                    // from the last move.
                    if (operation == "10") {
                        command = "0"
                        duration = this@VideoPTZViewModel.duration
                        direct = this@VideoPTZViewModel.direct
                    } else {
                        command = "1"
                        duration = rate.toInt()
                        // The direction is shifted by one, so operation "2" (left) becomes direct
                        // "3" and "0" (up) becomes "1". The value and the parsed rate are then
                        // saved for the next stop.
                        direct = (operation.toInt() + 1).toString()
                        this@VideoPTZViewModel.direct = direct
                        this@VideoPTZViewModel.duration = duration
                    }
                }
                SMBPlayerAdapterImpl.get().controlSmartPssPTZ(smartpssPtzReq)
            }, catchCallback = {
                it.printStackTrace()
            }).collect {}
        }

    }

    /**
     * 普通设备的云台控制  DeviceToolsManager.getInstance()
     */
    private fun controlNormalPTZ(playInfoBean: DevicePlayEntity, operation: String, rate: String) {
        // Starts from the shared device, channel and stream fields, then adds the duration, the
        // operation code, the global IoT access token and the channel's ptzStepLevel as the step.
        val ptzOperateInfo = transformPtzDate(playInfoBean).apply {
            duration = rate
            isKeepAliveTime = true
            this@apply.operation = operation
            iotAccessToken = IotAccessToken.iotAccessToken;
            if (operation == "400") {//点一下的情况
                step = playInfoBean.currentChannel.ptzStepLevel
            }
            step = playInfoBean.currentChannel.ptzStepLevel
        }
        // The completion block stores the return time in OnCustomShakeListener.ptzReturnStart. The
        // logged figure is that time minus ptzRequestStart, in milliseconds.
        DeviceToolsManager.getInstance().controlMovePTZ(ptzOperateInfo) {
            //记录下发云台控制的返回时间
            OnCustomShakeListener.ptzReturnStart = System.currentTimeMillis()
            DHTraceLogger.debug("406176", "组件回调11->${System.currentTimeMillis()}  组件请求到返回耗时->" + (OnCustomShakeListener.ptzReturnStart - OnCustomShakeListener.ptzRequestStart))
            if (playInfoBean.isMultiCameraDevice) {
                //多目设备暂无额外处理
            }
        }
    }

    /**
     * 转动云台到收藏点
     */
    fun controlTurnCollection(playInfoBean: DevicePlayEntity, pointCode: String) {
        // Replaces the PTZ zoom channel from transformPtzDate with the collection point's channel
        // before turning to pointCode. A false result only shows a toast.
        val ptzOperateInfo = transformPtzDate(playInfoBean).apply {
            channelId = playInfoBean.getCollectionPointChannelId()
        }
        DeviceToolsManager.getInstance().turnCollection(ptzOperateInfo, pointCode) {
            if (!it) {
                ToastUtils.showShortText(Utils.getContext(), "收藏点转动失败")
            }
        }
    }

    /**
     * When playInfo is null, token stays null and both stream addresses become empty strings
     * rather than null.
     */
    private fun transformPtzDate(devicePlayEntity: DevicePlayEntity): PTZOperateInfo {
        val ptzOperateInfo = PTZOperateInfo()
        ptzOperateInfo.deviceId = devicePlayEntity.deviceId
        ptzOperateInfo.channelId = devicePlayEntity.getPTZZoomChannelId()
        ptzOperateInfo.sourceType = devicePlayEntity.sourceType
        ptzOperateInfo.token = devicePlayEntity.playInfo?.userToken
        ptzOperateInfo.streamAddr = devicePlayEntity.playInfo?.streamInfo?.streamAddr
            ?: ""
        ptzOperateInfo.streamEntryAddr = devicePlayEntity.playInfo?.streamInfo?.streamEntryAddr
            ?: ""
        return ptzOperateInfo
    }

    /**
     * 设置设备的 dormantLocation 状态
     */
    suspend fun setDormantLocation(deviceId: String, channelId: String, enable: Boolean, callback: (Boolean) -> Unit) {
        // enable is sent as the text "true" or "false", and the result string is compared with
        // "true". A null or any other reply therefore reports false.
        DHTraceLogger.debug("406176", "VideoHandlerShareViewModel === setDormantLocation === enable:$enable")
        launchCatchFlow(requestBlock = { setDeviceCameraStatus(deviceId, channelId, "dormantLocation", enable.toString(), false) },
            catchCallback = {
                viewModelScope.launch {
                    val tip = when (it) {
                        is BusinessException -> it.errorMessage ?: "操作失败"
                        else -> "操作失败"
                    }
                    // The PE100463 error code is shown through uiDialogShowFlow, and the callback
                    // is not called on this path. Every other error shows a tip and calls the
                    // callback with false.
                    if (it is BusinessException && it.errorCode == "PE100463") {
                        mDialogShowFlow.emit(tip)
                    } else {
                        mTipState.emit(tip)
                        callback.invoke(false)
                    }
                }
            }).collect {
            viewModelScope.launch {
                callback.invoke(it == "true")
            }
            DHTraceLogger.debug("406176", "VideoHandlerShareViewModel === setDormantLocation === result:$it")
        }
    }

    private fun setDeviceCameraStatus(
        deviceId: String,
        channelId: String,
        enableType: String,
        enable: String,
        isMultiFlag: Boolean,
    ): String? {
        val setDeviceCameraStatusParam = SetDeviceCameraStatusParam().apply {
            this.channelId = channelId;
            this.deviceId = deviceId;
            this.enableType = enableType;
            this.enable = enable;
        }
        // Returns the adapter's string reply unchanged; it may be null.
        return SMBPlayerAdapterImpl.get()
            .setDeviceCameraStatus(setDeviceCameraStatusParam)


    }

    fun handleTurnTabCollection() {
        viewModelScope.launch {
            //当前不做任何处理
        }

    }

}
