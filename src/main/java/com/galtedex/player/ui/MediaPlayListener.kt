/*
 * Turns the player SDK's callbacks into view model state for the video play screen. Status
 * callbacks have their result code parsed and are passed to OnPlayStatusCallbackTask on the main
 * thread. handlePlayStatus updates the matching entry in viewModel.playList, emits that entry
 * through mPlayerStatus, and may stop, re-authenticate or restart the stream. Playback time
 * callbacks find which record file holds the current time, save the position and emit timeline
 * ticks. Bitrate, received-data and resolution callbacks go to flows, the speed calculator and the
 * view proportion. All shared state lives in the view model, including lastToken,
 * mCurrentPlaybackInfo and needSeekTime.
 */
package com.galtedex.player.ui

import androidx.lifecycle.viewModelScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.camera.inner.PlayBackInfo
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.common.StreamMode
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil
import com.talberel.businesslogic.base.Business
import com.ralrevel.constant.DevType
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.MTSTransportProtocol
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.core.utils.BuildTypeCore
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.play2.util.ConvertUtil
import com.galtedex.player.utils.PlayStatusViewUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds only the view model reference, so every callback reads and writes state owned by
 * VideoPlayFragmentModel.
 */
class MediaPlayListener(private val viewModel: VideoPlayFragmentModel) : IMediaPlayListener() {

