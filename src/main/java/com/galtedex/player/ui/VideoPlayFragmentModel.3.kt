package com.galtedex.player.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dahua.dhplaycomponent.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.inner.PlayBackInfo
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.entity.WindowSpeed
import com.lorreno.opensdk.LCOpenSDK_Utils
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.Resolution
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.MoveEventBean
import com.galtedex.player.bean.PlayToolUIBean
import com.galtedex.player.config.PlayWindowInfo
import com.galtedex.player.ui.controller.WindowSpeedCalculator
import com.galtedex.player.ui.event.VideoPlayAction
import com.galtedex.player.utils.AppCommonUtils
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

open class VideoPlayFragmentModel : BaseViewModel() {

    // 窗口分割数
    private val mWindowInfo: PlayWindowInfo = Wp.get<PlayWindowInfo>(SP_KEY_CELL_WINDOW_INFO, PlayWindowInfo.getDefault())

    //画面播放状态
    private lateinit var mPlayManager: PlayManagerProxy

    var playSpeed = 0.0
    var direct: String? = null
    var duration = 0


    //当前播放下标
    var selIndex = 0

    //当前播放信息
    private var playInfoBean = PlayInfoBean()

    //是否开启分屏
    var isSpilt = false

    //播放列表
    private var playList: ArrayList<PlayInfoBean> = ArrayList()

    val windowSpeedList = arrayListOf<WindowSpeed>()

    // 统计每个窗口平均码流数据
    internal lateinit var speedCalculator: WindowSpeedCalculator

    //声音状态
    var voiceState = false

    var oldIndex = 0

    var lastToken: String? = null

    //倒计时结束后 隐藏截图弹窗
    var recordCountDownJob: Job? = null

    var playModel = PlayModel.DEVICE

    //设备id
    var deviceId: String? = null

    var jumpFromMessage = false

    /**
     * view状态会被统一到这里来
     */
    private val _uiPageChange =
        MutableSharedFlow<PlayInfoBean>()
    /**
     * Shared flows without replay drop emissions made while no collector is active.
     */
    val uiPageChange = _uiPageChange.asSharedFlow()

    private val _uiIndicatorRefresh = MutableSharedFlow<Pair<Int, Int>>()
    val uiIndicatorRefresh = _uiIndicatorRefresh.asSharedFlow()

    private val _uiSplitIndicatorRefresh = MutableSharedFlow<Pair<Int, Int>>()
    val uiSplitIndicatorRefresh = _uiSplitIndicatorRefresh.asSharedFlow()

    private val _uiBtnPlayStatus = MutableSharedFlow<PlayInfoBean>()
    val uiBtnPlayStatus = _uiBtnPlayStatus.asSharedFlow()

    private val _uiBtnRecordPlayStatus = MutableSharedFlow<PlayInfoBean>()
    val uiBtnRecordPlayStatus = _uiBtnRecordPlayStatus.asSharedFlow()

    private val _uiBtnVoiceStatus = MutableSharedFlow<PlayInfoBean>()
    val uiBtnVoiceStatus = _uiBtnVoiceStatus.asSharedFlow()

    private val _uiBtnBadeStatus = MutableSharedFlow<PlayInfoBean>()
    val uiBtnBadeStatus = _uiBtnBadeStatus.asSharedFlow()

    private val _uiSpeedStatus = MutableSharedFlow<PlayInfoBean>()
    val uiSpeedStatus = _uiSpeedStatus.asSharedFlow()


    private val _uiPlayerStatus = MutableSharedFlow<PlayInfoBean>()
    val uiPlayerStatus = _uiPlayerStatus.asSharedFlow()

    private val _uiBitrateIconVisible = MutableSharedFlow<Boolean>()
    val uiBitrateIconVisible = _uiBitrateIconVisible.asSharedFlow()

    private val _uiScreenRecodingStatus = MutableSharedFlow<PlayInfoBean>()
    val uiScreenRecodingStatus = _uiScreenRecodingStatus.asSharedFlow()

    private val _uiScreenRecodingPath = MutableSharedFlow<Array<String>>()
    val uiScreenRecodingPath = _uiScreenRecodingPath.asSharedFlow()

