/*
 * Drives a single video-intercom play window: it configures the player proxy, starts the live
 * stream for one device, and exposes play, talk, window-selection and recording state to the UI
 * through flows. Every player call targets window index 0. Listener callbacks from the proxy write
 * into private mutable flows, and the UI collects them through read-only views; the replay = 1
 * flows hand the latest value to collectors that subscribe late. initPlayWindowView must run
 * before play, talk or recording calls, since it initialises the proxy and registers the
 * listeners. Three shared flags (isStreamPlayed, allowStreamPush, streamMediaEnable) decide
 * whether frames are pushed and whether stream media is switched on or off.
 */
package com.galtedex.player.ui.visualtalk

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.IOperationListener
import com.android.dhsdk.play.ITalkListener
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.common.TalkResultType
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.LoginConfigs
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.FileStorageUtil
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.Utils
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.CaptureResultEntity
import com.galtedex.player.config.PlayWindowInfo
import com.galtedex.player.ui.event.SnapScene
import com.galtedex.player.utils.ConvertUtil
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 可视对讲设备播放、语音等服务
 */
class VisualTalkPlayerViewModel : BaseViewModel() {

    /**
     * Replays the latest play status, so a screen that starts collecting after the callback still
     * receives it.
     */
    private val playResultPrivate = MutableSharedFlow<PlayStatusType>(replay = 1)
    val playResult: SharedFlow<PlayStatusType> = playResultPrivate

    /**
     * Carries the outcome of talk starts and audio opens: true on success, false on every failure
     * path.
     */
    private val talkResultPrivate = MutableSharedFlow<Boolean>(replay = 1)
    val talkResult: SharedFlow<Boolean> = talkResultPrivate

    //拉流成功后才允许发起对讲
    private val allowTalkRequestPrivate = MutableStateFlow(false)
    /**
     * Becomes true on the first eStreamPlayed callback; nothing in this class sets it back to
     * false.
     */
    val allowTalkRequest: StateFlow<Boolean> = allowTalkRequestPrivate

    private val windowSelectedPrivate = MutableSharedFlow<Unit>(replay = 1)
    val windowSelected: SharedFlow<Unit> = windowSelectedPrivate

    /**
     * Elapsed recording time as hours:minutes:seconds, updated once a second by the recording
     * timer task.
     */
    private val recordTimeStrPrivate = MutableStateFlow("00:00:00")
    val recordTimeStr: StateFlow<String> = recordTimeStrPrivate

    /**
     * Has no replay, so a start or stop event emitted while nobody is collecting is dropped.
     */
    private val recordEventPrivate = MutableSharedFlow<Boolean>()
    val recordEvent = recordEventPrivate.asSharedFlow()

    /**
     * Also has no replay; a result emitted with no active collector is lost.
     */
    private val recordResultPrivate = MutableSharedFlow<CaptureInfo>()
    val recordResult: SharedFlow<CaptureInfo> = recordResultPrivate

    private val windowInfo = PlayWindowInfo()
    internal val playManager by lazy { PlayManagerProxy() }
    /**
     * Set by startRecord from createRecordPath; stopRecord reports the entry at index 1 as the
     * saved file path.
     */
    private var recordPath: Array<String>? = null

    /**
     * True only between an eStreamPlayed callback and the next failure or new play request; it
     * gates frame pushing, snapshots and recording.
     */
    internal var isStreamPlayed = false
    /**
     * Whether frames passed to sendVideoData may be forwarded, set through setAllowStreamPush.
     */
    private var allowStreamPush = false
    /**
     * Last value requested through setStreamMediaEnable; it is applied again each time the stream
     * reaches eStreamPlayed.
     */
    private var streamMediaEnable = true
    /**
     * Marks that the single automatic retry has already been spent on a timeout, network abort or
     * play failure.
     */
    private var retryPlay = false
    private var playInfoBean: PlayInfoBean? = null