    override fun onPlayStatusCallback(winIndex: Int, subWinIndex: Int, type: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subWinIndex, type)
        // The player's raw result code rides on the status type.
        val codeStr = type?.code
        // A missing or non-numeric code becomes 0, while codeStr keeps the raw text. A token code
        // such as one starting with "tk" gives code 0, and "8030" gives 8030.
        val code = codeStr?.toIntOrNull() ?: 0
        // The SDK callback returns at once. The status work runs later on the main thread, so
        // several callbacks may queue up before any of them is handled.
        viewModel.safeLaunchOnMain {
            OnPlayStatusCallbackTask(this@MediaPlayListener, winIndex, subWinIndex, type, code, codeStr).run()
        }
    }

    /**
     * A window index with no playList entry is ignored. subIndex is written to the window first,
     * so every branch and any later read of playerWindow.subIndex see this callback's sub-window.
     * The function suspends because each branch emits to mPlayerStatus.
     */
    internal suspend fun handlePlayStatus(winIndex: Int, subIndex: Int, type: PlayStatusType?, code: Int, codeStr: String?) {
        val playerWindow = viewModel.playList.getOrNull(winIndex) ?: return
        DHTraceLogger.debug("406176","handlePlayStatus, subIndex:$subIndex,type:$type")
        playerWindow.subIndex = subIndex
        DHTraceLogger.debug("406176", "onPlayStatusCallback 播放状态->$type  code->$code  codeStr->$codeStr  winIndex->$winIndex  subIndex->$subIndex onlineState->${playerWindow.onlineStatus}")
        DHTraceLogger.debug("视频拉流耗时", "播放状态回调->$type")
        when (type) {
            // A stream request marks the window as requesting and not playing, so the UI can show
            // a loading state.
            PlayStatusType.eStreamStartRequest -> {
                playerWindow.apply {
                    index = winIndex
                    updateDeviceStatus(DevicePlayerStatus.PLAYER_REQUEST.key ?: "", subIndex)
                    updatePlay(false, subIndex)
                    viewModel.mPlayerStatus.emit(playerWindow)
                }
            }

            PlayStatusType.eStatusUnknown -> {
                // token超时
                if (codeStr?.lowercase()?.startsWith("tk") == true) {
                    DHTraceLogger.error("406176","oldToken isNullOrEmpty=${viewModel.lastToken.isNullOrEmpty()}", null)
                    DHTraceLogger.error("406176","playInfoBean.userToken isNullOrEmpty=${playerWindow.userToken.isNullOrEmpty()}", null)
                    // A match means this token was already recorded by an earlier timeout, and
                    // that includes the case where both are null. The window is then failed and
                    // stopped instead of retried again with the same token.
                    if (playerWindow.userToken == viewModel.lastToken) {
                        viewModel.playList[winIndex].isSleep = false
                        playerWindow.apply {
                            index = winIndex
                            updateDeviceStatus(DevicePlayerStatus.PLAYER_FAILED.key ?: "", subIndex)
                            updatePlay(false, subIndex)
                            if (viewModel.isMultiDevice()) {
                                // Multi-device windows stop only the affected sub-window.
                                // Otherwise the whole window is stopped.
                                viewModel.mPlayManager.stopSingle(winIndex, subIndex, true)
                            } else {
                                viewModel.mPlayManager.stopSingle(winIndex, true)
                            }
                            viewModel.mPlayerStatus.emit(playerWindow)
                        }
                        return
                    }
                    // Records the expiring token and clears it on the window before the window is
                    // converted into a camera for the retry.
                    viewModel.lastToken = playerWindow.userToken
                    playerWindow.userToken = null
                    val camera = ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(playerWindow, "videoPlay")
                    val result = viewModel.mPlayManager.onlyUpdateCameraInfo(winIndex, camera)
                    // A result of 0 from onlyUpdateCameraInfo means the camera info was accepted.
                    // Only then is playback restarted, using the sub index when several devices
                    // share the window.
                    if (result == 0) {
                        if (viewModel.isMultiDevice()) { // 双目播放
                            viewModel.mPlayManager.playSingle(winIndex, subIndex)
                        } else {// 单目播放
                            viewModel.mPlayManager.playSingle(winIndex)
                        }
                    } else {
                        DHTraceLogger.error("406176","token失效重新获取 失败", null)
                    }
                }
            }

            PlayStatusType.eStreamPlayed -> {

                // Reads playerWindow.subIndex, which was set from this callback above, together
                // with the index already stored on the window.
                val streamMode = viewModel.mPlayManager.getCurrentStreamMode(playerWindow.index, playerWindow.subIndex)
                DHTraceLogger.debug("406176",streamMode.toString())
                DHTraceLogger.debug("406176","视频播放成功===mode===$streamMode==subIndex:$subIndex,winIndex:$winIndex\"")
                // Outside release builds, the stream link type is shown as a tip. Unknown modes
                // show as UNCERTAINTY.
                if (!BuildTypeCore.isRelease()) {
                    val chain = when (streamMode) {
                        StreamMode.P2P -> "码流链路类型：P2P"
                        StreamMode.MTS -> "码流链路类型：MTS"
                        StreamMode.MTS_TCP -> "码流链路类型：MTS_TCP"
                        StreamMode.MTS_LHTS -> "码流链路类型：MTS_LHTS"
                        else -> "码流链路类型：UNCERTAINTY"
                    }
                    viewModel.mTipState.emit(chain)
                }

                DHTraceLogger.info("406176", "eStreamPlayed-> ${System.currentTimeMillis()}  初始化play到组件拉流回调->${System.currentTimeMillis() - Business.initPlayFinish}  整体链路耗时->${System.currentTimeMillis() - Business.playStart}")
                viewModel.mPlayManager.setEZoomEnable(winIndex, true)
                DHTraceLogger.debug("406176", "当前音频开关->${playerWindow.isVoice}下标->$winIndex")
                //倍速恢复
                if (viewModel.playSpeed != 1.0) {
                    viewModel.mPlayManager.setPlaySpeed(winIndex, viewModel.playSpeed.toFloat())
                }

                // The target detection switch is stored per device and channel and defaults to
                // false. The stored value selects render flag 1 (on) or 0 (off) for the window.
                PreferencesMMKVHelper.get(
                    "target_detection-${playerWindow.deviceId}-${playerWindow.channelId}",
                    false
                ).let {
                    if (it) viewModel.mPlayManager.renderPrivateData(winIndex, 1)
                    else viewModel.mPlayManager.renderPrivateData(winIndex, 0)
                }

                // 1. 首先检查错误码是否为睡眠状态
                if (code in 8001..8999) {
                    // 处理睡眠状态
                    playerWindow.apply {
                        // Codes from 8001 to 8999 mean the device will sleep. The window still
                        // counts as playing, and isSleep is left unchanged because this branch
                        // returns early.
                        index = winIndex
                        // The sleep time is the offset above 8000. For example, code 8030 gives
                        // sleepTime 30.
                        sleepTime = code - 8000
                        updateDeviceStatus(DevicePlayerStatus.WILLSLEEP.key ?: "", subIndex)
                        updatePlay(true, subIndex)
                        viewModel.mPlayerStatus.emit(playerWindow)
                    }
                    return
                } else {
                    // 2. 不是睡眠状态，常规处理
                    viewModel.playList[winIndex].isSleep = false
                    // In the normal played case, the sleep flag is cleared, the window is marked
                    // played, and the device detail view is refreshed with both current bitrates
                    // before the status is emitted.
                    playerWindow.apply {
                        index = winIndex
                        updateDeviceStatus(DevicePlayerStatus.PLAYER_PLAYED.key ?: "", subIndex)
                        updatePlay(true, subIndex)
                        PlayStatusViewUtil.get()?.showDeviceDetail(subIndex , viewModel.currentMainBitrate(), viewModel.currentSubBitrate() , true , viewModel.getWindowCellModeFromPlayer())
                        viewModel.mPlayerStatus.emit(playerWindow)
                    }
                }

            }

            // End of playback clears sleep, marks the window not playing, and resets the bitrate
            // of the reporting sub-window after the status is emitted.
            PlayStatusType.ePlayOver -> {
                viewModel.playList[winIndex].isSleep = false
                playerWindow.apply {
                    index = winIndex
                    updateDeviceStatus(DevicePlayerStatus.PLAYER_OVER.key ?: "", subIndex)
                    updatePlay(false, subIndex)
                    viewModel.mPlayerStatus.emit(playerWindow)
                    viewModel.resetBitrate(subIndex)
                }
            }

            // Only codes from 8001 to 8999 change state here. A sleep status with any other code
            // leaves the window untouched.
            PlayStatusType.ePlaySleep -> { // 睡眠模式
                if (code in 8001..8999) {
                    // 处理睡眠状态
                    playerWindow.apply {
                        index = winIndex
                        sleepTime = code - 8000
                        updateDeviceStatus(DevicePlayerStatus.WILLSLEEP.key ?: "", subIndex)
                        updatePlay(true, subIndex)
                        viewModel.mPlayerStatus.emit(playerWindow)
                        viewModel.resetBitrate(subIndex)
                    }
                    return
                }
            }

            // The failed stream is stopped before the status is emitted, so observers see a window
            // that is already stopped. The LHTS check runs only after that.
            PlayStatusType.ePlayFailed -> {
                viewModel.playList[winIndex].isSleep = false
                playerWindow.apply {
                    index = winIndex
                    updateDeviceStatus(DevicePlayerStatus.PLAYER_FAILED.key ?: "", subIndex)
                    updatePlay(false, subIndex)

                    if (viewModel.isMultiDevice()) {
                        viewModel.mPlayManager.stopSingle(winIndex, subIndex, true)
                    } else {
                        viewModel.mPlayManager.stopSingle(winIndex, true)
                    }

                    DHTraceLogger.debug("406176", "before launch, subIndex:${playerWindow.subIndex}")
                    DHTraceLogger.debug("406176", "after launch")
                    DHTraceLogger.debug("406176", "before emit, subIndex:${playerWindow.subIndex}")
                    viewModel.mPlayerStatus.emit(playerWindow)
                    DHTraceLogger.debug("406176", "after emit")
                    viewModel.resetBitrate(subIndex)
                    //判断LHTS 回调失败返回
                    if (code.toString() == viewModel.STATE_DHHTTP_LHTS_CONNECT_FAILED) {
                        //linkhub回调失败 先切换到tcp 重新播放
                        DHTraceLogger.debug("406176", "LHTS 回调失败返回。。。。。。")
                        // The device is switched to TCP transport before the camera is rebuilt, so
                        // the replay uses TCP. deviceId must be non-null here, because the !!
                        // throws otherwise.
                        DeviceDataManagerUtil.setDeviceTransportProtocol(
                            deviceId!!,
                            MTSTransportProtocol.TCP
                        )
                        val camera = ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(playerWindow, "videoPlay")
                        val result = viewModel.mPlayManager.onlyUpdateCameraInfo(winIndex, camera)
                        if (result == 0) {
                            if (viewModel.isMultiDevice()) { // 双目播放
                                viewModel.mPlayManager.playSingle(winIndex, subIndex)
                            } else {// 单目播放
                                viewModel.mPlayManager.playSingle(winIndex)
                            }
                        } else {
                            DHTraceLogger.error("406176", "LHTS onlyUpdateCameraInfo 失败", null)
                        }
                    }

                }
            }

            PlayStatusType.eStatusTimeOut -> {
                playerWindow.apply {
                    index = winIndex
                    updateDeviceStatus(DevicePlayerStatus.PLAYER_TIME_OUT.key ?: "", subIndex)
                    updatePlay(false, subIndex)
                    viewModel.mPlayerStatus.emit(playerWindow)
                    viewModel.resetBitrate(subIndex)
                }
            }

            // Seek failures are reported as plain failures. The three key mismatch types are
            // reported as key errors. All four mark the window not playing and reset its bitrate.
            PlayStatusType.ePlayDhHttpKeyError,
            PlayStatusType.eplayRtspKeyMismatch,
            PlayStatusType.eplayHlsKeyError,
            PlayStatusType.eSeekFailed -> {
                playerWindow.apply {
                    index = winIndex
                    updateDeviceStatus((if (type == PlayStatusType.eSeekFailed) DevicePlayerStatus.PLAYER_FAILED else DevicePlayerStatus.PLAYER_KEY_ERROR).key ?: "", subIndex)
                    updatePlay(false, subIndex)
                    viewModel.mPlayerStatus.emit(playerWindow)
                    viewModel.resetBitrate(subIndex)
                }
            }
            else -> {}
        }

    }

    /**
     * Does nothing while a fling page change is enabled. Otherwise the playback time is matched to
     * a record file, saved, and used to drive pending seeks, the timeline and the end-of-recording
     * handling.
     */
    override fun onPlayTime(winIndex: Int, subWinIndex: Int, time: Long) {
        super.onPlayTime(winIndex, time)
        DHTraceLogger.debug("onPlayTime", "onPlayTime(winIndex: $winIndex,subWinIndex:$subWinIndex ,time: $time)")
        if (viewModel.mFlingChangePageEnable) return
        var updateStartTime = false
        val recordFileList = viewModel.playInfoBean.recordFiles
        //替换开始时间逻辑 单根据sdk 回调
        if (recordFileList.isNotEmpty()) {
            // The first file whose inclusive range holds the time becomes the current segment. For
            // files [0..100] and [200..300] and time 250, the segment begins at 200, and
            // updateStartTime is true if the previous segment began at 0 or there was none.
            for (file in recordFileList) {
                if (time >= file.startTime && time <= file.endTime) {
                    val playBackInfo = PlayBackInfo()
                    playBackInfo.beginTime = file.startTime
                    playBackInfo.endTime = file.endTime
                    val currentPlaybackInfo = viewModel.mCurrentPlaybackInfo
                    updateStartTime = currentPlaybackInfo == null || playBackInfo.beginTime != currentPlaybackInfo.beginTime
                    viewModel.mCurrentPlaybackInfo = playBackInfo
                    break
                }
            }
        }
        // If the time lies inside the current segment, or there are no record files, the callback
        // is handled and returns. Otherwise it can only fall through to the end-of-recording check
        // below.
        if (viewModel.mCurrentPlaybackInfo?.beginTime != null && viewModel.mCurrentPlaybackInfo?.endTime != null) {
            if (time >= (viewModel.mCurrentPlaybackInfo?.beginTime ?: 0)
                && (time <= (viewModel.mCurrentPlaybackInfo?.endTime ?: 0) || recordFileList.isEmpty())
            ) {
                // Entering a new segment gives every failed binocular window a chance to reload
                // with that segment's begin and end times.
                if (updateStartTime) {
                    viewModel.reloadIfAnyBinocularWindowFail(winIndex, viewModel.mCurrentPlaybackInfo?.beginTime, viewModel.mCurrentPlaybackInfo?.endTime)
                }
                // 双目回放且主窗在播时，忽略副窗的时间回调
                if (viewModel.playInfoBean.multiFlag) {
                    if(viewModel.playInfoBean.isPlay){
                        if (subWinIndex == 1){
                            return
                        }
                    }
                }
                // Saving positions runs on IO. For binocular playback, window 0 is also restarted
                // at this exact time.
                viewModel.viewModelScope.launch (Dispatchers.IO + viewModel.exceptionHandler){
                    if(viewModel.playInfoBean.multiFlag && viewModel.playInfoBean.isPlay){
                        viewModel.startPlayBack(0,time,time)
                    }
                    viewModel.mPlaybackRecordDao.updateBookmarkPosition(time)
                    viewModel.mPlaybackRecordDao.updatePlayPosition(time,viewModel.playInfoBean.sequence)
                }
                if (!viewModel.mFlingChangePageEnable) {
                    if (viewModel.playInfoBean.isAnyWindowPlaying()) {
                        if (viewModel.mCurrentPlaybackInfo != null) {
                            // The time is kept as an Int on the current segment as its needed
                            // begin time.
                            viewModel.mCurrentPlaybackInfo?.needBeginTime = time.toInt()
                            viewModel.viewModelScope.launch (Dispatchers.IO + viewModel.exceptionHandler){
                                // A pending seek waits until playback reaches it. With
                                // needSeekTime 5000, a time of 4000 stops here without a timeline
                                // tick. A time of 5200 seeks window winIndex to 5000 and clears
                                // the pending seek.
                                if (viewModel.needSeekTime > 0) {
                                    if (time >= viewModel.needSeekTime) {
                                        viewModel.startPlayBack(winIndex, viewModel.needSeekTime)
                                        viewModel.needSeekTime = 0
                                    } else {
                                        //若还没播放到需要seek的时间 则过滤掉其它窗口时间回调
                                        return@launch
                                    }
                                }
                                //更新时间轴
                                if (time % 1000 == 0L) {
                                    // Only times that are exact multiples of 1000 move the
                                    // timeline. For example, 3000 is emitted and 3040 is not.
                                    viewModel.mPlayTime.emit(time)
                                }
                                //无限轮播模式停留当前一页后不再切换视频
                                if (viewModel.mPlayRule == ConstantValue.PlayRule.POLL && viewModel.mStayCurrentPage.value) {
                                    return@launch
                                }
                                if (viewModel.isHasAppBoardCast()) {
                                    return@launch
                                }
                                //当手动控制喷图投屏或者下拉刷新时  过滤掉轮询未完成回调
                                if (viewModel.mFlingChangePageEnable) {
                                    return@launch
                                }
                                //广播投屏不切换视频
                                if (viewModel.isAppBoardCasting) {
                                    return@launch
                                }
                            }
                        }
                    }
                }
                return
            }
            //已播放到最后一段录像的结尾
            if (time > (viewModel.mCurrentPlaybackInfo?.endTime ?: 0)) {
                // The current segment is the latest one when its end equals the largest end among
                // the record files. For ends 100 and 300, a current end of 300 with time 305 runs
                // OnPlayTimeTask on the main thread.
                val isLatestFile = viewModel.mCurrentPlaybackInfo?.let { current ->
                    recordFileList.maxOf { it.endTime } == current.endTime
                } ?: false
                if (isLatestFile) {
                    viewModel.safeLaunchOnMain {
                        OnPlayTimeTask(viewModel, winIndex, this@MediaPlayListener, subWinIndex).run()
                    }
                }
            }
        }
    }

    /**
     * Adds nothing to the base handling of a file change.
     */
    override fun onPlaybackFileChanged(index: Int, fileInfoJson: String?) {
        super.onPlaybackFileChanged(index, fileInfoJson)

    }

    /**
     * Stream type changes are only logged. The streamType value is not included in the log line.
     */
    override fun onStreamTypeChange(winIndex: Int, subIndex: Int, state: Int, streamType: Int, linkType: Int) {
        super.onStreamTypeChange(winIndex, subIndex, state, streamType, linkType)
        DHTraceLogger.info("onStreamTypeChange", " winIndex = $winIndex,subIndex= $subIndex,state = $state, linkType = $linkType")
    }

    override fun onShowBitrate(winIndex: Int, subWinIndex: Int, bitrate: Float) {
        super.onShowBitrate(winIndex, subWinIndex, bitrate)
        // Bitrate is shown only for the selected window. A child sub-window feeds the second
        // bitrate flow and currentSubBitrate, and the main window feeds the first flow and
        // currentMainBitrate.
        if (viewModel.mPlayManager.selectedWindowIndex == winIndex) {
            if (PlayerUtil.isChildWindow(subWinIndex)) {
                viewModel.viewModelScope.launch {
                    // Bitrate is truncated, not rounded, when it is formatted. For example, 512.9
                    // is shown as "512KB/s".
                    viewModel.mSubBitrate.emit("${bitrate.toInt()}KB/s")
                }
            } else {
                viewModel.viewModelScope.launch {
                    viewModel.mMainBitrate.emit("${bitrate.toInt()}KB/s")
                }
            }
        }
    }


    override fun onReceiveData(winIndex: Int, subWinIndex: Int, len: Int) {
        super.onReceiveData(winIndex, subWinIndex, len)
        DHTraceLogger.info("onReceiveData", "three params: winIndex = $winIndex, subWinIndex = $subWinIndex, len = $len")
        // If the speed calculator is null, the received byte count is dropped.
        viewModel.speedCalculator?.receiveData(winIndex, subWinIndex, len)
    }

    override fun onResolutionChanged(winIndex: Int, width: Int, height: Int) {
        super.onResolutionChanged(winIndex, width, height)
        DHTraceLogger.debug("VideoPlayFragment onResolutionChanged winIndex:$winIndex,width:$width,height:$height，playInfoBean.devType:${viewModel.playInfoBean.devType}")
        // Door and entrance devices always take the frame's proportion, and other devices take it
        // only for portrait frames. For example, 720x1280 is applied, while 1920x1080 on another
        // device type keeps the current proportion.
        if (viewModel.playInfoBean.devType == DevType.door
            || viewModel.playInfoBean.devType == DevType.entrance
            || width < height
        ) {
            viewModel.mPlayManager.setViewProportion(winIndex, width, height)
        }
    }


}
