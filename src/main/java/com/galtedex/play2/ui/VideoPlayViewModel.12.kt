package com.galtedex.play2.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.camera.inner.Camera
import com.chad.library.adapter.base2.util.toInt
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.google.gson.Gson
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.JumpNextViewHelper
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.ui.live.controller.VideoMainLandScapeController
import com.galtedex.play2.ui.live.controller.VideoMainPlayWindowController
import com.galtedex.play2.ui.live.controller.toolbar.PlayLiveToolBarFixController
import com.galtedex.play2.ui.playback.controller.RecordMainController
import com.galtedex.play2.util.logLongMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoPlayViewModel: BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {

    /**
     * 消息处理相关逻辑
     */
    private val mLandAlarmFlow = MutableSharedFlow<DevicePlayEntity>()

    /**
     * 发送消息同步请求
     * @param landscapeRefresh 是否横屏刷新
     */
    fun handleMessageSyncBean(landscapeRefresh: Boolean) {
        viewModelScope.launch (Dispatchers.IO){
            mVideoMainLSController?.emitMessageSyncReqFlow(landscapeRefresh)
        }
    }

    fun handleQueryAlarmMessage(
        messageEntity: MessageBean,
        isAutoRecordTab: Boolean?,
        callBack: () -> Unit
    ) {
        // Failures in the query go to exceptionHandler instead of cancelling the view model scope.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler){
            mRecordMainController?.handleQueryAlarmMessage(messageEntity, isAutoRecordTab, callBack)
        }
    }

    /**
     * 是否有播放绑定小程序逻辑
     */
    fun handBindMiniProgram(context: Context, callback: ()-> Unit) {
        val selDevicePlayEntity = getCurrentDevicePlayEntity()
        // With no selected device, the callback is never invoked.
        if(selDevicePlayEntity != null) {
            // Binding is only offered when the device supports calling the app and its applet
            // status equals 1; otherwise the callback runs directly.
            if (selDevicePlayEntity.supportCallApp(selDevicePlayEntity.isSuper()) && selDevicePlayEntity.deviceEntity.weChatAppletStatus == 1) {
                JumpNextViewHelper.bindMiniProgram(context, selDevicePlayEntity.deviceId) { callback() }
            } else {
                callback()
            }
        }
    }

    var currentDevicePlayEntity: DevicePlayEntity? = null
    private var mRecordMainController: RecordMainController? = null

    // 播放跟视频相关的逻辑Controller
    private var mVideoMainPlayWindowController: VideoMainPlayWindowController? = null

    // 横屏预览相关的操作Controller
    private var mVideoMainLSController: VideoMainLandScapeController? = null

    fun updatePlayLiveToolbar(devicePlayEntity: DevicePlayEntity?) {
        playLiveToolBarFixController?.updatePlayLiveToolbar(devicePlayEntity)
    }

    private var playLiveToolBarFixController: PlayLiveToolBarFixController? = null

    fun showResolutionSelectDialog() {
        playLiveToolBarFixController?.showResolutionSelectDialog()
    }
    fun menuItemClick(context: Context, pos: Int, menuBean: MultiWindowBottomMenuItem) {
        playLiveToolBarFixController?.menuItemClick(context, pos, menuBean)
    }

    fun menuItemClickWithTrigger(context: Context, pos: Int, menuBean: MultiWindowBottomMenuItem) {
        viewModelScope.launch (Dispatchers.IO) {
            var waitCount = 0
            var playing = isStreamPlayed()
            DHTraceLogger.debug("118625 00 playing:$playing")
            // Polls every 100 ms, at most 15 times, so the click waits about 1.5 s for the stream
            // to start; after that it runs even if nothing is playing yet.
            while (!playing && waitCount < 15) {
                delay(100)
                waitCount += 1
                playing = isStreamPlayed()
                DHTraceLogger.debug("118625 11 playing:$playing")
            }

            // The menu click is handed back to the main thread, since the wait loop runs on the IO
            // dispatcher.
            withContext(Dispatchers.Main) {
                menuItemClick(context, pos, menuBean)
            }
        }
    }

    fun updateBottomItemBar(toolBarItem: MultiWindowBottomBarItemKey) {
        playLiveToolBarFixController?.updateBottomItemBar(toolBarItem)
    }

    // 当前回放的文件entity
    private var playingRecord: VideoRecordBean? = null

    /**
     * 播放录像
     */
    fun playRecord(camera: Camera, win: CellWindowMode? = null) {
        logLongMessage(
            "VideoPlayFragmentModel",
            "camera:${Gson().toJson(camera)}"
        )
        // The multi-window mode is handled before the coroutine starts, so it is applied even when
        // no device is selected.
        mVideoMainPlayWindowController?.handleMultiMode(camera)
        // Main.immediate runs the block at once when already on the main thread, so the live
        // stream is stopped before the camera is added for playback. If no device is selected,
        // neither step happens.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            getCurrentDevicePlayEntity()?.let { simpleDevice ->
                DHTraceLogger.debug("playRecord === winIndex:${simpleDevice.winIndex}")
                // 停止播放直播
                stopPlayVideo()

                // 远程回放
                getMPlayManagerProxy().addCamera(simpleDevice.winIndex, camera)
            }
        }
    }

    // 录像暂停播放
    fun playBackStopOrStart() {
        mRecordMainController?.playBackStopOrStart()
    }

    // 录像播放状态就绪
    fun playBackStatusReady() {
        mRecordMainController?.playBackStatusReady()
    }

    fun playBackPre(callBack: () -> Unit) {
        mRecordMainController?.playBackPre(callBack)
    }

    fun playBackBack(callBack: () -> Unit) {
        mRecordMainController?.playBackBack(callBack)
    }

    // 远程回放按时间跳转
    fun seekByTime(curTime: Int, seekTime: Int) {
        mRecordMainController?.seekByTime(curTime, seekTime)
    }

    fun handleUpdateAlarm(playInfoBean: DevicePlayEntity) {
        viewModelScope.launch {
            mLandAlarmFlow.emit(playInfoBean)
        }
    }

    // 远程回放进度条拖动
    fun seekByProgress(curTime: Int, seekSec: Int) {
        // startTime is in milliseconds and is divided by 1000 to get seconds, so the target is the
        // record start plus the dragged offset, e.g. 1,700,000,000,000 ms gives 1,700,000,000 s,
        // and dragging by 30 gives 1,700,000,030. With no playing record, nothing is sought.
        val time = playingRecord?.startTime?.time.let { it?.div(1000) }.toInt()
        if (time != null) {
            seekByTime(curTime, time + seekSec)
        }
    }

    // 关闭云台
    fun closePtz() {
        currentDevicePlayEntity?.let {
            // An unknown PTZ menu position is passed on as -1.
            val position = playLiveToolBarFixController?.getPositionByMenuItemKey(MultiWindowBottomBarItemKey.PTZ)?: -1
            playLiveToolBarFixController?.operatePTZ(it, position)
        }
    }
}