    /**
     * Lazily created; destroy calls cancel on it, which stops every task scheduled on it.
     */
    private val timer by lazy {
        Timer()
    }

    //当前录像计时任务
    private var recordTimerTask: TimerTask? = null

    //系统播放监听
    private val mediaPlayListener = object : IMediaPlayListener() {
        override fun onPlayStatusCallback(
            winIndex: Int,
            subWinIndex: Int,
            type: PlayStatusType?
        ) {
            super.onPlayStatusCallback(winIndex, subWinIndex, type)
            when (type) {
                PlayStatusType.eStreamPlayed -> {
                    isStreamPlayed = true
                    retryPlay = false
                    viewModelScope.launch {
                        allowTalkRequestPrivate.emit(true)
                    }
                    viewModelScope.launch {
                        playResultPrivate.emit(type)
                    }
                    // When frame pushing is allowed but the user switched video off before the
                    // stream came up, the enable-then-disable pair is sent; otherwise the stored
                    // preference is applied again.
                    if (allowStreamPush && !streamMediaEnable) {
                        handleExceptionWhenCloseCameraEarly()
                    } else {
                        setStreamMediaEnable(streamMediaEnable)
                    }
                }

                // Example: a first ePlayFailed stops and replays window 0 without telling the UI;
                // a second failure in a row is emitted, because only eStreamPlayed, key errors or
                // other statuses clear retryPlay.
                PlayStatusType.eStatusTimeOut,
                PlayStatusType.eNetworkAbort,
                PlayStatusType.ePlayFailed -> {
                    isStreamPlayed = false
                    // Turns stream media off before stopping the window, whatever the stored
                    // preference is.
                    playManager.setStreamMediaEnable(0, 128, false, null)
                    playManager.stopSingle(winIndex)
                    //该错误码仅重试一次
                    if (!retryPlay) {
                        retryPlay = true
                        playManager.playSingle(winIndex)
                    } else {
                        viewModelScope.launch {
                            playResultPrivate.emit(type)
                        }
                    }
                }

                // Key errors are not retried; the status goes straight to the UI and window 0 is
                // stopped.
                PlayStatusType.ePlayDhHttpKeyError,
                PlayStatusType.eplayRtspKeyMismatch,
                PlayStatusType.eplayHlsKeyError
                -> {
                    isStreamPlayed = false
                    retryPlay = false
                    viewModelScope.launch {
                        playResultPrivate.emit(type)
                    }
                    playManager.stopSingle(0)
                }
                else -> {
                    // Any other status, null included, clears the retry flag, so a later failure
                    // gets its own retry.
                    retryPlay = false
                }

            }
        }
    }

    //对讲状态回调
    private val talkListener = object : ITalkListener() {

        override fun onTalkResult(
            winIndex: Int,
            talkResultType: TalkResultType,
            code: String?,
            type: Int
        ) {
            super.onTalkResult(winIndex, talkResultType, code, type)
            DHTraceLogger.debug(
                "VisualTalk",
                "onTalkResult -> ${talkResultType} code=${code} type=${type}"
            )
            // Result types not listed here emit nothing, so the UI keeps its previous talk state.
            if (talkResultType == TalkResultType.eTalkSuccess) {
                viewModelScope.launch {
                    talkResultPrivate.emit(true)
                }
            } else if (talkResultType == TalkResultType.eTalkFailed ||
                talkResultType == TalkResultType.eTalkBusyLine ||
                talkResultType == TalkResultType.eTalkUnknown
            ) {
                viewModelScope.launch {
                    talkResultPrivate.emit(false)
                }
            }

        }
    }

    //操控监听
    private val operateListener = object : IOperationListener() {
        // The window index is not passed on; the UI only learns that a selection happened.
        override fun onWindowSelected(nWinIndex: Int) {
            super.onWindowSelected(nWinIndex)
            viewModelScope.launch {
                windowSelectedPrivate.emit(Unit)
            }
        }
    }