    private val _uiPlayCapturLayout = MutableSharedFlow<CaptureInfo>()
    val uiPlayCaptureLayout = _uiPlayCapturLayout.asSharedFlow()

    private val _uiDeviceInfoChange = MutableSharedFlow<PlayInfoBean>()
    val uiDeviceInfoChange = _uiDeviceInfoChange.asSharedFlow()

    private val _uiBitRate = MutableSharedFlow<String>()
    val uiBitRate = _uiBitRate.asSharedFlow()
    private val _resolutionMode = MutableSharedFlow<Resolution>()
    val resolutionMode = _resolutionMode.asSharedFlow()

    private val _uiWindowPrivacy = MutableSharedFlow<PlayInfoBean>()
    val uiWindowPrivacy = _uiWindowPrivacy.asSharedFlow()

    private val _onSipCallState = MutableSharedFlow<PlayInfoBean>()
    val uiSipCallState = _onSipCallState.asSharedFlow()

    private val _uiEnterAction = MutableSharedFlow<PlayToolUIBean>()
    val uiEnterAction = _uiEnterAction.asSharedFlow()

    private val _onPlayKeyError = MutableSharedFlow<PlayInfoBean>()
    val uiPlayKeyError = _onPlayKeyError.asSharedFlow()

    private val _uiCloudStorage = MutableSharedFlow<PlayInfoBean>()
    val uiCloudStorage = _uiCloudStorage.asSharedFlow()

    private val _uiFlow = MutableSharedFlow<PlayInfoBean>()
    val uiFlow = _uiFlow.asSharedFlow()

    private val _uiPushDeviceStatus = MutableSharedFlow<Pair<String, PlayInfoBean>>()
    val uiPushDeviceStatus = _uiPushDeviceStatus.asSharedFlow()

    private val _uiNoRecord = MutableSharedFlow<PlayInfoBean>()
    val uiNoRecord = _uiNoRecord.asSharedFlow()

    // 没有回放的云录像
    private val _uiNoPlay = MutableSharedFlow<String>()
    val uiNoPlay = _uiNoPlay.asSharedFlow()


    private val _uiBtnPTZStatus = MutableSharedFlow<PlayInfoBean>()
    val uiBtnPTZStatus = _uiBtnPTZStatus.asSharedFlow()

    //窗口相关
    private val _uiProgress = MutableSharedFlow<Int>()
    val uiProgress = _uiProgress.asSharedFlow()

    private val _uiPlaybackFileChange = MutableSharedFlow<PlayBackInfo>()
    val uiPlaybackFileChange = _uiPlaybackFileChange.asSharedFlow()

    private val _uiPlayTime = MutableSharedFlow<Long>()
    val uiPlayTime = _uiPlayTime.asSharedFlow()

    private val _uiMoveProgressEvent = MutableSharedFlow<MoveEventBean>()
    val uiMoveProgressEvent = _uiMoveProgressEvent.asSharedFlow()


    var mPlayViewToolUIHideStatus = false//弹窗隐藏状态

    private val _uiDeviceStatus = MutableSharedFlow<Pair<Int, String>>()
    val uiDeviceStatus = _uiDeviceStatus.asSharedFlow()

    //截图录像
    private val _mRecordTime = MutableSharedFlow<Pair<Int, String>>()
    val mRecordTime = _mRecordTime.asSharedFlow()

    private val _recordEvent = MutableSharedFlow<Pair<Int, Boolean>>()
    val recordEvent = _recordEvent.asSharedFlow()

    private val _playAction = MutableSharedFlow<VideoPlayAction>()
    val playAction = _playAction.asSharedFlow()