    /**
     * Binds the proxy to the given PlayWindow using the count and page from PlayWindowInfo,
     * applies the fixed display settings, then registers all three listeners, so it has to come
     * before play and talk calls.
     */
    fun initPlayWindowView(context: Context, playWindow: PlayWindow) {
        playManager.init(
            context, windowInfo.count, windowInfo.page, playWindow
        )
        playManager.setCellWindowBorderColor(0)
        playManager.setCellWindowBorderWidth(0)
        //最大化
        playManager.maximizeWindow(0)
        //自定义设置请求超时时长
        playManager.setRequestTimeOut(45)
        /**
         * 不保留空窗口
         */
        playManager.setRetainEmpty(false)
        /**
         * 不显示窗口指示器
         */
        playManager.setNeedIndicator(false)
        /**
         * 使能截屏功能
         */
        playManager.setScreenShotEnable(true)
        /**
         * 设置停止播放时显示最后帧画面
         */
        playManager.showLastFrameStopPlay(true)
        /**
         * 是否允许交换窗口
         */
        playManager.setWindowSwapEnable(false)
        //关闭播放SDK日志
        playManager.setLogEnable(false)

        playManager.addOnMediaPlayListener(mediaPlayListener)
        playManager.setOnTalkListener(talkListener)
        playManager.addOnOperationListener(operateListener)
    }