    private val _cellWindowMode = Wp.getAsFlow(SP_KEY_CELL_WINDOW_MODE, CellWindowMode.DEFAULT)
    /**
     * Lazily sharing starts on first collection and stays active until viewModelScope ends;
     * DEFAULT is reported until the stored value arrives.
     */
    val cellWindowMode= _cellWindowMode.stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Lazily, CellWindowMode.DEFAULT)

    private val _mainBitrate = Wp.getAsFlow(SP_KEY_WINDOW_MAIN_STREAM_BITRATE, "2.0M")
    /**
     * Falls back to "2.0M" both as the stored default and as the initial state value.
     */
    val mainBitrate = _mainBitrate.stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Lazily, "2.0M")

    private val _subBitrate = Wp.getAsFlow(SP_KEY_WINDOW_SUB_STREAM_BITRATE, "0.5M")
    /**
     * Falls back to "0.5M" both as the stored default and as the initial state value.
     */
    val subBitrate = _subBitrate.stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Lazily, "0.5M")


    //流播放能力 离线
    val OFFLINE: String

    //流播放能力 恶意请求
    val STATE_DHHTTP_LHTS_CONNECT_FAILED: String

    // 网络接收器实例
    private val networkChangeReceiverLazy = lazy { NetworkChangeReceiver() }

    /**
     * Created on first access, so the same receiver instance is registered on every call to
     * initPlayWindowView.
     */
    private val networkChangeReceiver: NetworkChangeReceiver
        get() = networkChangeReceiverLazy.value

    //网络恢复连接时重新播放当前页
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.activeNetworkInfo
            // Only a connected or connecting network replays the current page; a null
            // activeNetworkInfo, meaning no network at all, does nothing.
            if (info != null && info.isConnectedOrConnecting) {
                // mPlayManager is lateinit, so a broadcast arriving before initPlayWindowView
                // assigns it would throw; registration happens in that method just before the
                // assignment, so the first broadcast may race it.
                mPlayManager.playCurpage()
            }
        }
    }

    fun iniData(
        selIndex: Int,
        playInfoBean: PlayInfoBean,
        playList: ArrayList<PlayInfoBean>
    ) {
        // The list and bean are kept by reference, so later edits to them by the caller are
        // visible here.
        this.selIndex = selIndex
        this.playInfoBean = playInfoBean
        this.playList = playList

        DHTraceLogger.info("406176", "VideoPlayFragmentModel === iniData === $selIndex 拉流信息->$playInfoBean")
    }

    fun initPlayWindowView(context: Context, playWindow: PlayWindow) {
        // The receiver is registered here each time this method runs; onDestroy does not
        // unregister it, so callers that reuse the model must balance registration themselves.
        context.registerReceiver(
            networkChangeReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
        // A new proxy replaces any previous one, so listeners and settings below must be applied
        // again after every call.
        mPlayManager = PlayManagerProxy()

        // Window count and page come from the persisted PlayWindowInfo read once at construction,
        // not from the current cellWindowMode flow.
        mPlayManager.init(
            context,
            mWindowInfo.count,
            mWindowInfo.page,
            playWindow
        )
        mPlayManager.setCellWindowBorderColor(Color.TRANSPARENT) //单窗口边框颜色


        //设置播放超时时间
        mPlayManager.setRequestTimeOut(45)
        //超时后是否保持播放窗口为空，默认为true，超时后保持窗口为空并显示提示信息，false超时后不保持空窗口
        mPlayManager.setRetainEmpty(false)
        //是否显示流量信息
        mPlayManager.isNeedIndicator = false
        //设置是否支持截图
        mPlayManager.setScreenShotEnable(true)
        //单宫格停止有图保留，黑屏回播检测也可以用
        mPlayManager.showLastFrameStopPlay(true)

        // Keeps the real page shown when a window is maximised.
        mPlayManager.isShowRealPageWhenMaxWin = true
        //关闭窗口拖动交换
        mPlayManager.setWindowSwapEnable(false)
        //设置播放监听
        mPlayManager.addOnOperationListener(mOperationListener)
        mPlayManager.addOnMediaPlayListener(mMediaPlayListener)
        //开启对讲功能
        mPlayManager.setOnTalkListener(mTalkListener)
        //设置是否打开选空窗口功能
        mPlayManager.isEmptyCellWindowSelectable = false
        //单宫格停止有图保留，黑屏回播检测也可以用
        mPlayManager.showLastFrameStopPlay(true)

        // 设置自定义Proxy
        mPlayManager.setCustomSupportProxy(VideoCustomSupport())
        //开启码流统计
        mPlayManager.isBitrateCallbackEnable = true

        // The calculator reports per-window speed from a non-coroutine callback, so each report is
        // relaunched in viewModelScope and is cancelled with the model.
        speedCalculator = WindowSpeedCalculator(mPlayManager) { speed, index ->
            viewModelScope.launch {
                speedChangeBlock(index, this@VideoPlayFragmentModel, speed)
            }
        }

        // Logging paths and stream dumping are switched on only when the app allows logs; the else
        // branch turns both the player log and stream saving off again.
        if (AppCommonUtils.isLogCanOpen()) {
            mPlayManager.setLogEnable(true)
            LCOpenSDK_Utils.setSaveStreamFlag(true)
            LCOpenSDK_Utils.setPlaysdkLogLevel(5) // 打印PlaySDK的日志
            LCOpenSDK_Utils.setMobileLogLevel(5, "")

            // Uses selIndex as set by iniData, so iniData should run before this method for the
            // log level to hit the selected window.
            mPlayManager.setPlaySDKLog(selIndex, 6)

            //初始化
            val sDAppPath =
                context.cacheDir
                    .absolutePath + "/logfile"
            // Log and stream directories live under cacheDir/logfile and are created only when
            // missing.
            val sdkMobileLogPath = File("$sDAppPath/playLog")
            if (!sdkMobileLogPath.exists()) {
                sdkMobileLogPath.mkdirs()
            }

            val fsPath = File("$sDAppPath/stream/")
            if (!fsPath.exists()) {
                fsPath.mkdirs()
            }

            // Size limit is 1024 * 1024 * 1024 bytes, which is 1 GiB.
            LCOpenSDK_Utils.setMobileLogFile(
                sdkMobileLogPath.absolutePath, 1024 * 1024 * 1024, 1
            ) // 最大存储空间1G
            LCOpenSDK_Utils.setSaveStreamPath(fsPath.absolutePath)
        } else {
            //关闭，
            mPlayManager.setLogEnable(false)
            LCOpenSDK_Utils.setSaveStreamFlag(false)
        }
    }

    fun showWaitProgress() {
        // Always targets the window currently selected in the player, not selIndex.
        mPlayManager.showWaitProgress(mPlayManager.selectedWindowIndex)
    }


    fun setShowProgress(isShowProgress: Boolean) {
        mPlayManager.setShowProgress(isShowProgress)
    }

    fun setScreenShotEnable(isScreenShotEnable: Boolean) {
        mPlayManager.setScreenShotEnable(isScreenShotEnable)
    }

    /**
     * 视频流是否正在播放 .
     * 1.适用于设备在线、准备正常播放 2.适用于设备不在线、loading显示
     *
     * @param index playWindow index
     * @return true: 正在播放
     */
    fun isStreamPlayed(index: Int): Boolean {
        // Main stream index 0 must be playing; when multiFlag is set, sub stream index 1 must also
        // be playing, otherwise the result is false. With multiFlag false the second check is
        // skipped and counts as true.
        return mPlayManager.isStreamPlayed(index, 0)
                && (if (playInfoBean.multiFlag) mPlayManager.isStreamPlayed(
            index,
            1
        ) else true)
    }

    /**
     * 视频流是否在播放 .
     * 1. 要覆盖 OFFLINE，BUSY，恶意请求等情况 2. 如果是双码流亦是返回主辅同时正在播放
     *
     * @param index playWindow index
     * @return true: 正在播放
     */
    internal fun isStreamPlaying(index: Int): Boolean {
        // Same rule as isStreamPlayed but uses isPlaying, so both the main stream and, under
        // multiFlag, the sub stream must report playing before this returns true.
        return mPlayManager.isPlaying(index, 0)
                && (if (playInfoBean.multiFlag) mPlayManager.isPlaying(
            index,
            1
        ) else true)
    }

    fun onDestroy() {
        // Order matters: stop the selected window, then release the manager, then drop cameras;
        // all three throw if initPlayWindowView never ran.
        mPlayManager.stopSingle(selIndex)
        mPlayManager.unInitPlayManager()
        mPlayManager.removeAllCamera()
    }

    fun getCurrentPlayInfoBean(): PlayInfoBean {
        return this.playInfoBean
    }


    /**
     * 设置ptz关闭
     */
    fun setPtzClose() {
        // Runs on IO through exceptionHandler and mutates the shared playList beans in place, so
        // readers on other threads may see the PTZ flags change mid-read.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // An empty list is skipped; nothing is emitted to the UI after the flags change.
            if (playList.size > 0) {
                playList.forEach {
                    it.PTZ = false
                }
            }
        }
    }


}