    /**
     * Stores the bean for later talk and password updates, converts it to a camera on the IO
     * dispatcher, then adds and plays it on the main thread; a null conversion result leaves the
     * window untouched.
     */
    fun play(playInfoBean: PlayInfoBean, onlyCallAuthority: Boolean = false) {
        DHTraceLogger.debug(
            "406176",
            "VisualTalkPlayerViewModel === play ==="
        )
        this.playInfoBean = playInfoBean
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val camera = com.galtedex.play2.util.ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(
                playInfoBean,
                "visualTalk"
            )
            DHTraceLogger.debug(
                "406176",
                "VisualTalkPlayerViewModel === play === camera:" + (camera != null)
            )
            camera?.let {
                withContext(Dispatchers.Main) {
                    isStreamPlayed = false
                    playManager.addCamera(0, it)
                    playManager.playSingle(0)
                }
            }
        }
    }

    /**
     * Restarts window 0 with the camera already added by play; retryPlay is left as it is, so a
     * spent retry stays spent.
     */
    fun replay(){
        isStreamPlayed = false
        playManager.playSingle(0)
    }

    fun sendVideoData(data: ByteArray, len: Int) {
        // Frames are dropped silently unless pushing is allowed and the stream has played.
        if (allowStreamPush && isStreamPlayed) {
            playManager.sendVideoData(0, data, len)
        }
    }


    /**
     * 开始对讲
     * @param talkType 对讲方式
     */
    fun startTalk(talkType: String) {
        // Talk is attempted only when the device is online (onlineStatus "1") and its abilities
        // support audio talk; a missing bean or a failed check emits false instead.
        playInfoBean?.let {
            if (it.onlineStatus == "1" &&
                DeviceAbilityHelper.supportAudioTalk(
                    accessSource = it.accessSource,
                    ability = it.ability,
                    channelAbility = it.channelAbility,
                    isMulChannel = DeviceAbilityHelper.isDeviceAndChannels(it.devType, it.devSubType)
                )
            ) {
                val bean = com.galtedex.play2.util.ConvertUtil.convertPlayInfoBean2Talk(it, it.getDevTalkType(), talkType, "visualTalk")
                playManager.startTalk(0, bean)

            } else {
                viewModelScope.launch {
                    talkResultPrivate.emit(false)
                }
            }
        } ?: viewModelScope.launch {
            talkResultPrivate.emit(false)
        }

    }

    /**
     * 停止对讲
     */
    fun stopTalk() {
        playManager.stopTalk(0)
    }

    /**
     * 开启本地音频采集
     */
    fun openAudio() {
        // A return code of 0 counts as success; any other code emits false.
        val code = playManager.openAudio(0)
        viewModelScope.launch {
            talkResultPrivate.emit(code == 0)
        }
    }

    /**
     * 关闭本地音频采集
     *
     */
    fun closeAudio() {
        playManager.closeAudio(0)
    }

    /**
     * Returns err = -1 without calling the player while the stream has not played; otherwise err
     * is the snapshot return code and resultPath echoes snapPath.
     */
    fun handleScreenCapture(
        snapPath: String,
        scene: SnapScene,
        isPlaySound: Boolean = true
    ): CaptureResultEntity =
        if (!isStreamPlayed) CaptureResultEntity(
            err = -1,
        )
        else
            CaptureResultEntity(
                err = playManager.snapShot(0, snapPath, isPlaySound),
                resultPath = snapPath
            )

    /**
     * Toggles recording according to the player's own recording state for window 0.
     */
    fun handleScreenRecording() {
        if (playManager.isRecording(0)) {
            stopRecord()
        } else {
            startRecord()
        }
    }

    /**
     * 更新设备密码并重新播放
     *
     * @param pwd 设备密码
     */
    fun updateDevicePwd(pwd: String) {
        // The password is written into the stored bean so the next conversion carries it; the
        // camera info is then updated in place rather than added again, and playback restarts.
        playInfoBean?.let {
            it.devLoginPassword = pwd
        }
        playInfoBean?.let {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                val camera = com.galtedex.play2.util.ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(
                    it,
                    "visualTalk"
                )
                camera?.let {
                    withContext(Dispatchers.Main) {
                        isStreamPlayed = false
                        playManager.onlyUpdateCameraInfo(0, it)
                        playManager.playSingle(0)
                    }
                }
            }
        }
    }

    /**
     * Guards run in order: stream played, window not paused, player playing, storage mounted and
     * not full; any failure returns without emitting a record event or starting the clock.
     */
    private fun startRecord() {
        if (!isStreamPlayed) {
            return
        }

        if (playManager.isPause(0, 0))
            return

        if (!checkFirst())
            return

        recordPath = FileUtil.get().createRecordPath(LoginConfigs.user_name)
        // Available internal storage size is passed as the capacity argument of startRecord.
        val capacity = FileStorageUtil.getRomAvailableSize()
        playManager.startRecord(0, recordPath, 0, capacity, 0)
        // The whole path array is given to the media scanner, so every entry in it is submitted.
        MediaScannerConnection.scanFile(Utils.getContext(), recordPath, null, null)

        viewModelScope.launch {
            recordEventPrivate.emit(true)
        }
        startTimerTask()
    }

    private fun stopRecord() {
        // stopRecord returns -1 when the SDK did not record or could not finish the file.
        val stopResult = playManager.stopRecord(0)
        //通知录像信息
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Built on the IO dispatcher; the path falls back to an empty string when there is no
            // path array or it has fewer than two entries.
            val captureInfo = CaptureInfo()
            captureInfo.captureSuccess = stopResult != -1
            captureInfo.path = recordPath?.getOrNull(1) ?: ""
            recordResultPrivate.emit(captureInfo)
        }
        // Cancelling the task stops the clock; recordTimeStr keeps its last value until the next
        // recording's first tick.
        recordTimerTask?.cancel()
        viewModelScope.launch {
            recordEventPrivate.emit(false)
        }
    }

    /**
     * Emits a tip through mTipState when external storage is not mounted or the card check fails;
     * the tips read "no storage card" and "memory card full".
     */
    private fun checkFirst(): Boolean {
        if (!playManager.isPlaying(0)) {
            return false
        }

        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mTipState.emit("无存储卡")
            }
            return false
        } else {
            if (!FileUtil.get().checkSDCard()) {
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    mTipState.emit("内存卡已满")
                }
                return false
            }
        }

        return true
    }

    private fun startTimerTask() {
        // Each tick adds one second and carries over, so the tick after 00:59:59 shows 01:00:00.
        val task = object : TimerTask() {
            var hours = 0
            var minutes = 0
            var seconds = 0

            override fun run() {
                seconds++
                if (seconds == 60) {
                    seconds = 0
                    minutes++
                }

                if (minutes == 60) {
                    minutes = 0
                    hours++
                }

                val timer = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                viewModelScope.launch {
                    recordTimeStrPrivate.emit(timer)
                }
            }
        }
        // Any earlier task is cancelled first, so only one task updates recordTimeStr.
        recordTimerTask?.cancel()
        recordTimerTask = task
        // The first tick runs at once, so the display reads 00:00:01 right after recording starts,
        // then changes every 1000 ms.
        timer.schedule(task, 0, 1000)
    }

    /**
     * Stops talk and playback only if they are active, turns stream media off when the stored
     * preference is on, then releases the player; a cancelled Timer cannot schedule tasks again.
     */
    fun destroy() {
        timer.cancel()

        if (playManager.isTalking(0)) {
            playManager.stopTalk(0)
        }

        if (playManager.isPlaying(0)) {
            playManager.stopSingle(0)
        }

        if (streamMediaEnable) {
            playManager.setStreamMediaEnable(0, 128, false, null)
        }
        playManager.unInitPlayManager()
    }

    /**
     * 自定义view添加到播放窗口
     * @param customView         view
     * @param key                自定义view的key 一般为唯一值
     */
    private fun addCustomView(customView: CustomBaseView, key: String) {
        playManager.addCustomView(0, 0, customView, key)
    }

    /**
     * 显示自定义view
     * @param customView         view
     * @param key                自定义view的key 一般为唯一值
     */
    fun showCustomView(customView: CustomBaseView, key: String) {
        // The view is added under key only once; later calls show the existing view, and the
        // customView argument is then not used.
        if (playManager.getCustomView(
                0, 0, key
            ) == null
        ) {
            addCustomView(customView, key)
        }
        playManager.showCustomView(0, 0, key)
    }

    /**
     * 隐藏自定义view
     * @param customView         view
     * @param key                自定义view的key 一般为唯一值
     */
    fun hideCustomView(customView: CustomBaseView, key: String) {
        // Hiding a key that was never added does nothing.
        if (playManager.getCustomView(
                0, 0, key
            ) != null
        ) {
            playManager.hideCustomView(0, 0, key)
        }
    }

    /**
     * 开启或暂停视频流
     * @param enable 是否开启
     */
    fun setStreamMediaEnable(enable: Boolean) {
        // Stores the preference even when it cannot be applied yet, so the eStreamPlayed callback
        // can apply it later; enabling waits for a played stream with pushing allowed, while
        // disabling is sent at once with the extra argument.
        streamMediaEnable = enable

        if (enable) {
            if (allowStreamPush && isStreamPlayed) {
                playManager.setStreamMediaEnable(0, 128, enable, null)
            }
        } else {
            playManager.setStreamMediaEnable(0, 128, enable, "usercode=1")
        }
    }

    /**
     * allowStreamPush：是否允许接收帧数据
     * @param allow 接收帧数据
     */
    fun setAllowStreamPush(allow: Boolean) {
        DHTraceLogger.debug(
            "406176",
            "VisualTalkViewModel === setAllowStreamPush  === allow：$allow"
        )
        // Example: allow = true with video off and the stream already played sends the
        // enable-then-disable pair; allow = false only stores the flag.
        allowStreamPush = allow
        if (allow) {
            if (streamMediaEnable && isStreamPlayed) {
                playManager.setStreamMediaEnable(0, 128, true, null)
            } else if (!streamMediaEnable && isStreamPlayed) {
                handleExceptionWhenCloseCameraEarly()
            }
        }
    }

    /**
     * Enables stream media first and then disables it with the extra argument, in that order.
     */
    fun handleExceptionWhenCloseCameraEarly() {
        playManager.setStreamMediaEnable(0, 128, true, null)
        playManager.setStreamMediaEnable(0, 128, false, "usercode=1")
    }

}
