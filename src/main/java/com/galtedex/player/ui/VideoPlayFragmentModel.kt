/*
 * Drives the video player screen. It owns a PlayManagerProxy, turns the PlayInfoBean list into SDK
 * cameras for live, cloud and local playback, and publishes each UI change through shared and
 * state flows that the fragment collects. SDK callbacks arrive through the operation, talk and
 * media listeners registered in initPlayWindowView. They update selIndex, playInfoBean and
 * per-bean flags, then emit on viewModelScope. playInfoBean is the bean of the selected window,
 * and the toolbar actions (talk, record, speed, stream, PTZ) read and change it. iniData and
 * initPlayWindowView must run before play, prepare or any record query, because they supply
 * playList and the initialised proxy.
 */
package com.galtedex.player.ui

import android.graphics.RectF
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.inner.PlayBackInfo
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.entity.WindowSpeed
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.Resolution
import com.ralrevel.constant.PlayModel
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.bean.CaptureInfo
import com.galtedex.player.bean.MoveEventBean
import com.galtedex.player.bean.PlayToolUIBean
import com.galtedex.player.config.PlayWindowInfo
import com.galtedex.player.config.SP_KEY_CELL_WINDOW_MODE
import com.galtedex.player.config.SP_KEY_WINDOW_MAIN_STREAM_BITRATE
import com.galtedex.player.config.SP_KEY_WINDOW_SUB_STREAM_BITRATE
import com.galtedex.player.config.Wp
import com.galtedex.player.ui.controller.WindowSpeedCalculator
import com.galtedex.player.ui.event.VideoPlayAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.Lazy
import kotlin.Pair
import java.util.ArrayList
import java.util.LinkedHashMap
import android.text.TextUtils
import android.view.MotionEvent
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.IOperationListener
import com.android.dhsdk.play.ITalkListener
import com.android.dhsdk.play.common.TalkResultType
import com.android.dhsdk.play.windowcomponent.entity.ControlType
import com.android.dhsdk.play.windowcomponent.entity.Direction
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.ralrevel.bean.play.PtzMoveInfo
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SipCallState
import com.galtedex.player.utils.fromJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import com.lorreno.opensdk.LCOpenSDK_Utils
import com.galtedex.player.utils.AppCommonUtils
import java.io.File
import kotlinx.coroutines.flow.stateIn
import android.util.Log
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.talberel.businesslogic.base.Business
import com.google.gson.Gson
import com.galtedex.play2.util.ConvertUtil
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.withContext
import com.entity.CloudRecordByTokenInfo
import com.ralrevel.bean.play.RecordBean
import com.entity.toVideoRecordBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.IotAccessToken
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.player.ui.playback.VideoQueryRecordsService
import com.galtedex.player.utils.RestApiForPlaybackUtil
import com.entity.LocalRecordInfo
import com.ralrevel.constant.CloudStorageState
import kotlin.math.abs
import java.util.Calendar
import java.util.Date
import com.android.business.exception.BusinessException
import com.talberel.businesslogic.deviceservice.DeviceToolsManager
import com.talberel.businesslogic.deviceservice.PTZOperateInfo
import com.galtedex.core.ui.ptzview.OnCustomShakeListener
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.UIUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.bean.res.GetRecordTime
import java.text.SimpleDateFormat
import android.app.Application
import com.ralrevel.constant.SpeedSource
import com.galtedex.core.utils.FileUtil
import com.galtedex.player.bean.CaptureResultEntity
import com.galtedex.player.ui.event.SnapScene
import android.view.View
import com.fendarel.SMBProviderManager
import com.galtedex.core.play.DeviceDataManagerUtil
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera
import com.ralrevel.bean.play.StreamBean
import com.galtedex.player.R
import com.galtedex.player.utils.managers.StreamManagerUtil
import android.media.MediaScannerConnection
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk
import com.ralrevel.constant.DevAbility
import com.ralrevel.constant.LoginConfigs
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.FileStorageUtil
import android.os.Environment
import com.ralrevel.bean.play.PushMsgInfo
import kotlinx.coroutines.delay
import com.ralrevel.bean.play.allowAutoReplayOnPlayback
import com.ralrevel.constant.ChannelAbility
import com.galtedex.core.utils.DeviceAbilityHelper.isDeviceAndChannels
import com.galtedex.core.utils.DeviceAbilityHelper.supportAudioTalk
import com.galtedex.core.utils.DeviceAbilityHelper.supportSiren
import com.galtedex.core.utils.DeviceAbilityHelper.supportWhiteLight
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.ui.playback.download.CameraVideoRecord
import com.galtedex.player.ui.playback.download.RecordDownloadManager
import com.galtedex.player.ui.playback.download.StartDownloadResult
import com.galtedex.player.ui.playback.download.copyNewForVideoRecord
import com.galtedex.player.utils.NetworkUtils
import com.talberel.autonet.smbplayandroid.bean.GetResolutionModeResp
import com.talberel.autonet.smbplayandroid.bean.SwitchResolutionModeParam
import com.galtedex.player.bean.req.GetResolutionModeReq
import com.galtedex.player.projson.YLPlayerAdapterImpl
import com.galtedex.player.ui.playback.download.recordUniqueId
import com.talberel.autonet.smbplayandroid.bean.ControlSmartPssPTZResp
import com.galtedex.player.bean.req.SmartpssPtzReq
import kotlinx.coroutines.flow.FlowCollector
import com.galtedex.player.bean.MarkRecordBean
import java.util.Locale

/**
 * Open so that a subclass can override handlePBCamera. The listener objects and helper task
 * classes share this one instance: they receive it as this@VideoPlayFragmentModel and read or
 * write its public fields directly. So a field that looks unused here may still be read by those
 * helpers.
 */
open class VideoPlayFragmentModel : BaseViewModel() {
    /**
     * The window index left behind by the last page change, window change or setSelIndex.
     * resetBarFunctionState stops talk and recording on this index, not on the reset bean's own
     * index. It must therefore be updated before resetBarFunctionState runs, which the callbacks
     * do.
     */
    var oldIndex = 0
    //当前播放下标
    /**
     * pos of selected item
     */
    var selIndex = 0
    /**
     * The window type saved in onBeforePageChange. When it is not 0, the proxy is switched back to
     * type 0 and told about the coming page switch before the page turns.
     */
    private var mPageChangeWinType = 0
    //是否开启分屏
    var isSpilt = false
    var lastToken: String? = null

    /**
     * Set true when onWindowSelected reports a position at or past playList.size, which is a cell
     * with no bean. Set false for a real window. It is only logged in onSplitNumber.
     */
    private var bOutPlayRange = false
    /**
     * delayWork and nowWork hold the jobs of countStartEnterTime. Both are cancelled at the start
     * of each call, so only the latest immediate or delayed toolbar emission survives. delayWork
     * being null marks the first window selection.
     */
    private var delayWork: Job? = null
    private var nowWork: Job? = null
    //倒计时结束后 隐藏截图弹窗
    var recordCountDownJob: Job? = null
    /**
     * The last PTZ duration sent on the smartPss path. sendSmartpssPtzControl writes it and reuses
     * it, together with direct, when the button is "10".
     */
    var duration = 0
    //上次base播放的时间
    var lastRecordBeginTimeAutoPlay: Int? = null
    /**
     * 用户选择回放的录像记录的起始时间
     */
    private var recordBeginTimePlayedByUser: Int? = null
    /**
     * The time range of the current playback file. setProgressbarMax and seekByProgress read its
     * beginTime and endTime, and both do nothing while it is null.
     */
    var mCurrentPlaybackInfo: PlayBackInfo? = null
    /**
     * Set by hideVerController and cleared by showVerController. While it is true,
     * countStartEnterTime sends a toolbar event at once as well as after the delay.
     */
    var mPlayViewToolUIHideStatus = false//弹窗隐藏状态
    /**
     * The window being recorded. startRecord sets it and stopRecord resets it to -1.
     */
    private var mRecordSelectIndex = 0

    /**
     * Volatile because SDK callbacks and coroutines both touch it. onSelectWinIndexChange and
     * onPageChangeSelectWindow set it to true. While it is true, onWindowSelected skips its trace
     * task. No shown method sets it back to false.
     */
    @Volatile
    var onSelectWinIndexChange:Boolean = false

    /**
     * Created in initPlayWindowView over the proxy built there, and null before that call.
     */
    var speedCalculator: WindowSpeedCalculator? = null

    /**
     * Copy of the last speed passed to setPlaySpeed by either handleSpeedSwitch overload.
     */
    var playSpeed = 0.0

    /**
     * Receives playInfoBean whenever a record query ends with nothing to play: no playback
     * permission, no cloud or local record, a sleeping or offline device, or playInvalidPart.
     */
    private val mNoRecord = MutableSharedFlow<PlayInfoBean>()

    //声音状态
    var voiceState = false

    /**
     * 记 最后一次 切换的UI模式
     */
    var mLastCellWindowMode: CellWindowMode? = null//记录上一次的窗口格式

    /**
     * When true, offline windows show the wait progress instead of emitting the offline status.
     * onResumePlayCurrentPage also leaves streams stopped instead of replaying them.
     */
    var jumpFromMessage = false

    //设备id
    var deviceId: String? = null
    /**
     * The last direction string sent on the smartPss PTZ path. Button "10" sends it again.
     */
    var direct: String? = null

    private lateinit var networkChangeReceiverDelegate: Lazy<Any>

    /**
     * True only in Live mode, as set by setPageChangeEnable. It decides whether addCameras
     * receives the whole list or one window. While it is true, the operation listener ignores
     * touches and scrolls.
     */
    var mFlingChangePageEnable = false
    /**
     * Set by the first move emission of a drag. After that, further scrolls skip the start-region
     * check and emit type 2 move events carrying the running distance.
     */
    var isStartMoving = false//是否开始滑动view
    /**
     * Horizontal scroll summed over a drag. The shown code never resets it, so it keeps growing
     * across emissions.
     */
    var tempDistanceX = 0f
    /**
     * 500 dp converted to pixels with the app context when the model is created. For example, at
     * density 3 it is 1500 px.
     */
    private val FLIP_DISTANCE = UIUtils.dp2px(Utils.getContext(), 500f)

    private var mTempPlayBackList: MutableList<PlayBackInfo>? = null
    /**
     * 正在播放的 文件
     */
    var playingRecord: VideoRecordBean? = null

    /**
     * Sub-window indexes inside one play window: 0 is the main camera and 1 is the child camera of
     * a multi device. MAIN_AND_SUB (-1) asks for both, as used by foreachSubWin and resetBitrate.
     */
    companion object {
        const val MAIN_WINDOW_INDEX = 0

        const val SUB_WINDOW_INDEX = 1

        const val MAIN_AND_SUB = -1

        // Runs the block for the given window, or for both windows when MAIN_AND_SUB is passed
        inline fun Int.foreachSubWin(block: (Int) -> Unit) = when (this) {
            MAIN_AND_SUB -> {
                block(MAIN_WINDOW_INDEX)
                block(SUB_WINDOW_INDEX)
            }
            else -> {
                block(this)
            }
        }

    }

    val mTAG: String = "VideoPlayFragmentModel"
    val OFFLINE = "OFFLINE"
    val STATE_DHHTTP_LHTS_CONNECT_FAILED = "504036"

    /**
     * Replaced by a fresh proxy in initPlayWindowView. Calls made before that reach an instance on
     * which init was never called. onDestroy tears down only the instance held at that moment.
     */
    var mPlayManager: PlayManagerProxy = PlayManagerProxy()

    /**
     * Supplies the cell count and page that initPlayWindowView passes to the proxy's init.
     */
    val mWindowInfo = PlayWindowInfo()

    /**
     * The bean of the selected window. The page and window callbacks replace it with
     * playList[selIndex], so a bean captured earlier may belong to a window that is no longer
     * selected.
     */
    var playInfoBean = PlayInfoBean()
    /**
     * Set by iniData. Bean positions match window indexes, which is why the callbacks compare an
     * index with playList.size before reading it.
     */
    var playList = ArrayList<PlayInfoBean>()

    /**
     * Reused for each scroll instead of allocating a RectF per event. onScrollMoving overwrites
     * all four sides before use.
     */
    private var seekTouchRegion = RectF()

    private val windowSpeedList = ArrayList<WindowSpeed>()

    /**
     * These MutableSharedFlows have no replay and no extra buffer. emit suspends until the current
     * collectors take the value, and a value emitted with no collector is lost. The ui* fields are
     * read-only views of the same flows.
     */
    val mPageChange = MutableSharedFlow<PlayInfoBean>()
    val uiPageChange: SharedFlow<PlayInfoBean> = mPageChange

    val mIndicatorRefresh = MutableSharedFlow<Pair<Int, Int>>()
    val uiIndicatorRefresh: SharedFlow<Pair<Int, Int>> = mIndicatorRefresh

    val mSplitIndicatorRefresh = MutableSharedFlow<Pair<Int, Int>>()
    val uiSplitIndicatorRefresh: SharedFlow<Pair<Int, Int>> = mSplitIndicatorRefresh

    val mBtnPlayStatus = MutableSharedFlow<PlayInfoBean>()
    val uiBtnPlayStatus: SharedFlow<PlayInfoBean> = mBtnPlayStatus

    private val mBtnRecordPlayStatus = MutableSharedFlow<PlayInfoBean>()

    val mBtnVoiceStatus = MutableSharedFlow<PlayInfoBean>()
    val uiBtnVoiceStatus: SharedFlow<PlayInfoBean> = mBtnVoiceStatus

    private val mBtnBadeStatus = MutableSharedFlow<PlayInfoBean>()

    private val mSpeedStatus = MutableSharedFlow<PlayInfoBean>()

    val mPlayerStatus = MutableSharedFlow<PlayInfoBean>()

    val mBitrateIconVisible = MutableSharedFlow<Boolean>()

    private val mScreenRecodingStatus = MutableSharedFlow<PlayInfoBean>()

    private val mScreenRecodingPath = MutableSharedFlow<Array<String>>()

    private val mPlayCaptureLayout = MutableSharedFlow<CaptureInfo>()

    val mDeviceInfoChange = MutableSharedFlow<PlayInfoBean>()

    private val mBitRate = MutableSharedFlow<String>()

    val mResolutionMode = MutableSharedFlow<Resolution>()

    //窗口隐私状态
    private val mWindowPrivacy = MutableSharedFlow<PlayInfoBean>()

    val mSipCallState = MutableSharedFlow<PlayInfoBean>()

    val mUIEnterAction = MutableSharedFlow<PlayToolUIBean>()

    //密钥错误
    private val mPlayKeyError = MutableSharedFlow<PlayInfoBean>()

    //是否开通云存储
    private val mCloudStorage = MutableSharedFlow<PlayInfoBean>()

    //播放流量提示
    private val mFlow = MutableSharedFlow<PlayInfoBean>()

    //设备状态变更
    private val mPushDeviceStatus = MutableSharedFlow<Pair<String, PlayInfoBean>>()

    private val mNoPlay = MutableSharedFlow<String>()

    // ptz状态
    private val mBtnPTZStatus = MutableSharedFlow<PlayInfoBean>()

    // 回放进度
    val mPlayBackProgress = MutableSharedFlow<Int>()

    // 回放列表文件切换
    private val mPlayBackFileChange = MutableSharedFlow<PlayBackInfo>()
    val uiPlaybackFileChange: SharedFlow<PlayBackInfo> = mPlayBackFileChange

    // 回放实时显示时间
    val mPlayTime = MutableSharedFlow<Long>()
    val uiPlayTime: SharedFlow<Long> = mPlayTime

    val mMoveEvent = MutableSharedFlow<MoveEventBean>()

    val mDeviceStatus = MutableSharedFlow<Pair<Int, String>>()
    val uiDeviceStatus: SharedFlow<Pair<Int, String>> = mDeviceStatus

    //--------------------------------------------------
    private val mRecordPathMap = LinkedHashMap<String, String>() // 单路录像录像文件地址
    private val mRecordPathMapMulti = LinkedHashMap<Int, Array<String>?>() // 多路录像录像文件地址
    private val mLocalRecordStartTimeMap = LinkedHashMap<Int, Long>() // 本地录像开始时间

    /**
     * Elapsed recording time per window. startRecordCountDown emits it once a second as a pair of
     * window index and formatted time.
     */
    private val _recordTime = MutableSharedFlow<Pair<Int, String>>()
    val mRecordTime = _recordTime.asSharedFlow()

    /**
     * Carries (window, true) when recording starts or when a page refresh finds a window still
     * recording, and (window, false) when recording stops.
     */
    private val _recordEvent = MutableSharedFlow<Pair<Int, Boolean>>()
    val recordEvent = _recordEvent.asSharedFlow()

    sealed class PlayAction {
        data class Single(val model: PlayModel, val index: Int) : PlayAction()
        data class Split(val model: PlayModel) : PlayAction()
    }

    val mPlayAction = MutableSharedFlow<VideoPlayAction>()
    val playAction: SharedFlow<VideoPlayAction> = mPlayAction

    /**
     * Starts as PicInPic. For multi devices, the choice of snapshot and recording path reads its
     * current value.
     */
    val mCellWindowMode = MutableStateFlow(CellWindowMode.PicInPic)
    val cellWindowMode = mCellWindowMode.asStateFlow()

    /**
     * applyBitrateReset sets both bitrate flows back to "0KB/s". The currentMainBitrate and
     * currentSubBitrate getters read their values.
     */
    val mMainBitrate = MutableStateFlow("0KB/s")
    val mainBitrate = mMainBitrate.asStateFlow()

    val mSubBitrate = MutableStateFlow("0KB/s")
    val subBitrate = mSubBitrate.asStateFlow()

    /**
     * Emitted true after playOnMain and playByRecordToLiveOnMain start playing.
     */
    private val mutableMainPlayAll = MutableSharedFlow<Boolean>()

    /**
     * Registered in initPlayWindowView for connectivity broadcasts. The lazy delegate hands the
     * same receiver instance to every registration.
     */
    val networkChangeReceiver by lazy { NetworkChangeReceiver() }

    /**
     * Callbacks from the SDK for page, window, gesture and mode changes. Each one updates shared
     * fields at once and launches its emissions on viewModelScope. Collectors can therefore see an
     * emission after later callbacks have already changed playInfoBean.
     */
    private val mOperationListener = object : IOperationListener() {
        // The read and the switch run in a coroutine on the scope's default dispatcher. They
        // happen after this callback returns, not before it.
        override fun onBeforePageChange() {
            super.onBeforePageChange()
            viewModelScope.launch {
                mPageChangeWinType = mPlayManager.playWindowType
                if (mPageChangeWinType != 0) {
                    mPlayManager.switchPlayWindow(0)
                    mPlayManager.swicthPageInBefore()
                }
            }
        }

        // In split mode, every type except 2 only moves the selection to the first cell of the new
        // page. Otherwise only type 0 goes on. The bean for newPage becomes playInfoBean, its play
        // flag and device status are refreshed, and the previous page's bean has its talk and
        // recording reset. A newPage past playList marks the kept bean isOutOfSize.
        override fun onPageChange(newPage: Int, prePage: Int, type: Int) {
            super.onPageChange(newPage, prePage, type)
            DHTraceLogger.debug(
                "406176",
                "onPageChange newPage->" + newPage + ",prePage->" + prePage + ",type:" + type + ",isSpilt：" + isSpilt + ",mPlayManager.currentPage:" + mPlayManager.getCurrentPage() + ",mPlayManager.pageCount:" + mPlayManager.getPageCount() + ",mPageChangeWinType:" + mPageChangeWinType
            )
            // Runs before the type checks, so the status overlays of the new page are refreshed
            // for every page change type.
            setPlayStatusCustomView(newPage)

            DHTraceLogger.debug("pageChange 当前的typo", type.toString())
            // The split indicator is emitted for every type, even the ones that return early
            // below.
            viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                onPageChangeSplitIndicator()
            }

            if (isSpilt && type != 2) {
                viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                    onPageChangeSelectWindow()
                }
                return
            }
            if (type != 0) {
                return
            }
            if (newPage < playList.size) {
                selIndex = newPage
                oldIndex = prePage
                playInfoBean = playList[selIndex]
                playInfoBean.index = selIndex
                playInfoBean.isOutOfSize = false
                DHTraceLogger.debug("406176", "onPageChange playInfoBean,channelId->" + playInfoBean.channelId)
                // The play flag comes from the SDK's stream state for newPage before the status
                // branches decide whether the window must stop.
                val streamPlayed = mPlayManager.isStreamPlayed(newPage)
                playInfoBean.updatePlay(streamPlayed)
                // An online device that is asleep or in privacy mode is marked closed-by-user and
                // stopped. An offline device is stopped without the closed-by-user flag. Only an
                // online, awake device without privacy keeps playing.
                if (playInfoBean.onlineStatus == DevicePlayerStatus.ONLINE.secondKey) {
                    if (playInfoBean.isSleep) {
                        playInfoBean.updateDeviceStatus(DevicePlayerStatus.SLEEP.key)
                        mPlayManager.setCloseByUser(newPage, true)
                        mPlayManager.stopSingle(newPage, true)
                    } else if (playInfoBean.isPrivacy) {
                        playInfoBean.updateDeviceStatus(DevicePlayerStatus.PRIVACY_OPEN.key)
                        mPlayManager.setCloseByUser(newPage, true)
                        mPlayManager.stopSingle(newPage, true)
                    } else {
                        playInfoBean.updateDeviceStatus(DevicePlayerStatus.ONLINE.key)
                    }
                } else {
                    playInfoBean.updateDeviceStatus(DevicePlayerStatus.OFFLINE.key)
                    mPlayManager.stopSingle(newPage, true)
                }

                // The page bean and the (current page, page count) indicator are emitted together
                // on IO.
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    onPageChangeLogAndEmit()
                }

                //重置其他功能逻辑
                if (prePage < playList.size) {
                    resetBarFunctionState(playList[prePage])
                } else {
                    DHTraceLogger.debug(
                        "406176",
                        "onPageChange isSpilt：" + isSpilt + ",prePage:" + prePage + " playList.size->" + playList.toString()
                    )
                }
            } else {
                // No bean exists for this page. playInfoBean keeps the previous bean, flagged out
                // of size, and that bean is emitted.
                playInfoBean.isOutOfSize = true
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    onPageChangeEmit()
                }
            }
        }

        // Acts only in split mode. It mirrors onPageChange for a selection inside the page, but
        // the stop calls use newWinIndex and the bean of oldWinIndex is the one reset. A
        // newWinIndex with no bean runs the reset task instead.
        override fun onSelectWinIndexChange(newWinIndex: Int, oldWinIndex: Int) {
            super.onSelectWinIndexChange(newWinIndex, oldWinIndex)
            DHTraceLogger.debug(
                "406176",
                "onSelectWinIndexChange newWinIndex->" + newWinIndex + ",oldWinIndex:->" + oldWinIndex + ",onSelectWinIndexChange:" + onSelectWinIndexChange + ",isSpilt:" + isSpilt
            )
            if (!isSpilt) {
                return
            }

            // Set before any emission, so an onWindowSelected that follows skips its trace task.
            onSelectWinIndexChange = true

            if (newWinIndex < playList.size) {
                selIndex = newWinIndex
                oldIndex = oldWinIndex
                if (selIndex >= playList.size) {
                    selIndex = 0
                }
                playInfoBean = playList[selIndex]
                playInfoBean.index = selIndex
                playInfoBean.isOutOfSize = false

                val streamPlayed = mPlayManager.isStreamPlayed(selIndex)
                playInfoBean.updatePlay(streamPlayed)
                if (playInfoBean.onlineStatus == DevicePlayerStatus.ONLINE.secondKey) {
                    if (playInfoBean.isSleep) {
                        playInfoBean.updateDeviceStatus(DevicePlayerStatus.SLEEP.key)
                        mPlayManager.setCloseByUser(newWinIndex, true)
                        mPlayManager.stopSingle(newWinIndex, true)
                    } else if (playInfoBean.isPrivacy) {
                        playInfoBean.updateDeviceStatus(DevicePlayerStatus.PRIVACY_OPEN.key)
                        mPlayManager.setCloseByUser(newWinIndex, true)
                        mPlayManager.stopSingle(newWinIndex, true)
                    } else {
                        playInfoBean.updateDeviceStatus(DevicePlayerStatus.ONLINE.key)
                    }
                } else {
                    playInfoBean.updateDeviceStatus(DevicePlayerStatus.OFFLINE.key)
                    mPlayManager.stopSingle(newWinIndex, true)
                }

                if (isSpilt) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        onSelectWinIndexChangeEmit()
                    }
                } else {
                    DHTraceLogger.debug("406176", "onSelectWinIndexChange 非四分屏，不处理")
                }

                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    onSelectWinIndexChangeLog()
                }

                //重置一些功能逻辑
                if (oldWinIndex < playList.size) {
                    resetBarFunctionState(playList[oldWinIndex])
                } else {
                    DHTraceLogger.debug(
                        "406176",
                        "onSelectWinIndexChange 重置一些功能逻辑 isSpilt：" + isSpilt + ",oldWinIndex:" + oldWinIndex + " playList.size->" + playList.toString()
                    )
                }
            } else if (isSpilt) {
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    OnSelectWinIndexChangeReset(this@VideoPlayFragmentModel).execute()
                }
            }
        }

        // Used only while fling paging is off. ACTION_UP launches OnTouchStopMove. DOWN, MOVE and
        // a null event are ignored.
        override fun onTouch(winIndex: Int, ev: MotionEvent?) {
            super.onTouch(winIndex, ev)
            if (!mFlingChangePageEnable) {
                val action = ev?.getAction();
                if (action != null && action == MotionEvent.ACTION_DOWN) {
                } else if (action != null && action == MotionEvent.ACTION_MOVE) {
                } else if (action != null && action == MotionEvent.ACTION_UP) {

                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        OnTouchStopMove(this@VideoPlayFragmentModel).execute()
                    }
                }
            }
        }

        // Used only while fling paging is off. The region is the whole play window, because
        // width*8/8f equals the width. A drag starts only if its first touch lies in the region or
        // a move is already running. For example, with FLIP_DISTANCE 1500 px, scrolls of 800 and
        // 800 sum to 1600, so the second scroll emits.
        override fun onScrollMoving(
            winIndex: Int,
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float,
            dir: Direction?
        ) {
            super.onScrollMoving(winIndex, e1, e2, distanceX, distanceY, dir)
            if (!mFlingChangePageEnable) {
                // getPlayWindowSize() is called twice, and each side is cast to Int. The cast
                // throws if the pair holds another type.
                val first = mPlayManager.getPlayWindowSize().first as Int
                val second = mPlayManager.getPlayWindowSize().second as Int
                // 计算窗口点击区域
                seekTouchRegion.left = 0f
                seekTouchRegion.top = 0f
                seekTouchRegion.right = first * 8 / 8f
                seekTouchRegion.bottom = second * 8 / 8f
                // 判断是否在可移动区域内
                val canFindStartPoint = (isStartMoving
                        || (e1?.let {
                    seekTouchRegion.contains(
                        it.x, it.y
                    )
                } == true))
                if (!canFindStartPoint) {
                    return
                }
                tempDistanceX += distanceX
                if (Math.abs(tempDistanceX) > FLIP_DISTANCE) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        onScrollMovingEmit()
                    }
                }
            }
        }

        // The refresh control replays selIndex, not nWinIndex, and marks the play button as
        // playing before the emission.
        override fun onControlClick(nWinIndex: Int, type: ControlType?) {
            super.onControlClick(nWinIndex, type)
            if (type == ControlType.Control_Reflash) {
                mPlayManager.playSingle(selIndex)
                playInfoBean.btnPlayStatus = BtnPlayStatus.play

                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    ControlClickEmission(this@VideoPlayFragmentModel).emit()
                }
            }

        }

        /**
         * 播放窗口点击后事件回调
         * @param position 播放窗口索引
         */
        override fun onWindowSelected(position: Int) {
            super.onWindowSelected(position)
            DHTraceLogger.debug(
                "406176",
                "onWindowSelected position:" + position + "，onSelectWinIndexChange:" + onSelectWinIndexChange + ",selIndex:" + selIndex + ",playList.siz：" + playList.size
            )
            // A position at or past playList.size is an empty cell and sets bOutPlayRange. The
            // trace task runs only while onSelectWinIndexChange is false. The reset task below
            // runs in both cases.
            if (position < playList.size) {
                bOutPlayRange = false
                if (!onSelectWinIndexChange) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        OnWindowSelectedTrace(this@VideoPlayFragmentModel).execute()
                    }
                }
            } else {
                bOutPlayRange = true
                DHTraceLogger.info("406176", "onWindowSelected 点击了非视频通道。。。")
            }

            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                OnWindowSelectedReset(this@VideoPlayFragmentModel).execute()
            }
        }

        // The select task, the status refresh for nCurPage and the launch task follow each other
        // here. The two tasks run in separate IO coroutines, so their relative order is not fixed.
        override fun onSplitNumber(
            nCurCellNumber: Int,
            nCurPage: Int,
            nPreCellNumber: Int,
            nPrePage: Int
        ) {
            super.onSplitNumber(nCurCellNumber, nCurPage, nPreCellNumber, nPrePage)
            DHTraceLogger.debug(
                "406176",
                "onSplitNumber nCurCellNumber:" + nCurCellNumber + ",nCurPage->" + nCurPage + ",nPreCellNumber->" + nPreCellNumber + " nPrePage->" + nPrePage + ",bOutPlayRange:" + bOutPlayRange
            )
            DHTraceLogger.debug(
                "406176",
                "当前播放的下标->" + selIndex + ", getCurrentPage下标->" + getCurrentPage() + ",getPageCount():" + getPageCount()
            )
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                OnSplitNumberSelect(this@VideoPlayFragmentModel).execute()
            }

            setPlayStatusCustomView(nCurPage)

            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                OnSplitNumberLaunch(this@VideoPlayFragmentModel).execute()
            }

        }

        // Changes where either mode is null are ignored. Otherwise the old mode, the new mode and
        // the window go to CellWindowModeEmission on the default dispatcher.
        override fun onCellWindowModeChanged(
            winIndex: Int,
            oldMode: CellWindowMode?,
            newMode: CellWindowMode?
        ) {
            super.onCellWindowModeChanged(winIndex, oldMode, newMode)
            if (null == newMode) {
                return
            }
            if (null == oldMode) {
                return
            }
            DHTraceLogger.debug("406176", "onCellWindowChanged, oldMode = $oldMode, newMode = $newMode")
            viewModelScope.launch {
                CellWindowModeEmission(this@VideoPlayFragmentModel, oldMode, newMode, winIndex).emit()
            }
        }

        // Forwards to the private suspend onNoMorePage, which shows the "no previous page" or "no
        // next page" tip.
        override fun onNoMorePage(isHead: Boolean) {
            super.onNoMorePage(isHead)
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                this@VideoPlayFragmentModel.onNoMorePage(isHead)
            }
        }

        // Returns true only outside split mode, and that value goes back to the SDK. The
        // double-click action task is launched in both modes.
        override fun onWindowDBClick(winIndex: Int, type: Int): Boolean {
            viewModelScope.launch() {
                OnWindowDbClickAction(this@VideoPlayFragmentModel).execute()
            }
            return if (isSpilt) {
                false
            } else {
                true
            }
        }

        // The buffer is decoded as UTF-8 JSON only when it mentions PtzLimitStatus. It emits when
        // ptz.ptzLimitStatus has exactly two entries and either one is 1 or -1. For example, [0,
        // -1] emits, while [0, 0] or a three-entry array does not. Parse errors are printed and
        // dropped.
        override fun onIVSInfo(winIndex: Int, streamId: Int, result: String?, pBuf: ByteArray?, pts: Long, timeStamp: Long, intellectOBJ: Long) {
            super.onIVSInfo(winIndex, streamId, result, pBuf, pts, timeStamp, intellectOBJ)
            DHTraceLogger.debug("406176", "onIVSInfo winIndex:" + winIndex + ",pBuf:" + pBuf)
            if (pBuf == null || pBuf.isEmpty()) {
                DHTraceLogger.debug("406176", "onIVSInfo  pBuf is empty!")
                return
            }
            try {
                val pBufToString: String = pBuf.toString(Charsets.UTF_8)
                if (!TextUtils.isEmpty(pBufToString)) {
                    DHTraceLogger.debug("406176", "pBufToString: $pBufToString")
                    if (pBufToString.contains("PtzLimitStatus")) {
                        val ivsInfo = fromJson(pBufToString, PtzMoveInfo::class.java)
                        val ptzLimitStatus = ivsInfo.ptz?.ptzLimitStatus
                        if ((ptzLimitStatus?.size == 2) && ((ptzLimitStatus[0] == 1 || ptzLimitStatus[0] == -1)
                                    || (ptzLimitStatus[1] == 1 || ptzLimitStatus[1] == -1))
                        ) {
                            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                IvsInfoEmission(this@VideoPlayFragmentModel).emit()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Result of startTalk. Success on a window other than playInfoBean.index closes that talk at
     * once. Success on the bean's window marks the talk Open. A busy line becomes onCalling and a
     * failure becomes Fail, and both stop the talk first. Other result types change nothing.
     */
    private val mTalkListener = object : ITalkListener() {
        override fun onTalkResult(
            winIndex: Int,
            talkResultType: TalkResultType?,
            code: String?,
            type: Int
        ) {
            super.onTalkResult(winIndex, talkResultType, code, type)
            DHTraceLogger.debug(
                "406176",
                "onTalkResult winIndex:" + winIndex + ",talkResultType:" + talkResultType + ",code:" + code + ",type:" + type
            )
            if (talkResultType == TalkResultType.eTalkSuccess) {
                if (playInfoBean.index != winIndex) {
                    playInfoBean.sipCallState = SipCallState.Close
                    mPlayManager.stopTalk(winIndex)
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        TalkResultSuspendEmitter(this@VideoPlayFragmentModel)()
                    }
                } else {
                    playInfoBean.sipCallState = SipCallState.Open
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        TalkResultSipEmitter(this@VideoPlayFragmentModel)()
                    }
                }
            } else if (talkResultType == TalkResultType.eTalkFailed || talkResultType == TalkResultType.eTalkBusyLine) {
                mPlayManager.stopTalk(winIndex)
                val isTalking: Boolean = talkResultType == TalkResultType.eTalkBusyLine

                playInfoBean.sipCallState = if (isTalking) SipCallState.onCalling else SipCallState.Fail

                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    OnTalkResultEmit(this@VideoPlayFragmentModel).execute()
                }
            }
        }
    }

    /**
     * Created during construction with this model. Properties declared further down, such as
     * mPlayRule, are not yet initialised at that moment, so the listener can only read them safely
     * from its callbacks.
     */
    private val mMediaPlayListener: IMediaPlayListener = MediaPlayListener(this)

    /**
     * Read by MediaPlayListener's play-time callback: the page rule (no polling here), whether to stay on the
     * current page, a pending seek target, screen casting (none in this app) and where the played record stands.
     */
    var mPlayRule: ConstantValue.PlayRule? = null
    val mStayCurrentPage = MutableStateFlow(false)
    var needSeekTime = 0L
    var isAppBoardCasting = false
    fun isHasAppBoardCast() = false
    val mPlaybackRecordDao = PlaybackRecordDao()

    /**
     * Plays window [winIndex] back again: from [beginTime] when one is given, else from the start of its record.
     */
    fun startPlayBack(winIndex: Int, beginTime: Long = 0, endTime: Long = 0) {
        if (beginTime > 0) mPlayManager.seekByTime(winIndex, beginTime) else mPlayManager.playSingle(winIndex)
    }

    /**
     * Download badge value. refreshDownloadStatus writes 0 (no playing record), 1 (not found, or
     * found but false in downloadMap) or 2 (found and true). registerDownloadStatus writes the
     * number of cameras that are downloading.
     */
    private val _downloading = MutableStateFlow(0)
    val uiDownloadingRed = _downloading.asStateFlow()

    /**
     * countStartEnterTime emits 0 here on each window selection after the first.
     */
    private val _howingVoice = MutableSharedFlow<Int>(0)
    val uiHowingVoice = _howingVoice.asSharedFlow()

    /**
     * Keyed by recordUniqueId. refreshDownloadStatus looks up the playing record here, and a
     * missing key counts as 1.
     */
    val downloadMap: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Read by dealDevicesStatus. In CloudRecord mode, an offline push to the selected single
     * window does not stop its stream.
     */
    var playModel = PlayModel.Live

    /**
     * view状态会被统一到这里来
     */
    private val _uiPageChange =
        MutableSharedFlow<PlayInfoBean>()

    private val _uiIndicatorRefresh = MutableSharedFlow<Pair<Int, Int>>()

    private val _uiSplitIndicatorRefresh = MutableSharedFlow<Pair<Int, Int>>()

    private val _uiBtnPlayStatus = MutableSharedFlow<PlayInfoBean>()

    val uiBtnRecordPlayStatus = mBtnRecordPlayStatus.asSharedFlow()

    private val _uiBtnVoiceStatus = MutableSharedFlow<PlayInfoBean>()

    val uiBtnBadeStatus = mBtnBadeStatus.asSharedFlow()

    val uiSpeedStatus = mSpeedStatus.asSharedFlow()

    val uiPlayerStatus = mPlayerStatus.asSharedFlow()

    val uiBitrateIconVisible = mBitrateIconVisible.asSharedFlow()

    val uiScreenRecodingStatus = mScreenRecodingStatus.asSharedFlow()

    val uiScreenRecodingPath = mScreenRecodingPath.asSharedFlow()

    val uiPlayCaptureLayout = mPlayCaptureLayout.asSharedFlow()

    val uiDeviceInfoChange = mDeviceInfoChange.asSharedFlow()

    val uiBitRate = mBitRate.asSharedFlow()
    val resolutionMode = mResolutionMode.asSharedFlow()

    val uiWindowPrivacy = mWindowPrivacy.asSharedFlow()

    val uiSipCallState = mSipCallState.asSharedFlow()

    val uiEnterAction = mUIEnterAction.asSharedFlow()

    val uiPlayKeyError = mPlayKeyError.asSharedFlow()

    val uiCloudStorage = mCloudStorage.asSharedFlow()

    val uiFlow = mFlow.asSharedFlow()

    val uiPushDeviceStatus = mPushDeviceStatus.asSharedFlow()

    val uiNoRecord = mNoRecord.asSharedFlow()

    // 没有回放的云录像
    val uiNoPlay = mNoPlay.asSharedFlow()

    val uiBtnPTZStatus = mBtnPTZStatus.asSharedFlow()

    //窗口相关
    val uiProgress = mPlayBackProgress.asSharedFlow()

    private val _uiPlaybackFileChange = MutableSharedFlow<PlayBackInfo>()

    private val _uiPlayTime = MutableSharedFlow<Long>()

    val uiMoveProgressEvent = mMoveEvent.asSharedFlow()

    private val _uiDeviceStatus = MutableSharedFlow<Pair<Int, String>>()

    //截图录像
    private val _mRecordTime = MutableSharedFlow<Pair<Int, String>>()

    private val _playAction = MutableSharedFlow<VideoPlayAction>()

    /**
     * Flows from Wp keyed by the SP_KEY constants, with Normal, "2.0M" and "0.5M" as defaults.
     */
    private val _cellWindowMode = Wp.getAsFlow(SP_KEY_CELL_WINDOW_MODE, CellWindowMode.Normal)

    private val _mainBitrate = Wp.getAsFlow(SP_KEY_WINDOW_MAIN_STREAM_BITRATE, "2.0M")

    private val _subBitrate = Wp.getAsFlow(SP_KEY_WINDOW_SUB_STREAM_BITRATE, "0.5M")

    // 网络接收器实例
    private val networkChangeReceiverLazy = lazy { NetworkChangeReceiver() }

    //网络恢复连接时重新播放当前页
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        /**
         * activeNetworkInfo is null when there is no network. Any connected or connecting network
         * replays the current page, so repeated broadcasts call playCurpage again.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.activeNetworkInfo
            if (info != null && info.isConnectedOrConnecting) {
                mPlayManager.playCurpage()
            }
        }
    }

    /**
     * Must run before any play path, because getSelIndex() and selIndex index into this list. The
     * list is stored by reference, so later changes the caller makes to it are seen here.
     */
    fun iniData(
        selIndex: Int,
        playInfoBean: PlayInfoBean,
        playList: ArrayList<PlayInfoBean>
    ) {
        this.selIndex = selIndex
        this.playInfoBean = playInfoBean
        this.playList = playList

        DHTraceLogger.info("406176", "VideoPlayFragmentModel === iniData === $selIndex 拉流信息->$playInfoBean")
    }

    /**
     * Registers the receiver on the given context, builds a new proxy, configures it and attaches
     * the listeners. A second call registers the receiver again and replaces the earlier proxy.
     */
    fun initPlayWindowView(context: Context, playWindow: PlayWindow) {
        context.registerReceiver(
            networkChangeReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
        mPlayManager = PlayManagerProxy()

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
        mPlayManager.setBitrateCallbackEnable(true)

        // The calculator reports (speed, window). Each report runs InitPlayWindowViewTask with
        // them in a new coroutine on the default dispatcher.
        speedCalculator = WindowSpeedCalculator(mPlayManager) { speed, index ->
            viewModelScope.launch {
                InitPlayWindowViewTask(index, this@VideoPlayFragmentModel, speed).run()
            }
        }

        // SDK debug logging and stream saving are on only when AppCommonUtils allows logging. The
        // playLog and stream folders under cacheDir/logfile are created when missing.
        if (AppCommonUtils.isLogCanOpen()) {
            mPlayManager.setLogEnable(true)
            LCOpenSDK_Utils.setSaveStreamFlag(true)
            LCOpenSDK_Utils.setPlaysdkLogLevel(5) // 打印PlaySDK的日志
            LCOpenSDK_Utils.setMobileLogLevel(5, "")

            mPlayManager.setPlaySDKLog(selIndex, 6)

            //初始化
            val sDAppPath =
                context.cacheDir
                    .absolutePath + "/logfile"
            val sdkMobileLogPath = File("$sDAppPath/playLog")
            if (!sdkMobileLogPath.exists()) {
                sdkMobileLogPath.mkdirs()
            }

            val fsPath = File("$sDAppPath/stream/")
            if (!fsPath.exists()) {
                fsPath.mkdirs()
            }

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

    /**
     * Targets the window the SDK has selected, which can differ from selIndex.
     */
    fun showWaitProgress() {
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
        // For a multi device, sub streams 0 and 1 must both report played. A single device checks
        // stream 0 only. multiFlag comes from playInfoBean, not from the bean at index.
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
        // Same rule as isStreamPlayed, but asks isPlaying. The doc above says this covers offline,
        // busy and rejected requests too.
        return mPlayManager.isPlaying(index, 0)
                && (if (playInfoBean.multiFlag) mPlayManager.isPlaying(
            index,
            1
        ) else true)
    }

    /**
     * Stops the selected window, then releases the manager, then drops its cameras, in that order.
     */
    fun onDestroy() {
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
        // Clears isPTZ on every bean on IO without emitting. Collectors see the change only with
        // the next bean emission.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            if (playList.size > 0) {
                playList.forEach {
                    it.isPTZ = false
                }
            }
        }
    }

    /**
     * Backs getSelIndex() and setSelIndex(). The JvmName annotations rename them to getSelectIndex
     * and setSelectIndex, so they do not clash with the JVM accessors generated for the selIndex
     * property. select starts at 1 and is separate from selIndex.
     */
    var select = 1
    var checkedCamera: Camera? = null
    @JvmName("getSelectIndex")
    fun getSelIndex(): Int {

        return select
    }

    @JvmName("setSelectIndex")
    fun setSelIndex(index: Int) {
        select = index
        oldIndex = select
    }

    /**
     * Clears the voice flag. An open talk is closed on oldIndex and published. An active recording
     * has its countdown stopped for the bean's own index and is then stopped on oldIndex, which
     * emits the capture result.
     */
    fun resetBarFunctionState(playInfoBean: PlayInfoBean) {//重置工具栏状态
        playInfoBean.isVoice = false
        if (playInfoBean.sipCallState == SipCallState.Open) {
            playInfoBean.sipCallState = SipCallState.Close
            mPlayManager.stopTalk(oldIndex)
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mSipCallState.emit(playInfoBean)
            }
        }
        if (playInfoBean.isRecording) {
            stopRecordCountDown(playInfoBean.index)
            playInfoBean.isRecording = false
            stopRecord(oldIndex)
        }
    }

    fun getPlayManager(): PlayManagerProxy {
        return mPlayManager
    }

    /**
     * Must run on Main. The parameter playList holds cameras and shadows the bean list, so
     * this.playList supplies the bean that is reset. getSelIndex() must therefore be inside the
     * bean list, or the lookup throws. With fling paging off, only one camera window is added.
     */
    suspend fun playOnMain(
        playList: List<Camera>
    ) {
        Business.convertCameraFinishedAndStartAddCamera = System.currentTimeMillis()
        DHTraceLogger.info(
            "406176",
            "VideoPlayFragmentModel === play === convertCameraFinishedAndStartAddCamera-> ${System.currentTimeMillis()}  组装camera耗时->${System.currentTimeMillis() - Business.startConvertCamera}"
        )
        mPlayManager.indexList?.clear()
        DHTraceLogger.info("406176", "VideoPlayFragmentModel === play === play list：$playList")
        DHTraceLogger.info(
            "406176",
            "VideoPlayFragmentModel === play === play addCameras：${if (mFlingChangePageEnable) playList.size else 1}"
        )
        mPlayManager.addCameras(playList, if (mFlingChangePageEnable) playList.size else 1, 1)
        Business.addCamerasDone = System.currentTimeMillis()
        DHTraceLogger.info(
            "406176",
            "VideoPlayFragmentModel === play === addCamerasDone-> ${System.currentTimeMillis()}  加窗口耗时->${System.currentTimeMillis() - Business.convertCameraFinishedAndStartAddCamera}"
        )

        PlayAddCamerasAction(this, playList)()
        mPlayManager.playAll()
        mutableMainPlayAll.emit(true)
        resetBarFunctionState(this.playList[getSelIndex()])
        DHTraceLogger.info(
            "406176",
            "VideoPlayFragmentModel === play === 请求播放完毕>>"
        )
    }

    /**
     * The conversion runs on IO, then playOnMain runs on Main. A null or empty camera list is only
     * logged: nothing plays and no flow emits.
     */
    fun play() {

        Business.startConvertCamera = System.currentTimeMillis()
        DHTraceLogger.info(
            "406176",
            "VideoPlayFragmentModel === play === startConvertCamera-> ${System.currentTimeMillis()}   跳转到组装camera耗时->${System.currentTimeMillis() - Business.playStart}"
        )
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val camList = ConvertUtil.convert2PlayInfoList(
                playList, playList,
                "videoPlay"
            )

            Business.convertCameraFinishedAndStartAddCamera = System.currentTimeMillis()
            DHTraceLogger.info(
                "406176",
                "VideoPlayFragmentModel === play === convertCameraFinishedAndStartAddCamera-> ${System.currentTimeMillis()}  组装camera耗时->${System.currentTimeMillis() - Business.startConvertCamera}"
            )
            if (camList.isNullOrEmpty()) {
                DHTraceLogger.info(
                    "406176",
                    "VideoPlayFragmentModel === play === play null or empty convert2PlayInfoList :${camList}"
                )
            } else {
                withContext(Dispatchers.Main)
                {
                    playOnMain(camList)
                }
            }

        }
    }

    /**
     * Uses the same conversion as play, but prepareOnMain calls preparePlay on the selected index
     * instead of playing all windows.
     */
    fun prepare(){

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            DHTraceLogger.info("406176", "VideoPlayFragmentModel === prepare === 当前播放的下标11->${getSelIndex()}")
            val camList = ConvertUtil.convert2PlayInfoList(playList,playList, "videoPlay")
            if (camList.isNullOrEmpty()) {
                DHTraceLogger.info("406176", "VideoPlayFragmentModel === prepare === play null or empty convert2PlayInfoList :${camList}")
            } else {
                withContext(Dispatchers.Main)
                {
                    prepareOnMain(camList)
                }
            }

        }
    }

    suspend fun prepareOnMain(playList: List<Camera>) {

        mPlayManager.indexList?.clear()
        mPlayManager.addCameras(playList, if (mFlingChangePageEnable) playList.size else 1, 1)
        DHTraceLogger.info("406176", "VideoPlayFragmentModel === prepare === 当前播放的下标22->${getSelIndex()}")

        mPlayManager.preparePlay(getSelIndex())
        DHTraceLogger.info("406176", "VideoPlayFragmentModel === prepare === 当前播放的下标33->${getSelIndex()}")
        val item = this.playList[getSelIndex()]
        resetBarFunctionState(item)
    }

    /**
     * Fling paging, in the proxy and in this model, is on only in Live mode. The same flag decides
     * how many cameras later addCameras calls receive.
     */
    fun setPageChangeEnable(playModel: PlayModel) {
        mPlayManager.setFlingToChangePageEnable(playModel == PlayModel.Live)
        mFlingChangePageEnable = playModel == PlayModel.Live

    }

    /**
     * Launches the conversion and returns right away, before the cameras are added. The conversion
     * uses an empty source tag instead of "videoPlay".
     */
    suspend fun playByRecordToLive() {

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val camList = ConvertUtil.convert2PlayInfoList(playList, playList,"")
            if (camList.isNullOrEmpty()) {
                DHTraceLogger.info("406176", "VideoPlayFragmentModel === playByRecordToLive === playByRecordToLive null or empty convert2PlayInfoList :${camList}")
            } else {
                withContext(Dispatchers.Main)
                {
                    playByRecordToLiveOnMain(camList)
                }
            }
        }
    }

    /**
     * Plays only the selected window, unlike playOnMain, which plays all windows. It still emits
     * the play-all event.
     */
    suspend fun playByRecordToLiveOnMain(playList: List<Camera>) {
        mPlayManager.indexList?.clear()
        mPlayManager.addCameras(playList, if (mFlingChangePageEnable) playList.size else 1, 1)
        DHTraceLogger.info("406176", "VideoPlayFragmentModel === onRestoreInstanceState === 当前播放的下标22->${getSelIndex()}")

        mPlayManager.playSingle(getSelIndex())
        mutableMainPlayAll.emit(true)
        DHTraceLogger.info("406176", "VideoPlayFragmentModel === onRestoreInstanceState === 当前播放的下标33->${getSelIndex()}")
        val item = this.playList[getSelIndex()]
        resetBarFunctionState(item)
    }

    /**
     * 播放录像第一个录像为主窗口
     */
    internal fun playRecord(camera: Camera, cellWindowMode: CellWindowMode? = null) {
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragmentModel === playRecord === camera:${camera.javaClass.simpleName}"
        )

        logLongMessage("VideoPlayFragmentModel", "camera:${camera.javaClass.simpleName}")
        // Main.immediate runs at once when the caller is already on Main. A window still playing
        // is stopped before its camera is replaced, and the play-over overlay is cleared after
        // playSingle.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            if (isStreamPlaying(getSelIndex())) {
                mPlayManager.stopSingle(getSelIndex())
            }

            mPlayManager.addCamera(getSelIndex(), camera, cellWindowMode)
            mPlayManager.playSingle(getSelIndex())
            DHTraceLogger.debug(
                "406176",
                "VideoPlayFragmentModel === playRecord === selIndex：${getSelIndex()} ===camera:${camera}"
            )

            removePlayOverView(getSelIndex())
        }
    }
    /**
     * Splits the message into 2000-character pieces for Log.e. For example, 4500 characters give
     * 0-2000, 2000-4000 and 4000-4500. An empty message logs nothing.
     */
    fun logLongMessage(tag: String, message: String) {
        val chunkSize = 2000
        for (i in 0 until message.length step chunkSize) {
            val end = minOf(i + chunkSize, message.length)
            Log.e(tag, message.substring(i, end))
        }
    }
    /**
     * 播放录像第多个录像为主窗口副窗口
     */
    private fun updateSubWindowRecord(
        camera: Camera,
        winIndex: Int,
        subIndex: Int,
    ): Job {
        // Only the camera info of winIndex is swapped, and only subIndex is restarted, so the
        // other sub window keeps its stream.
        return safeLaunchOnMain {
            mPlayManager.onlyUpdateCameraInfo(winIndex, camera)
            mPlayManager.playSingle(winIndex, subIndex)
            removePlayOverView(winIndex)
        }

    }

    /**
     * Replays the selected window with the camera it already holds and clears the play-over
     * overlay.
     */
    fun CameraChangeLive(): Job {
        return safeLaunchOnMain {
            mPlayManager.playSingle(getSelIndex())
            removePlayOverView(getSelIndex())
        }
    }

    /**
     * Each overlay is added under a tag: FAIL_OR_TIMEOUT, OFFLINE, MOVE, PLAY_OVER, PAUSED,
     * NORECORD. The remove helpers find the overlay again by the same tag.
     */
    fun addFailOrTimeoutView(view: CustomBaseView, selIndex: Int) {
        mPlayManager.addCustomView(MAIN_WINDOW_INDEX, selIndex, view, "FAIL_OR_TIMEOUT")
    }

    fun addOffLineView(view: CustomBaseView, selIndex: Int) {
        DHTraceLogger.debug("406176->", "VideoPlayFragmentModel === addOffLineView === 当前的添加的离线view->${selIndex}")
        DHTraceLogger.debug("playCallBack->", "当前的添加的离线view->${selIndex}")

        mPlayManager.addCustomView(MAIN_WINDOW_INDEX, selIndex, view, "OFFLINE")
    }

    /**
     * 移除录像播放结束界面
     */
    fun removePlayOverView(winIndex: Int) {
        // PlayStatusViewUtil.get() may return null, and then nothing is removed. The two-argument
        // overload below ignores subWinIndex and clears the same window-level view.
        PlayStatusViewUtil.get()?.hideCustomViewInPlayWindow(winIndex, "PLAY_OVER")
    }

    /**
     * 移除录像播放结束界面
     */
    fun removePlayOverView(winIndex: Int, subWinIndex: Int) {
        PlayStatusViewUtil.get()?.hideCustomViewInPlayWindow(winIndex, "PLAY_OVER")
    }

    /**
     * 移除录像播放暂停界面
     */
    fun removePausedView(
        winIndex: Int,
        includeSubWin: Boolean = false,
    ) {
        // removePausedView(winIndex, 0) resolves to the overload taking (Int, Int), not to this
        // Boolean one, so there is no recursion. The same holds for the other remove helpers.
        removePausedView(winIndex, 0)
        if (includeSubWin)
            removePausedView(winIndex, 1)
    }

    /**
     * 移除录像播放暂停界面
     */
    fun removePausedView(winIndex: Int, subWinIndex: Int) {
        PlayStatusViewUtil.get()?.hideCustomView(winIndex, subWinIndex, "PAUSED")
    }

    /**
     * 移除录像播放无录像控件
     */
    fun removeNoRecordView(
        winIndex: Int,
        includeSubWin: Boolean = false,
    ) {
        removeNoRecordView(winIndex, 0)
        if (includeSubWin)
            removeNoRecordView(winIndex, 1)

    }

    /**
     * 移除录像播放无录像控件
     */
    fun removeNoRecordView(
        winIndex: Int,
        subWinIndex: Int,
    ) {
        PlayStatusViewUtil.get()
            ?.hideCustomView(winIndex, subWinIndex, "NORECORD")
    }

    /**
     * 移除录像播放播放失败或超时界面
     */
    fun removePlayFailOrTimeoutView(
        winIndex: Int,
        includeSubWin: Boolean = true,
    ) {
        // includeSubWin defaults to true here but to false in the paused, no-record and offline
        // helpers.
        removePlayFailOrTimeoutView(winIndex, 0)
        if (includeSubWin) {
            removePlayFailOrTimeoutView(winIndex, 1)
        }
    }

    /**
     * Clears the play-over view, fail/timeout on both sub windows, and no-record on sub window 0
     * only. The offline and paused views stay.
     */
    private fun removeAllCustomeView(winIndex: Int) {
        removePlayOverView(winIndex)
        removePlayFailOrTimeoutView(winIndex)
        removeNoRecordView(winIndex)
    }

    fun removePlayFailOrTimeoutView(winIndex: Int, subWinIndex: Int) {
        PlayStatusViewUtil.get()?.hideCustomView(winIndex, subWinIndex, "FAIL_OR_TIMEOUT")
    }

    fun removeOffLineView(
        winIndex: Int,
        includeSubWin: Boolean = false
    ) {
        removeOffLineView(winIndex, 0)
        if (includeSubWin) {
            removeOffLineView(winIndex, 1)
        }
    }

    fun removeOffLineView(winIndex: Int, subWinIndex: Int) {
        PlayStatusViewUtil.get()?.hideCustomView(winIndex, subWinIndex, "OFFLINE")
    }

    /**
     * The move view is keyed by SUB_WINDOW_INDEX, selIndex and the tag "MOVE". getMoveProgressView
     * and removeMoveProgressView look it up with the current selIndex, so change selIndex only
     * after removing the view.
     */
    fun addMoveProgressView(view: CustomBaseView) {
        mPlayManager.addCustomView(SUB_WINDOW_INDEX, selIndex, view, "MOVE")
    }

    /**
     * Returns the view's first child if it is a CustomBaseView. It returns null if the container
     * is missing or the child has another type.
     */
    fun getMoveProgressView(): CustomBaseView? =
        mPlayManager.getCustomView(SUB_WINDOW_INDEX, selIndex, "MOVE")?.getChildAt(0) as? CustomBaseView

    fun removeMoveProgressView() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // View changes have to run on the main thread
            withContext(Dispatchers.Main) {
                mPlayManager.removeCustomView(SUB_WINDOW_INDEX, selIndex, "MOVE")
            }
        }
    }

    /**
     * Writes one cloud record into playInfoBean (recordFiles, isCloud, needBeginTime) and converts
     * the bean into the main camera. fileName is set only when recordRegionId contains "|"; for
     * example, "abc|def" gives "abc".
     */
    private fun alarmMessagePlaybackByTime(
        beginTime: Int,
        endTime: Int,
        cloudRecordByTokenInfo: CloudRecordByTokenInfo,
        playInfoBean: PlayInfoBean,
    ): Camera {
        val recordBeans = ArrayList<RecordBean>()
        val recordBean = RecordBean()
        recordBean.run {
            thumbUrl = cloudRecordByTokenInfo.thumbUrl
            size = cloudRecordByTokenInfo.size
            encryptMode = cloudRecordByTokenInfo.encryptMode
            startTime = beginTime
            this.endTime = endTime
            channelId = playInfoBean.channelId
            recordId = cloudRecordByTokenInfo.recordId
            recordType = 1000
            cloudRecordByTokenInfo.recordRegionId.takeIf { it.isNotEmpty() }?.run {
                if (contains("|")) {
                    fileName = split("|")[0]
                }
            }
        }
        recordBeans.add(recordBean)
        playInfoBean.recordFiles = recordBeans
        playInfoBean.isCloud = true
        playInfoBean.needBeginTime = beginTime
        return ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean, false)
    }

    /**
     * Runs queryRecord on IO and then calls resetByRecordPlay(true), also when queryRecord
     * returned early without a record.
     */
    fun handleQueryRecord(
        lcToken: String?,
        cloudToken: String?,
        alarmId: String?,
        alarmType: Int,
        deviceId: String,
        createTime: Long,
        shareModel: VideoHandlerShareViewModel,
        specifiedMode: CellWindowMode? = null,
    ): Job = safeLaunchOnIo {
        queryRecord(
            lcToken, cloudToken,
            alarmId, alarmType, deviceId, createTime, shareModel, specifiedMode
        )
        shareModel.resetByRecordPlay(true)
    }

    /**
     * 查询当前时间最近的一条录像
     */
    @Suppress("ComplexCondition")
    private suspend fun queryRecord(
        userToken: String?,
        cloudToken: String?,
        alarmId: String?,
        alarmType: Int,
        deviceId: String?,
        createTime: Long,
        shareModel: VideoHandlerShareViewModel,
        specifiedMode: CellWindowMode? = null
    ) {
        // Despite its name, createTimeMills holds createTime in seconds. For example, 5000123 ms
        // becomes 5000.
        val createTimeMills = (createTime / 1000).toInt()
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragmentModel === queryRecord ==== 查询录像,cloudToken=" + cloudToken
        )
        // Playback is refused when the device has the CallApp ability and alarmType is 6011, or
        // when a shared device lacks RecordReplay authority. A device that is not shared always
        // passes the authority check.
        var hasCallApp =
            playInfoBean.ability?.contains("CallApp") == true && alarmType == 6011
        var hasRecordReplayAuth =
            playInfoBean.shareAuthority?.contains("RecordReplay") == true &&
                    playInfoBean.accessSource == AccessSource.shareDevice
        if (playInfoBean.accessSource != AccessSource.shareDevice) {
            hasRecordReplayAuth = true
        }
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragmentModel === queryRecord ==== hasCallApp=$hasCallApp ===hasRecordReplayAuth：$hasRecordReplayAuth"
        )
        var canPlayBack: Boolean = !hasCallApp && hasRecordReplayAuth
        if (!canPlayBack) {
            DHTraceLogger.debug(
                "406176",
                "VideoPlayFragmentModel === queryRecord ==== canPlayBack=$canPlayBack"
            )
            playingRecord = null
            playInfoBean.updatePlay(false)
            mNoRecord.emit(playInfoBean)
            return
        }

        // A non-empty cloud token queries cloud records first. Single devices use the user token;
        // multi-channel devices use the multi query with the IoT access token.
        if (cloudToken != null && cloudToken != "") {
            var cloudInfo = if (!playInfoBean.multiFlag) {
                VideoQueryRecordsService.get().queryCloudRecordByToken(
                    playInfoBean.sourceType,
                    userToken,
                    deviceId,
                    playInfoBean.channelId.toString(),
                    createTimeMills,
                    cloudToken!!,
                    alarmId
                )
            } else {
                VideoQueryRecordsService.get().queryCloudRecordMultiByToken(
                    playInfoBean.sourceType,
                    IotAccessToken.iotAccessToken,
                    deviceId,
                    playInfoBean.channelId.toString(),
                    createTimeMills,
                    alarmId,
                    cloudToken
                )
            }
            // A null result or a null size counts as no cloud record. The code then falls back to
            // the local record nearest to createTime.
            if (cloudInfo?.size == null) {
                // 查询本地录像
                DHTraceLogger.debug(
                    "406176",
                    "VideoPlayFragmentModel === queryRecord ==== 查询本地录像,createTime=$createTime"
                )
                val localRecord = getLocalRecord(createTime, playInfoBean.userToken ?: "")

                if (localRecord == null) {
                    // 回放时间段内没有录像资源
                    DHTraceLogger.debug(
                        "406176",
                        "VideoPlayFragmentModel === queryRecord ==== 查询本地录像,localRecord为空"
                    )
                    playingRecord = null
                    playInfoBean.updatePlay(false)
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mNoRecord.emit(playInfoBean)
                    }
                    return
                }
                playingRecord = localRecord.toVideoRecordBean()
                DHTraceLogger.debug(
                    "406176",
                    "VideoPlayFragmentModel === queryRecord ==== 查询本地录像：${Gson().toJson(playingRecord)}"
                )
                val localRecordList = RestApiForPlaybackUtil.parseLocalAlarmRecordToVideoBean(localRecord)
                // The main camera comes from the local list. A multi device also gets a child
                // camera built from the same list with sub record ids.
                val mainCamera = playRecordLocal(createTimeMills, localRecordList, false)
                if (playInfoBean.multiFlag) {
                    val childCamera = playRecordLocal(createTimeMills, localRecordList, true)
                    mainCamera.setChildCamera(childCamera)
                }

                if (playInfoBean.isPlayBackByTime) {
                    val mainCurTime = localRecordList.last().startTime.time / 1000
                }
                // The mode change and the reset happen before handlePBCamera, so collectors switch
                // to alarm-record mode before the camera plays.
                shareModel.handlePlayModelChange(PlayModel.AlarmRecord)
                shareModel.resetByRecordPlay(true)
                handlePBCamera(mainCamera, null, specifiedMode)
            } else {
                playingRecord = cloudInfo.toVideoRecordBean(
                    playInfoBean.deviceId,
                    playInfoBean.channelId.toString()
                )
                // Multi-channel devices: each camera gets its own start time inside the records
                // from getMainCurTime and getChildCurTime. Single-channel devices: the local begin
                // and end strings become timestamps, and createTimeMills picks the start point
                // inside them.
                if (playInfoBean.multiFlag) {
                    val videoRecordList = RestApiForPlaybackUtil.parseCloudAlarmRecordToVideoBean(cloudInfo)
                    val mainCurTime = getMainCurTime(videoRecordList, createTimeMills)
                    val mainCamera = playRecordCloud(mainCurTime, videoRecordList, false)
                    if (playInfoBean.multiFlag) {
                        val childCurTime = getChildCurTime(videoRecordList, createTimeMills)
                        val childCamera = playRecordCloud(childCurTime, videoRecordList, true)
                        mainCamera.setChildCamera(childCamera)
                    }
                    handlePBCamera(mainCamera, null, specifiedMode)
                } else {
                    DHTraceLogger.debug(
                        "406176",
                        "VideoPlayFragmentModel === queryRecord ==== 按照时间播放录像:$createTimeMills"
                    )
                    val mainCamera = alarmMessageCloudPlaybackByTime(
                        TimeDataHelper.getLongTimeWithDateString(cloudInfo.localBeginTime),
                        TimeDataHelper.getLongTimeWithDateString(cloudInfo.localEndTime),
                        createTimeMills,
                        cloudInfo
                    )
                    handlePBCamera(mainCamera, null, specifiedMode)
                }
            }

        } else {
            // 回放时间段内没有录像资源
            if (playInfoBean.onlineStatus == DevicePlayerStatus.ONLINE.secondKey) {
                // 只唤醒在线的
                if(playInfoBean.devicePlayerStatus == DevicePlayerStatus.SLEEP.key){
                    // 设备休眠中
                    playingRecord = null
                    // A sleeping online device is asked to wake, but this query still ends with no
                    // record.
                    reWakePlayer(playInfoBean.index)
                    playInfoBean.updatePlay(false)
                    mNoRecord.emit(playInfoBean)
                }else{
                    // 查询本地录像
                    handleLocalRecord(createTime, specifiedMode)
                }
            } else {
                DHTraceLogger.debug(
                    "406176",
                    "VideoPlayFragmentModel === queryRecord ==== 查询录像,mNoRecord=$mNoRecord"
                )
                // Reached when there is no cloud token and the device is offline, so no local
                // query is tried.
                playingRecord = null
                playInfoBean.updatePlay(false)
                mNoRecord.emit(playInfoBean)
            }
        }
    }

    // 播放本地录像
    private fun handleLocalRecord(createTime: Long, specifiedMode: CellWindowMode?) {

        // Plays the local record nearest to createTime. The start second is clamped into that
        // record by alarmMessageLocalPlayBackByTime.
        val value = playInfoBean.userToken
        val localRecord = getLocalRecord(createTime, value ?: "")
        if (localRecord == null) {
            playingRecord = null
            playInfoBean.updatePlay(false)

            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mNoRecord.emit(playInfoBean)
            }

        } else {
            playingRecord = localRecord.toVideoRecordBean()

            val timeStampByHH = TimeDataHelper.getTimeStampInt(localRecord.beginTime)
            val endTimeCal = TimeDataHelper.getTimeStampInt(localRecord.endTime)

            val curTimeStamp = (createTime / 1000).toInt()
            val camera = alarmMessageLocalPlayBackByTime(
                timeStampByHH,
                endTimeCal,
                curTimeStamp,
                localRecord.recordId!!
            )

            if (playInfoBean.multiFlag) {
                val info = LocalRecordInfo()
                info.fileLength = localRecord.fileLength
                info.beginTime = localRecord.beginTime
                info.endTime = localRecord.endTime
                info.type = localRecord.type
                info.deviceId = localRecord.deviceId
                info.recordId = ConvertUtil.changeRecordIdToSubRecordId(localRecord.recordId)
                // The sub channel id comes from the main one: "1" gives 0, which becomes "0"; "2"
                // gives 1, which becomes "1". A null or non-numeric id gives -1, which becomes
                // "1".
                info.channelId = ((localRecord.channelId?.toIntOrNull() ?: 0) - 1).run {
                    if (this == 0) "0" else "1"
                }

                DHTraceLogger.debug(
                    "本地录像处理->",
                    "handleLocalRecord:处理本地录像 localRecord ${localRecord.recordId} \n localRecordSub ${info.recordId} ",
                )

                // 子录像相机
                camera.childCamera = alarmMessageLocalPlayBackByTime(
                    TimeDataHelper.getTimeStampInt(info.beginTime),
                    TimeDataHelper.getTimeStampInt(info.endTime),
                    curTimeStamp,
                    info.recordId!!,
                    true
                )
            }

            // handlePBCamera is suspend, so it starts in its own coroutine. handleLocalRecord
            // returns before playback starts.
            viewModelScope.launch(Dispatchers.IO) {
                handlePBCamera(camera, null, specifiedMode)
            }
        }
    }

    /**
     * 播放非法组合
     */
    fun playInvalidPart() {
        // Clears the playing record and the play flag, then reports no record, the same way an
        // empty query does.
        playingRecord = null
        playInfoBean.updatePlay(false)

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mNoRecord.emit(playInfoBean)
        }
    }

    /**
     * "2" maps to AlmostExpired, "3" to Normal and "4" to Expired. "1", "-1" and any other value
     * map to None.
     */
    private fun getCloudStorageState(csStatus: String): CloudStorageState {
        return when (csStatus) {
            "1" -> {
                CloudStorageState.None
            }

            "2" -> {
                CloudStorageState.AlmostExpired
            }

            "3" -> {
                CloudStorageState.Normal
            }

            "4" -> {
                CloudStorageState.Expired
            }

            "-1" -> {
                CloudStorageState.None
            }

            else -> {
                CloudStorageState.None
            }
        }
    }

    private fun alarmMessageCloudPlaybackByTime(
        beginTime: Int,
        endTime: Int,
        needBeginTime: Int,
        cloudInfo: CloudRecordByTokenInfo,
    ): Camera {

        val recordFilesList = ArrayList<RecordBean>()

        val recordData = RecordBean().apply {
            this.thumbUrl = cloudInfo.thumbUrl
            this.size = cloudInfo.size
            this.encryptMode = cloudInfo.encryptMode
            this.startTime = beginTime
            this.endTime = endTime
            this.channelId = playInfoBean.channelId
            this.recordId = cloudInfo.recordId
            this.recordType = 1000
            val recordRegionId = cloudInfo.recordRegionId
            this.recordRegionId = recordRegionId
            this.recordPath = cloudInfo.recordPath

            // Uses the part of recordRegionId before "|" when one is present, and otherwise
            // recordPath.
            this.fileName = if (recordRegionId.isNotEmpty() && recordRegionId.contains("|")) {
                recordRegionId.split("|")[0]
            } else {
                cloudInfo.recordPath
            }
        }

        recordFilesList.add(recordData)

        playInfoBean.recordFiles = recordFilesList
        playInfoBean.isCloud = true

        // For a start second equal to endTime, playback begins at beginTime. Otherwise the start
        // is clamped up to beginTime. With begin 1000 and end 1060: need 990 gives 1000, need 1030
        // gives 1030, and need 1060 gives 1000. A need past the end, such as 1100, is kept as it
        // is.
        if (needBeginTime == endTime) {
            playInfoBean.needBeginTime = beginTime
        } else {
            if (needBeginTime < beginTime) playInfoBean.needBeginTime = beginTime
            else playInfoBean.needBeginTime = needBeginTime
        }
        // isPlayBackByTime is set to the opposite of isPlaybackByFileName() before conversion, so
        // the camera is built for the matching playback mode.
        playInfoBean.isPlayBackByTime = !playInfoBean.isPlaybackByFileName()
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === alarmMessageCloudPlaybackByTime ==== recordFilesList:${Gson().toJson(recordFilesList)}")
        return ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean, false)
    }

    //云录像播放
    fun handlePlayRecordCloud(
        curTime: Int,
        videoRecordList: List<VideoRecordBean>,
        shareModel: VideoHandlerShareViewModel,
        specifiedMode: CellWindowMode? = null,
    ) {
        // Runs PlayRecordCloudTask on IO. The task receives this model, so the state it changes is
        // the same state the rest of this class reads.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            PlayRecordCloudTask(curTime, this@VideoPlayFragmentModel, videoRecordList, shareModel, specifiedMode).run()
        }
    }

    /**
     * 取包含 curTime 的主录像，没有时取开始时间离 curTime 最近的主录像，curTime 不在其区间内时返回其开始时间
     */
    internal fun getMainCurTime(videoRecordList: List<VideoRecordBean>, curTime: Int): Int {
        var tempRecord: VideoRecordBean? = videoRecordList.find {
            curTime in (it.startTime.time / 1000).toInt() until (it.endTime.time / 1000).toInt()
        }

        // No record contains curTime, so the one whose start is nearest wins, and the first one
        // wins a tie. For example, with [100,200) and [300,400) and curTime 250, the distances are
        // 150 and 50, so [300,400) is chosen. An empty list leaves no record.
        if (tempRecord == null) videoRecordList.run {
            val iter = this.iterator()
            if (!iter.hasNext()) {
                tempRecord = null
            } else {
                tempRecord = iter.next()
                if (iter.hasNext()) {
                    var curAbs = abs(curTime.toLong() - (tempRecord!!.startTime.time / 1000))
                    do {
                        val weight = iter.next()
                        val abs = abs(curTime.toLong() - (weight.startTime.time / 1000))
                        if (curAbs > abs) {
                            curAbs = abs
                            tempRecord = weight
                        }
                    } while (iter.hasNext())
                }
            }
        }
        var mainCurTime = curTime
        tempRecord?.let {
            val mainBeginTime = (it.startTime.time / 1000).toInt()
            val mainEndTime = (it.endTime.time / 1000).toInt()

            // A curTime outside the chosen record is moved to that record's start, so 250 returns
            // 300. With no record at all, curTime is returned unchanged.
            if (!(curTime in mainBeginTime until mainEndTime)) {
                mainCurTime = mainBeginTime
            }

            DHTraceLogger.info("406176", "VideoPlayFragmentModel === getMainCurTime 主 startTime:${it.startTime}  endTime:${it.endTime}")
            DHTraceLogger.info("406176", "VideoPlayFragmentModel === getMainCurTime 子 startTime:${it.subVideoRecordBean?.startTime}  endTime:${it.subVideoRecordBean?.endTime}")
        }
        DHTraceLogger.info("406176", "VideoPlayFragmentModel === getMainCurTime: $mainCurTime")
        return mainCurTime
    }

    /***
     * 取包含 curTime 的录像，没有时取开始时间离 curTime 最近的录像，curTime 不在其子录像区间内时返回子录像开始时间
     */
    internal fun getChildCurTime(videoRecordList: List<VideoRecordBean>, curTime: Int): Int {
        val tempRecord = videoRecordList.find {
            curTime in (it.startTime.time / 1000).toInt() until (it.endTime.time / 1000).toInt()
        } ?: videoRecordList.run {
            val iter = this.iterator()
            if (!iter.hasNext()) null
            else {
                var tempRecord = iter.next()
                if (iter.hasNext()) {
                    var curAbs = abs(curTime.toLong() - (tempRecord.startTime.time / 1000))
                    do {
                        val weight = iter.next()
                        val abs = abs(curTime.toLong() - (weight.startTime.time / 1000))
                        if (curAbs > abs) {
                            curAbs = abs
                            tempRecord = weight
                        }
                    } while (iter.hasNext())
                }
                tempRecord
            }
        }
        var childCurTime = curTime
        // The record is chosen the same way as in getMainCurTime, but its sub record's bounds
        // decide the result. Without a sub record, curTime is returned unchanged. A sub time that
        // is null counts as 0.
        if (tempRecord?.subVideoRecordBean != null) {
            val subBeginTime = tempRecord.subVideoRecordBean?.startTime?.time?.div(1000)?.toInt() ?: 0
            val subEndTime = tempRecord.subVideoRecordBean?.endTime?.time?.div(1000)?.toInt() ?: 0
            if (!(curTime in subBeginTime until subEndTime)) {
                childCurTime = subBeginTime
            }

            DHTraceLogger.info("406176", "VideoPlayFragmentModel === getChildCurTime 主  startTime:${tempRecord.startTime}   endTime:${tempRecord.endTime}")
            DHTraceLogger.info("406176", "VideoPlayFragmentModel === getChildCurTime 子  startTime:${tempRecord.subVideoRecordBean?.startTime}  endTime:${tempRecord.subVideoRecordBean?.endTime}")
        }

        DHTraceLogger.info("406176", "VideoPlayFragmentModel === getChildCurTime === ${childCurTime}")
        return childCurTime
    }

    private fun getRecordBean(videoRecordList: List<VideoRecordBean>, curTime: Int) {
        var startTime = 0L
        var endTime = 0L
        videoRecordList.map {
            startTime = it.startTime?.time ?: 0L
            endTime = it.endTime?.time ?: 0L
            val timeHappeningRange = (curTime >= startTime && curTime < endTime)
            if (timeHappeningRange) {

            }
        }
    }

    fun handlePlayRecordLocal(
        curTime: Int,
        videoRecordList: List<VideoRecordBean>,
        shareModel: VideoHandlerShareViewModel,
        specifiedMode: CellWindowMode?
    ) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            // The first record whose range contains curTime, with both ends inclusive, gives the
            // start that reloadIfAnyBinocularWindowFail treats as chosen by the user. It is null
            // when no record contains curTime.
            val beginValue = videoRecordList.find {
                (it.startTime?.time ?: 0L) / 1000 <= curTime &&
                        curTime <= (it.endTime?.time ?: 0L) / 1000
            }?.startTime?.time?.div(1000)?.toInt()

            recordBeginTimePlayedByUser = beginValue

            val camera = playRecordLocal(curTime, videoRecordList, false)

            if (playInfoBean.multiFlag) {
                camera.childCamera = playRecordLocal(curTime, videoRecordList, true)
            }
            // When playing by time, the seek is an offset from the last record's start. For
            // example, a start of 1000 and curTime 1090 give 90. Otherwise curTime itself is used.
            val seekTime =
                if (playInfoBean.isPlayBackByTime) {
                    curTime - (videoRecordList.last().startTime?.time ?: 0L)
                        .div(1000).toInt()
                } else {
                    curTime
                }

            shareModel.handlePlayModelChange(PlayModel.LocalRecord)

            shareModel.resetByRecordPlay(true)

            // The seek is passed only if the share model is still in LocalRecord mode after the
            // change; otherwise it is null.
            val seekTimeInner =
                if (shareModel.playModel != PlayModel.LocalRecord) null else seekTime

            handlePBCamera(camera, seekTimeInner, specifiedMode)

        }
    }

    /**
     * Only the main call updates playingRecord, and the sub call fills secondChannel.recordFiles.
     * Both calls set needBeginTime and isPlayBackByTime on the same bean, which keeps the values
     * of the last call.
     */
    fun playRecordCloud(curTime: Int, videoRecordList: List<VideoRecordBean>, subCamera: Boolean): Camera {
        if (subCamera.not()) {
            playingRecord = getCurrentVideoBean(curTime, videoRecordList)
        }
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === playRecordCloud: " + Gson().toJson(playingRecord));
        val finalList = videoRecordList.map {
            val bean = if (subCamera) {
                it.subVideoRecordBean
            } else {
                it
            }
            convertToRecordBean(bean)
        }
        if (subCamera) {
            playInfoBean.secondChannel.recordFiles = finalList.toMutableList()
        } else {
            playInfoBean.recordFiles = finalList.toMutableList()
        }
        playInfoBean.isCloud = true
        playInfoBean.needBeginTime = curTime
        playInfoBean.isPlayBackByTime = !playInfoBean.isPlaybackByFileName()
        return ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean, subCamera)
    }

    /**
     * Milliseconds become whole seconds, so 1500999 gives 1500. A null date gives 0.
     */
    private fun Date?.toInt() = ((this?.time ?: 0) / 1000).toInt()
    /**
     * A null bean, such as a missing sub record, gives an empty RecordBean. Otherwise recordId
     * fills both fileName and recordId.
     */
    private fun convertToRecordBean(videoRecordBean: VideoRecordBean?): RecordBean {
        val data = RecordBean()
        if (videoRecordBean == null) {
            return data
        }
        data.fileName = videoRecordBean.recordId
        data.startTime = videoRecordBean.startTime.toInt()
        data.endTime = videoRecordBean.endTime.toInt()
        data.recordRegionId = videoRecordBean.recordRegionId
        data.recordId = videoRecordBean.recordId
        return data
    }

    /**
     * Main records use recordId as the file name, and the !! throws when it is null. Sub records
     * use the id converted by changeRecordIdToSubRecordId.
     */
    private fun playRecordLocal(curTime: Int, videoRecordList: List<VideoRecordBean>, subCamera: Boolean): Camera {
        if (subCamera.not()) {
            playingRecord = getCurrentLocalVideoBean(curTime, videoRecordList)
        }
        val finalList = videoRecordList.map {
            val data = RecordBean()
            data.fileName = if (subCamera) {
                ConvertUtil.changeRecordIdToSubRecordId(it.recordId)
            } else {
                it.recordId!!
            }
            data.startTime = ((it.startTime?.time ?: 0L) / 1000).toInt()
            data.endTime = ((it.endTime?.time ?: 0L) / 1000).toInt()
            data
        }.toMutableList()

        if (subCamera) {
            playInfoBean.secondChannel.recordFiles = finalList.toMutableList()
        } else {
            playInfoBean.recordFiles = finalList.toMutableList()
        }
        playInfoBean.isCloud = false
        playInfoBean.needBeginTime = curTime
        // smartPss sources always play by time. Playback runs from the last record's start to the
        // end of that day, as given by getEndTimeByDay. Other sources set the same range only when
        // not playing by file name.
        if (playInfoBean.accessSource == AccessSource.smartPss) {
            playInfoBean.isPlayBackByTime = true
            playInfoBean.beginTime = ((videoRecordList.last().startTime?.time ?: 0L) / 1000).toInt()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = videoRecordList.last().startTime?.time ?: 0L

            playInfoBean.endTime = (calendar.let { TimeDataHelper.getEndTimeByDay(it) }.getTime().time / 1000).toInt()
        } else {
            playInfoBean.isPlayBackByTime = !playInfoBean.isPlaybackByFileName()
            if (playInfoBean.isPlayBackByTime) {
                playInfoBean.beginTime = ((videoRecordList.last().startTime?.time ?: 0L) / 1000).toInt()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = videoRecordList.last().startTime?.time ?: 0L

                playInfoBean.endTime = (calendar.let { TimeDataHelper.getEndTimeByDay(it) }.getTime().time / 1000).toInt()
            }
        }

        return ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean, subCamera)
    }

    /**
     * Both pending jobs are cancelled first. A window switch sends the toolbar event after 5000
     * ms, and also at once while the toolbar is hidden. The first selection only waits 5000 ms.
     * Later selections emit the voice reset and then follow the hidden flag.
     */
    fun countStartEnterTime(onWindowSelected: Boolean = false) {
        viewModelScope.launch {
            delayWork?.cancel()
            nowWork?.cancel()
            if (onWindowSelected.not()) {//窗口切换
                DHTraceLogger.debug("406176", "窗口切换选中 mPlayViewToolUIHideStatus：" + mPlayViewToolUIHideStatus)
                if (mPlayViewToolUIHideStatus) { //是否隐藏了工具栏UI
                    nowWork = viewModelScope.launch {
                        emitEnterNow()
                    }
                    delayWork = viewModelScope.launch {
                        emitEnterAfterDelay()
                    }
                } else {
                    delayWork = viewModelScope.launch {
                        emitEnterAfterDelayAgain()
                    }
                }
            } else { //窗口选中
                if (delayWork == null) {
                    delayWork = viewModelScope.launch {
                        logEnterAfterDelay()
                    }
                } else {
                    DHTraceLogger.debug("406176", "窗口选中 非第一次，mPlayViewToolUIHideStatus：" + mPlayViewToolUIHideStatus)
                    _howingVoice.emit(0)
                    if (mPlayViewToolUIHideStatus) { //是否隐藏了工具栏UI
                        nowWork = viewModelScope.launch {
                            emitEnterNowAgain()
                        }
                        delayWork = viewModelScope.launch {
                            emitEnterAfterDelayOnce()
                        }
                    } else {
                        nowWork = viewModelScope.launch {
                            emitEnterNowOnce()
                        }
                    }
                }
            }
            DHTraceLogger.debug("leer", "end countStartEnterTime mPlayViewToolUIHideStatus:$mPlayViewToolUIHideStatus，onSelectWinIndexChange:$onSelectWinIndexChange")
        }
    }

    /**
     * Any exception becomes null, which callers treat as no local record. This includes the !! on
     * sourceType, deviceId or the window strings.
     */
    private fun getLocalRecord(createTimeMills: Long, token: String): LocalRecordInfo? {

        val recordTime = getRecordTime(createTimeMills)

        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === getLocalRecord ==== getRecordTime,startTime:" + recordTime.startTime + " endTime:" + recordTime.endTime);
        return try {

            // switchChannelIdInfo is true when the channel used for the local query differs from
            // the bean's own channel.
            val queryLocalRecordList = queryLocalRecord(
                playInfoBean.sourceType!!,
                token,
                playInfoBean.deviceId!!,
                playInfoBean.getChannelIdForQueryLocalRecord().toString(),
                playInfoBean.channelId != playInfoBean.getChannelIdForQueryLocalRecord(),
                recordTime.startTime!!, recordTime.endTime!!
            )

            val filterLocalRecord = filterLocalRecord(createTimeMills, queryLocalRecordList)
            DHTraceLogger.debug("406176", "VideoPlayFragmentModel === getLocalRecord ==== ${filterLocalRecord}");
            filterLocalRecord
        } catch (e: Throwable) {
            null
        }

    }

    //取到时间戳的秒级
    private fun getTimestampInt(time: String?) = TimeDataHelper.getTimeStampInt(time)

    /**
     * Drops each record that lies strictly inside another one. For example, with A from 10:00 to
     * 10:30 and B from 10:05 to 10:10, B is removed. A null list gives null.
     */
    private fun filterLocalRecord(createTime: Long, queryLocalRecordList: List<LocalRecordInfo>?): LocalRecordInfo? {
        val filterResult = queryLocalRecordList?.filter { item ->
            queryLocalRecordList.find { getTimestampInt(item.beginTime) > getTimestampInt(it.beginTime) && getTimestampInt(item.endTime) < getTimestampInt(it.endTime) } == null
        }
        DHTraceLogger.debug("filterResult:$filterResult")
        // The first record whose range contains createTime wins. Here createTime is compared as
        // passed with getTimeStampLong values.
        var findResult = filterResult?.find { item ->
            val beginTime: Long = TimeDataHelper.getTimeStampLong(item.beginTime)
            val endTime: Long = TimeDataHelper.getTimeStampLong(item.endTime)
            DHTraceLogger.debug(mTAG, "beginTime:$beginTime,endTime:$endTime,createTime:$createTime")

            createTime >= beginTime && endTime > createTime
        }
        DHTraceLogger.debug("findResult:$findResult")
        // If none contains createTime, the record whose begin is nearest wins, and the earlier one
        // wins a tie. Here createTime is divided by 1000 and compared with getTimeStampInt values.
        if (findResult == null) {
            var nearestResult: LocalRecordInfo? = null
            filterResult?.forEachIndexed { _, localRecordInfo ->
                val nearestTimeCur = abs(createTime / 1000 - TimeDataHelper.getTimeStampInt(localRecordInfo.beginTime))
                if (nearestResult == null) {
                    nearestResult = localRecordInfo
                } else {
                    val leastResult = abs(createTime / 1000 - TimeDataHelper.getTimeStampInt(nearestResult!!.beginTime))
                    if (leastResult > nearestTimeCur) {
                        nearestResult = localRecordInfo
                    }
                }
            }
            findResult = nearestResult
        }
        DHTraceLogger.debug("returnResult:$findResult")
        return findResult
    }

    /**
     * Returns null for an empty list. Otherwise the last record containing createTime/1000 wins,
     * and an empty LocalRecordInfo is returned when none does.
     */
    private fun getQueryLocalRecordNormal(
        createTime: Long,
        queryLocalRecordList: List<LocalRecordInfo>?
    ): LocalRecordInfo? {
        return if (queryLocalRecordList.isNullOrEmpty()) {
            null
        } else {
            var result: LocalRecordInfo? = LocalRecordInfo()
            queryLocalRecordList.forEachIndexed { _, localRecordInfo ->
               if (TimeDataHelper.getTimeStampInt(localRecordInfo.beginTime)<=createTime/1000 && TimeDataHelper.getTimeStampInt(localRecordInfo.endTime)>=createTime/1000) {
                   result = localRecordInfo
               }
            }
            result
        }
    }

    /**
     * The query window runs from 10 s before to 50 s after the creation time, formatted in the
     * default time zone. For example, 1000000 ms gives Date(990000) to Date(1050000).
     */
    private fun getRecordTime(createTimeMills: Long): GetRecordTime {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val leftDebugTime = sdf.format(Date(createTimeMills - 10000))
        val rightDebugTime = sdf.format(Date(createTimeMills + 50000))
        return GetRecordTime().apply {
            startTime = leftDebugTime
            endTime = rightDebugTime
        }
    }

    private fun alarmMessageLocalPlayBackByTime(
        beginTime: Int, endTime: Int, needBeginTime: Int, recordId: String,
        isSub: Boolean = false
    ): Camera {
        val records = arrayListOf<RecordBean>().apply {
            val recordBean = RecordBean().apply {
                this.fileName = recordId
                this.startTime = beginTime
                this.endTime = endTime
            }
            add(recordBean)
        }
        if (isSub) {
            playInfoBean.secondChannel.recordFiles = records
        } else {
            playInfoBean.recordFiles = records
        }
        playInfoBean.isCloud = false
        // The same rule as the cloud path: a start equal to endTime falls back to beginTime, and a
        // start before beginTime is clamped up to it.
        playInfoBean.needBeginTime = if (needBeginTime != endTime) {
            if (needBeginTime < beginTime) {
                beginTime
            } else {
                needBeginTime
            }
        } else beginTime
        // smartPss sources always play by time over this record's own range. Other sources decide
        // from isPlaybackByFileName().
        if (playInfoBean.accessSource == AccessSource.smartPss) {
            playInfoBean.isPlayBackByTime = true
            playInfoBean.beginTime = beginTime
            playInfoBean.endTime = endTime
        } else {
            playInfoBean.isPlayBackByTime = !playInfoBean.isPlaybackByFileName()
        }
        return ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean, isSub)
    }

    @Throws(BusinessException::class)
    private fun queryLocalRecord(
        sourceType: String, userToken: String, deviceId: String, channelId: String,
        switchChannelIdInfo: Boolean = false,
        beginTimeStr: String, endTimeStr: String
    ): List<LocalRecordInfo> {
        // Queries the "1-5" range. supportSNDMV is true only when the ability string contains
        // SNDMV. A null response becomes an empty list.
        return VideoQueryRecordsService.get().queryLocalRecordsV2(sourceType, deviceId, channelId, beginTimeStr, endTimeStr, userToken, switchChannelIdInfo = switchChannelIdInfo, queryRange = "1-5", supportSNDMV = playInfoBean.ability?.contains("SNDMV")?: false) ?: emptyList()
    }

    /**
     * smartPss sources go through the request-based path. All other sources go through
     * DeviceToolsManager with a keep-alive operation.
     */
    fun controlMovePTZ(operation: String, duration: String) {
        if (playInfoBean.accessSource == AccessSource.smartPss) {
            controlSmartpssPTZ(operation, duration)
        } else {
            controlNormalPTZ(operation, duration)
        }
    }

    fun controlSmartpssPTZ(operation: String, rate: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            launchCatchFlow({ sendSmartpssPtzControl(operation, rate) }, catchCallback = { it.printStackTrace() }).collect(ControlSmartPssPtzCollector)
        }
    }

    private fun controlNormalPTZ(operation: String, duration: String) {
        val ptzOperateInfo = transformPtzDate(playInfoBean)
        ptzOperateInfo.duration = duration
        ptzOperateInfo.isKeepAliveTime = true
        ptzOperateInfo.operation = operation
        ptzOperateInfo.iotAccessToken = IotAccessToken.iotAccessToken
        DHTraceLogger.debug("playInfoBean.ptzStepLevel=" + playInfoBean.ptzStepLevel)
        ptzOperateInfo.step = playInfoBean.ptzStepLevel
        // The callback records its own arrival time in ptzRequestStart and logs the difference
        // from ptzReturnStart.
        DeviceToolsManager.getInstance()
            .controlMovePTZ(ptzOperateInfo) {
                OnCustomShakeListener.ptzRequestStart = System.currentTimeMillis()
                DHTraceLogger.debug(
                    "406176",
                    "组件回调->${System.currentTimeMillis()}  " +
                            "组件请求到返回耗时->${(OnCustomShakeListener.ptzReturnStart - OnCustomShakeListener.ptzRequestStart)}"
                )
                if (playInfoBean.multiFlag) {

            }
        }
    }

    /**
     * Uses the collection-point channel instead of the PTZ channel. A false result shows a toast.
     */
    fun controlTurnCollection(pointCode: String) {
        val ptzOperateInfo = transformPtzDate(playInfoBean)
        ptzOperateInfo.channelId = playInfoBean.getCollectionPointChannelId()
        DeviceToolsManager.getInstance()
            .turnCollection(ptzOperateInfo, pointCode) {
                if (!it)
                    ToastUtils.showShortText(Utils.getContext(), "收藏点转动失败")
            }
    }

    /**
     * Both emit playInfoBean and suspend until collectors take it, so the caller waits for the UI.
     */
    suspend fun handleCloudStorage() {
        mCloudStorage.emit(playInfoBean)
    }

    suspend fun handleFlow() {
        mFlow.emit(playInfoBean)
    }

    /**
     * During an open talk, only a tip is shown. Otherwise isVoice is toggled and published, but no
     * audio call is made here.
     */
    fun handleVoiceSwitch() {
        if (playInfoBean.sipCallState == SipCallState.Open) {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mTipState.emit("对讲中") }
        } else {
            if (playInfoBean.isVoice) {
                playInfoBean.isVoice = false
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mBtnVoiceStatus.emit(playInfoBean) }
            } else {
                playInfoBean.isVoice = true
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) { mBtnVoiceStatus.emit(playInfoBean) }
            }
        }
    }

    /**
     * Doubles the speed on each call, for example 0.5 to 1.0. When the speed equals
     * SpeedSource.Quadruple, it wraps to 0.25. The SDK speed of selIndex follows.
     */
    fun handleSpeedSwitch() {
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === handleSpeedSwitch === playInfoBean.speed：${playInfoBean.speed}")
        if (playInfoBean.speed == SpeedSource.Quadruple) {
            playInfoBean.speed = 0.25
            playSpeed = 0.25
            mPlayManager.setPlaySpeed(selIndex, 0.25f)
        } else {
            playInfoBean.speed *= 2
            playSpeed = playInfoBean.speed
            mPlayManager.setPlaySpeed(selIndex, playInfoBean.speed.toFloat())
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mSpeedStatus.emit(playInfoBean)
        }
    }

    /**
     * Sets the given speed directly. The flow emission is launched before the SDK call, so
     * collectors may see the new speed first.
     */
    fun handleSpeedSwitch(chooseSpeed: Double) {
        playInfoBean.speed = chooseSpeed
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mSpeedStatus.emit(playInfoBean)
        }
        playSpeed = chooseSpeed
        mPlayManager.setPlaySpeed(selIndex, chooseSpeed.toFloat())
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === handleSpeedSwitch ===倍数：${chooseSpeed}")
    }

    /**
     * An open talk blocks the change and only shows a tip. Otherwise audio is opened or closed on
     * selIndex, and the SDK result is only logged.
     */
    fun setAudio(audio: Boolean) {
        if (playInfoBean.sipCallState == SipCallState.Open) {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mTipState.emit("对讲中")
            }
            return
        }
        val result = if (audio) {
            mPlayManager.openAudio(selIndex)
        } else {
            mPlayManager.closeAudio(selIndex)
        }
        DHTraceLogger.debug("setAudio", "selIndex=${selIndex},audio=${audio},result=${result}")
    }

    /**
     * A red cell border only for 4 windows, transparent otherwise. Windows that are in privacy
     * mode, asleep or offline are marked closed-by-user, and the overlays of selIndex are cleared.
     */
    fun setSpiltScreen(windowPage: Int) {
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === setSpiltScreen === 點擊四分屏：${windowPage}")
        if (windowPage == 4) {
            mPlayManager.setCellWindowBorderColor(Color.RED)
        } else {
            mPlayManager.setCellWindowBorderColor(Color.TRANSPARENT)
        }
        mPlayManager.setSplitMode(0, windowPage)
        if (playInfoBean.isPrivacy) {
            playInfoBean.updateDeviceStatus(
                DevicePlayerStatus.PRIVACY_OPEN.key
            )
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mPlayerStatus.emit(playInfoBean)
            }
        }
        DHTraceLogger.debug(
            "406176",
            "$isSpilt" + "当前播放的下标->$selIndex getCurrentPage下标->${getCurrentPage()}"
        )
        if (playInfoBean.isPrivacy || playInfoBean.isSleep || playInfoBean.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey) {
            mPlayManager.setCloseByUser(selIndex, true)
        }
        removeAllCustomeView(selIndex)
    }

    /**
     * Snapshots go to the device and channel path on the SDK's selected window. For multi devices,
     * both paths come back from snapShotExt.
     */
    fun handleLastSnap() {
        val path = FileUtil.get().getVideoSnapPath(playInfoBean.deviceId, playInfoBean.channelId)
        val currentWindowIndex = mPlayManager.selectedWindowIndex
        DHTraceLogger.debug(
            "406176",
            " 最后一帧画面截图的地址-currentWindowIndex>" + currentWindowIndex
        )
        DHTraceLogger.debug("406176", " 最后一帧画面截图的地址->" + path)
        if (isMultiDevice()) {
            val snapPaths = mPlayManager.snapShotExt(currentWindowIndex, path, false)
            val mainSnapPath = snapPaths[0]
            val subSnapPath = snapPaths[1]
            DHTraceLogger.debug("406176", " 最后一帧画面截图的地址-this0>" + snapPaths[0])
            DHTraceLogger.debug("406176", " 最后一帧画面截图的地址-this1>" + snapPaths[1])
            // In reverse picture-in-picture mode, swap the main and sub camera snapshot files
            if (mCellWindowMode.value == CellWindowMode.ReversePicInPic) {
                // The swap is done in three renames through a temporary name. Each step runs only
                // if the previous rename succeeded.
                if (FileUtil.get().rename(mainSnapPath, "${mainSnapPath}temp")) {
                    if (FileUtil.get().rename(subSnapPath, mainSnapPath))
                        FileUtil.get().rename("${mainSnapPath}temp", subSnapPath)
                }
            }
        } else {
            mPlayManager.snapShot(currentWindowIndex, path, false)
        }
    }

    /**
     * Returns -1 when the selected window has not played a stream. Multi devices return code 0
     * with the path chosen for the scene. Single devices return the SDK code and the given path.
     */
    fun handleScreenCapture(snapPath: String, scene: SnapScene,isPlaySound:Boolean = true): CaptureResultEntity {
        val currentWindowIndex = mPlayManager.selectedWindowIndex
        if (!mPlayManager.isStreamPlayed(currentWindowIndex)) {
            return CaptureResultEntity(-1)
        }
        DHTraceLogger.info("406176", " 截屏的地址->" + snapPath)
        return if (isMultiDevice()) {
            val multiDeviceArray = mPlayManager.snapShotExt(currentWindowIndex, snapPath, isPlaySound)
            if (multiDeviceArray.size > 0) {
                DHTraceLogger.debug("snapShotExt", multiDeviceArray[0])
            }
            if (multiDeviceArray.size > 1) {
                DHTraceLogger.debug("snapShotExt", multiDeviceArray[1])
            }
            DHTraceLogger.debug("snapShotExt", multiDeviceArray[1])
            if (TextUtils.isEmpty(multiDeviceArray[0]) && TextUtils.isEmpty(multiDeviceArray[1])) {
                CaptureResultEntity(-1)
            } else {
                val resultPath = getMultiDeviceSnapPath(multiDeviceArray, scene)
                val decisionPath = decisionWhichPath(
                    resultPath,
                    multiDeviceArray[0],
                    multiDeviceArray[1]
                )
                CaptureResultEntity(0, decisionPath)
            }

        } else {
            CaptureResultEntity(
                mPlayManager.snapShot(currentWindowIndex, snapPath, isPlaySound),
                snapPath
            )
        }
    }

    /**
     * For PTZ scenes, index 0 is used when the main channel supports collection points, else 1.
     * For video scenes, ReversePicInPic gives 1, and TopBottom gives 0 only after PicInPic. A
     * missing index gives "".
     */
    private fun getMultiDeviceSnapPath(paths: Array<out String>, scene: SnapScene): String {
        val sceneVariable = when (scene) {
            is SnapScene.PTZ -> {
                if (playInfoBean.mainChannelSupportCollection()) 0 else 1
            }

            is SnapScene.VIDEO -> {
                when (mCellWindowMode.value) {
                    CellWindowMode.ReversePicInPic -> 1
                    CellWindowMode.TopBottom -> {
                        if (mLastCellWindowMode == CellWindowMode.PicInPic) 0 else 1
                    }

                    else -> 0
                }
            }
        }
        return paths.getOrNull(sceneVariable) ?: ""
    }

    /**
     * Keeps resultPath when it is not empty, then tries the first path, then the second. For
     * example, ("", "a", "b") gives "a", and ("", "", "b") gives "b".
     */
    private fun decisionWhichPath(resultPath: String, path1: String, path2: String): String {
        var decisionPath = resultPath
        if (TextUtils.isEmpty(decisionPath)) {
            decisionPath = if (!TextUtils.isEmpty(path1)) {
                path1
            } else {
                path2
            }
        }
        return decisionPath
    }

    /**
     * Toggles recording on the window the SDK has selected, based on the bean's recording flag.
     */
    fun handleScreenRecording() {
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragmentModel === handleScreenRecording === 开始录屏"
        )
        if (playInfoBean.isRecording) {
            stopRecord(mPlayManager.selectedWindowIndex)
        } else {
            startRecord(mPlayManager.selectedWindowIndex)
        }
    }

    /**横屏时切换云台显示，竖屏时隐藏云台*/
    fun handleShowPtView(isLand:Boolean){
         if (isLand){
             if (playInfoBean.isPTZ){
                 playInfoBean.isPTZ = false
                 viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                     mBtnPTZStatus.emit(playInfoBean)
                 }
             }else{
                 playInfoBean.isPTZ = true
                 viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                     mBtnPTZStatus.emit(playInfoBean)
                 }
             }
         }else{
             playInfoBean.isPTZ = false
             viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                 mBtnPTZStatus.emit(playInfoBean)
             }
         }
    }

    /**
     * A privacy bean only emits the no-play event. Otherwise recording and talk on the selected
     * window end first, the overlays are cleared, and the stream toggles.
     */
    fun handlePlay(){
        if (playInfoBean.isPrivacy){// 隐私
            viewModelScope.launch(Dispatchers.IO +exceptionHandler) {
                mNoPlay.emit("")
            }
            return
        }
        stopRecordControl()
        stopTalkControl()

        removePausedView(playInfoBean.index)
        // 删除故障提示
        removePlayFailOrTimeoutView(playInfoBean.index)
        playInfoBean.isPTZ = false
        // 正在播放则停止当前窗口，否则开始播放
        if (playInfoBean.isAnyWindowPlaying()){
                // showLastFrameStopPlay(true) is set just before stopSingle, so the stopped window
                // keeps its last frame.
                playInfoBean.btnPlayStatus = BtnPlayStatus.stop
                playInfoBean.updatePlay(false)
                viewModelScope.launch(Dispatchers.IO +exceptionHandler) {
                    mBtnPlayStatus.emit(playInfoBean)
                    mBitrateIconVisible.emit(false)
                }
                mPlayManager.showLastFrameStopPlay(true)
                mPlayManager.stopSingle(selIndex)
        }else{
            playInfoBean.btnPlayStatus = BtnPlayStatus.play
            playInfoBean.updatePlay(true)
            viewModelScope.launch(Dispatchers.IO +exceptionHandler) {
                mBtnPlayStatus.emit(playInfoBean)
                mBitrateIconVisible.emit(true)
            }
            mPlayManager.playSingle(selIndex)
        }

    }

    /**
     * Used for recorded playback. It pauses or resumes selIndex instead of stopping it, so the
     * position is kept.
     */
    fun handleRecordPlay(){
        stopRecordControl()
        stopTalkControl()

        if (playInfoBean.isAnyWindowPlaying()){
            playInfoBean.btnPlayStatus = BtnPlayStatus.stop
            playInfoBean.updatePlay(false)
            viewModelScope.launch(Dispatchers.IO +exceptionHandler) {
                mBtnRecordPlayStatus.emit(playInfoBean)
                mBitrateIconVisible.emit(false)
            }
            mPlayManager.pause(selIndex)
        }else{
            playInfoBean.btnPlayStatus = BtnPlayStatus.play
            playInfoBean.updatePlay(true)
            viewModelScope.launch(Dispatchers.IO +exceptionHandler) {
                mBtnRecordPlayStatus.emit(playInfoBean)
                mBitrateIconVisible.emit(true)
            }
            mPlayManager.resume(selIndex)
        }
    }

    /**
     * Only verifyPassword is set here. devLoginPassword changes in handleVerifyPswResult.
     */
    fun handlePlayKeyError(pwd: String) {
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === handlePlayKeyError ===")
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            playInfoBean.verifyPassword = pwd
            mPlayKeyError.emit(playInfoBean)
        }
    }

    /**
     * Copies the verified password into devLoginPassword before upCameraAndPlay, so the rebuilt
     * camera uses it. Only then is it stored in the two managers.
     */
    fun handleVerifyPswResult(playModel: PlayModel) {
        playInfoBean.devLoginPassword = playInfoBean.verifyPassword
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === handleVerifyPswResult ===")
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            upCameraAndPlay(playModel)
            SMBProviderManager.getMultiWindowPlayProvider().updateDevicePwd(playInfoBean.deviceId.toString(), playInfoBean.verifyPassword.toString())
            DeviceDataManagerUtil.addOrUpdatePwd(playInfoBean.deviceId.toString(), playInfoBean.verifyPassword.toString())
        }
    }

    fun reWakePlayer(selIndex: Int) {
        mPlayManager.rewake(selIndex)
    }

    fun playVideo(selIndex: Int) {
        mPlayManager.playSingle(selIndex)
    }

    fun playCurrentPage() {
        mPlayManager.playCurpage()
    }

    fun onResumePlay(winIndex: Int) {
        mPlayManager.resume(winIndex)
    }

    fun onPause(winIndex: Int) {
        mPlayManager.pause(winIndex)
    }

    /**
     * Windows that can be previewed have their overlays cleared and are replayed, unless they are
     * recording or came from a message. Other windows are marked closed-by-user, and their page
     * statuses are refreshed; for example, index 5 with 4 cells refreshes page 1.
     */
    fun onResumePlayCurrentPage() {
        getCurrentPageWindowIndexList().forEach {
            val mPlayInfoBean = playList.getOrNull(it)
            mPlayInfoBean?.apply {
                if (canPreview()) {
                    removePlayFailOrTimeoutView(index)
                    PlayStatusViewUtil.get()?.showPrivacyView(index, View.GONE)
                    PlayStatusViewUtil.get()?.showDeviceSleepView(index, View.GONE)
                    removeOffLineView(index, multiFlag)

                    if (!isRecording) {
                        if (!jumpFromMessage) {
                            DHTraceLogger.debug("406176", "VideoPlayFragmentModel === onResumePlayCurrentPage === 前台拉流")
                            playVideo(index)
                        }
                    }
                } else {
                    mPlayManager.setCloseByUser(index, true)
                    setPlayStatusCustomView(index / mPlayManager.pageCellNumber)
                }
            }
        }
    }

    /**
     * Maps the cells of the current page to window indexes. For example, page 1 with 4 cells asks
     * for positions 4 to 7.
     */
    private fun getCurrentPageWindowIndexList(): List<Int> {
        val startPosition = mPlayManager.currentPage*mPlayManager.pageCellNumber
        return (0 until mPlayManager.pageCellNumber).map { mPlayManager.getWindowIndexByPosition(startPosition+it) }
    }

    /**
     * Stops sub window 0 through the default overload, and sub window 1 too when includeSubWindow
     * is set.
     */
    fun stopPlayVideo(selIndex: Int, includeSubWindow: Boolean = false) {
        mPlayManager.stopSingle(selIndex)
        if (includeSubWindow) {
            mPlayManager.stopSingle(selIndex, 1)
        }
    }

    /**
     * Stops the window and marks its bean asleep at sub index 0, then publishes it.
     * setSleepStatusFalse marks it WILLWAKE and playing but does not start the stream.
     */
    fun setSleepStatusTrue(selIndex: Int) {
        val mPlayInfoBean = playList[selIndex]
        mPlayManager.stopSingle(selIndex)
        mPlayInfoBean.index = selIndex
        mPlayInfoBean.subIndex = 0
        mPlayInfoBean.isSleep = true
        mPlayInfoBean.updateDeviceStatus(DevicePlayerStatus.SLEEP.key)
        mPlayInfoBean.updatePlay(false)
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mPlayerStatus.emit(mPlayInfoBean)
        }
    }

    fun setSleepStatusFalse(selIndex: Int) {
        val mPlayInfoBean = playList[selIndex]
        mPlayInfoBean.index = selIndex
        mPlayInfoBean.subIndex = 0
        mPlayInfoBean.isSleep = false
        mPlayInfoBean.updateDeviceStatus(DevicePlayerStatus.WILLWAKE.key)
        mPlayInfoBean.updatePlay(true)
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mPlayerStatus.emit(mPlayInfoBean)
        }
    }

    fun setCloseByUser(selIndex: Int, closeByUser: Boolean) {
        mPlayManager.setCloseByUser(selIndex, closeByUser)
    }

    fun stopAllVideo() {
        mPlayManager.stopAll()
    }

    fun getCurrentPage() = mPlayManager.currentPage

    fun getPageCount() = mPlayManager.pageCount

    /**
     * Only in split mode. It moves to and selects the first cell of the next page, then ends
     * recording and talk.
     */
    fun nextPage() {
        if (isSpilt) {
            val next = mPlayManager.currentPage + 1
            val startPosition = next*mPlayManager.pageCellNumber
            val windowIndex = mPlayManager.getWindowIndexByPosition(startPosition)
            mPlayManager.switchToPage(windowIndex)
            mPlayManager.setSelectWindow(windowIndex)
            stopRecordControl()
            stopTalkControl()
        }
    }

    fun prePage() {
        if (isSpilt) {
            val pre = mPlayManager.currentPage - 1
            // A negative previous page is clamped to 0, so on page 0 the first cell of page 0 is
            // selected again.
            val startPosition = (if (pre<0) 0 else pre)*mPlayManager.pageCellNumber
            val windowIndex = mPlayManager.getWindowIndexByPosition(startPosition)
            mPlayManager.switchToPage(windowIndex)
            mPlayManager.setSelectWindow(windowIndex)
            stopRecordControl()
            stopTalkControl()
        }
    }

    fun handleWindowPrivacy() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mWindowPrivacy.emit(playInfoBean)
        }
    }

    /**
     * Stops recording only when winIndex is the window bound to playInfoBean.
     */
    fun stopRecordControl(winIndex: Int = selIndex) {
        if (playInfoBean.isRecording && (winIndex == playInfoBean.index)) {
            stopRecord(winIndex)
        }
    }

    fun stopTalkControl(winIndex:Int = playInfoBean.index){
        // Only the window bound to playInfoBean, which is the default, is handled; any other index
        // does nothing.
        if (winIndex == playInfoBean.index) {
            if (playInfoBean.sipCallState == SipCallState.Open) {
                //关闭对讲
                playInfoBean.sipCallState = SipCallState.Close
                mPlayManager.stopTalk(winIndex)
                playInfoBean.isVoice
                with(viewModelScope){
                    launch(Dispatchers.IO + exceptionHandler){
                        mSipCallState.emit(playInfoBean)
                        mBtnVoiceStatus.emit(playInfoBean)
                    }
                }
            }
        }
    }

    /**
     * bateMode 0 becomes 1, and any other value becomes 0; for example, 2 becomes 0. The choice is
     * stored in StreamManagerUtil before the stream is rebuilt.
     */
    fun handleStreamSwitch() {
        //防护措施
        stopRecordControl()
        stopTalkControl()
        val streamBean = StreamBean().apply {
            channelId = playInfoBean.channelId.toString()
            deviceId = playInfoBean.deviceId.toString()
        }
        if (playInfoBean.bateMode == 0) {
            playInfoBean.bateMode = 1
            streamBean.bateMode = 1
        } else {
            playInfoBean.bateMode = 0
            streamBean.bateMode = 0
        }

        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === handleStreamSwitch === 清晰度切换： playInfoBean.bateMode:${playInfoBean.bateMode}")
        //记录码流状态
        StreamManagerUtil.addMapStream(streamBean)
        changeStreamType()
        with(viewModelScope){
            launch(Dispatchers.IO + exceptionHandler){
                mBtnBadeStatus.emit(playInfoBean)
            }
        }
    }

    //双目码流切换
    fun handleBinoCularStreamSwitch(context: Context,resolution: Resolution) {
        // The success tip is emitted before the switch request. Exceptions are caught and printed.
        // Only a true result runs the emitter, on Main.
        viewModelScope.launch(Dispatchers.IO) {
            mTipState.emit(context.getString(R.string.change_resolution_mode_sucess)+resolution.name)
            val result = runCatching {
                switchResolutionMode(playInfoBean.deviceId,playInfoBean.channelId.toString(),resolution.getMode())
            }
            result.exceptionOrNull()?.printStackTrace()
            if(result.getOrNull() == true){
                withContext(Dispatchers.Main) {
                    BinocularStreamSwitchEmitter(resolution, this@VideoPlayFragmentModel)()
                }
            }
        }
    }

    //迁移至主码流
    fun handleMainStreamSwitch(winIndex: Int) {
        // Recording and talk stop on winIndex, but changeStreamType rebuilds the SDK's selected
        // window from playInfoBean.
        stopRecordControl(winIndex)
        stopTalkControl(winIndex)
        val streamBean = StreamBean().apply {
            channelId = playInfoBean.channelId.toString()
            deviceId = playInfoBean.deviceId.toString()
        }
        if (playInfoBean.bateMode == 1) {//子码流切换为主码流
            playInfoBean.bateMode = 0
            changeStreamType()
            streamBean.bateMode = 0
            with(viewModelScope){
                launch(Dispatchers.IO + exceptionHandler){
                    mBtnBadeStatus.emit(playInfoBean)
                }
            }
        }
        //记录码流状态
        StreamManagerUtil.addMapStream(streamBean)
    }

    /**
     * Stops the selected window if it is playing and rebuilds a live camera without an RTSP URL.
     * Only when onlyUpdateCameraInfo returns 0 are the overlays cleared and the stream replayed on
     * Main.
     */
    private fun changeStreamType() {
        val index = mPlayManager.selectedWindowIndex
        if (mPlayManager.isPlaying(index)) {
            mPlayManager.stopSingle(index)
        }

        val camera = ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(playInfoBean, "videoPlay")
        if (mPlayManager.onlyUpdateCameraInfo(index, camera) == 0) {
            viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                removePlayFailOrTimeoutView(index)
                PlayStatusViewUtil.get()?.closeSleepStatusView(playInfoBean.index)
                mPlayManager.playSingle(index)
            }
        }
    }

    /**
     * 界面数据更新，同步相机信息至播放组件
     */
    private suspend fun upCameraAndPlay(playModel: PlayModel) {
        // Live mode rebuilds the camera and replays it when the update returns 0. Playback cameras
        // are recognised by the suffix of their class name. The new password goes into the camera,
        // and into its child for multi devices, then handlePBCamera replays it.
        val index = mPlayManager.selectedWindowIndex
        val camera = mPlayManager.getCamera(index)
        if (playModel == PlayModel.Live) {
            val liveCamera = ConvertUtil.convertRTPlayInfoBean2CameraWithoutRtspUrl(playInfoBean, "videoPlay")
            if (mPlayManager.onlyUpdateCameraInfo(index, liveCamera) == 0) {
                mPlayManager.playSingle(index)
            }
        } else {//更新相机回放信息
            val name = camera.javaClass.name
            if (name.endsWith("CloudPBCamera")) {
                val cloudPBCamera = camera as CloudPBCamera
                if (playInfoBean.multiFlag) {
                    with((cloudPBCamera.childCamera as CloudPBCamera).cameraParam){
                        pwd = playInfoBean.devLoginPassword
                    }
                }
                cloudPBCamera.cameraParam.pwd = playInfoBean.devLoginPassword
                mPlayManager.onlyUpdateCameraInfo(index, cloudPBCamera)
                handlePBCamera(cloudPBCamera, null, null)
            } else if (name.endsWith("HttpPBCamera")) {
                val httpPBCamera = camera as HttpPBCamera
                if (playInfoBean.multiFlag) {
                    with((httpPBCamera.childCamera as HttpPBCamera).cameraParam){
                        pwd = playInfoBean.devLoginPassword
                    }
                }
                httpPBCamera.cameraParam.pwd = playInfoBean.devLoginPassword
                mPlayManager.onlyUpdateCameraInfo(index, httpPBCamera)
                handlePBCamera(httpPBCamera, null, null)
            } else if (name.endsWith("RTSPPBCamera")) {
                val rtspPBCamera = camera as RTSPPBCamera
                if (playInfoBean.multiFlag) {
                    with((rtspPBCamera.childCamera as HttpPBCamera).cameraParam) {
                        pwd = playInfoBean.devLoginPassword
                    }
                }
                rtspPBCamera.cameraParam.pwd = playInfoBean.devLoginPassword
                mPlayManager.onlyUpdateCameraInfo(index, rtspPBCamera)
                handlePBCamera(rtspPBCamera, null, null)
            }

        }
    }

    /**
     * Like changeStreamType, but it rebuilds the selected window as a playback camera so that the
     * bean's speed applies.
     */
    private fun changeSpeed() {
        val index = mPlayManager.selectedWindowIndex
        if (mPlayManager.isPlaying(index)) {
            mPlayManager.stopSingle(index)
        }
        val camera: Camera = ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean,false)
        if (mPlayManager.onlyUpdateCameraInfo(index ,camera) == 0){
            mPlayManager.playSingle(index)
        }
    }

    //---------------------------------对讲-----------------------------------
    fun handleSipTalk() {
        // A talk that is still Loading ignores repeated taps. Talk needs onlineStatus "1" and talk
        // ability. Otherwise the state becomes Disable.
        if (playInfoBean.sipCallState == SipCallState.Loading) {
            return
        }
        if (playInfoBean.onlineStatus == "1"
            && DeviceAbilityHelper.supportAudioTalk(
                playInfoBean.accessSource,
                playInfoBean.ability,
                playInfoBean.channelAbility,
                DeviceAbilityHelper.isDeviceAndChannels(playInfoBean.devType, playInfoBean.devSubType)
            )
        ) {
            if (playInfoBean.sipCallState == SipCallState.Open) {
                // 如果当前正在进行语音对讲
                playInfoBean.sipCallState = SipCallState.Close
                mPlayManager.stopTalk(mPlayManager.selectedWindowIndex)
                // The voice flag is saved when talk closes and restored before the next talk
                // starts. The result arrives later through mTalkListener.
                voiceState = playInfoBean.isVoice
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    mSipCallState.emit(playInfoBean)
                    mBtnVoiceStatus.emit(playInfoBean)
                }
            } else {
                playInfoBean.isVoice = voiceState
                playInfoBean.sipCallState = SipCallState.Loading
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    mSipCallState.emit(playInfoBean)
                }

                // 结果未被使用，只对能力集做非空检查
                playInfoBean.ability!!.contains(DevAbility.ChannelTalk)
                        || playInfoBean.channelAbility!!.contains(DevAbility.ChannelTalk)

                val audioBaseTalk: AudioBaseTalk = ConvertUtil.convertPlayInfoBean2Talk(
                    playInfoBean,
                    playInfoBean.getDevTalkType(),
                    "talk",
                    "videoPlay"
                )
                mPlayManager.startTalk(mPlayManager.selectedWindowIndex, audioBaseTalk)
            }
        } else {
            playInfoBean.sipCallState = SipCallState.Disable //设备不在线或者不支持语音对讲
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                mSipCallState.emit(playInfoBean)
            }
        }
    }

    //-------------------------------录屏-----------------------------------
    private fun startRecord(selectWindex: Int) {
        DHTraceLogger.debug("406176", "VisualTalkViewModel === startRecord === selectWindex：" + selectWindex)
        // Recording needs a played stream and storage. A multi window is refused only when both
        // sub streams are paused, and a single window when stream 0 is paused.
        if (!mPlayManager.isStreamPlayed(selectWindex)) {
            return
        }
        if (mPlayManager.isPause(selectWindex, 0)
            && (!isMultiDevice() || mPlayManager.isPause(selectWindex, 1))
        ) {
            return
        }
        if (!checkFirst(selectWindex)) return
        val recordPath: Array<String> = FileUtil.get()
            .createRecordPath(LoginConfigs.user_name)
        DHTraceLogger.debug(
            "406176", "VisualTalkViewModel === startRecord === recordPath：" + Gson().toJson(recordPath)
        )
        val romAvailableSize = FileStorageUtil.getRomAvailableSize()
        if (isMultiDevice()) {
            DHTraceLogger.debug("406176", "VisualTalkViewModel === startRecordExt === 双目")
            // A multi device returns four paths. Any path that is null or empty shows the failure
            // tip. If reading the array throws, getOrDefault gives 0 and no tip is shown.
            // Recording still counts as started.
            val recordResult =
                mPlayManager.startRecordExt(selectWindex, recordPath, 0, romAvailableSize, 0)
            mRecordPathMapMulti[selectWindex] = recordResult //多目单独存
            //操作失败时的状态处理
            val result = runCatching {
                val pathRGB = recordResult[0]!=null && recordResult[0]!!.isNotEmpty()
                val pathNIR =  recordResult[1]!=null && recordResult[1]!!.isNotEmpty()
                val correctRGB =  recordResult[2]!=null && recordResult[2]!!.isNotEmpty()
                val correctNIR =  recordResult[3]!=null &&recordResult[3]!!.isNotEmpty()
                if (pathRGB && pathNIR && correctRGB && correctNIR) {
                    0
                } else {
                    -1
                }
            }.getOrDefault(0)
            if (result == -1) { //录像失败给出提示
                viewModelScope.launch(Dispatchers.IO) {
                    mTipState.emit(Utils.getContext().getString(R.string.play_video_record_fail))
                }
            }
        } else {
            //需要保存录像的录像名称和录像状态数据
            mRecordPathMapMulti[selectWindex] = recordPath
            mPlayManager.startRecord(selectWindex, recordPath, 0,
                romAvailableSize, 0)
        }
        // The start time must be stored before startRecordCountDown, because its loop reads this
        // map entry with !!.
        val currentTimeMillis = System.currentTimeMillis()
        mLocalRecordStartTimeMap[selectWindex] = currentTimeMillis
        playInfoBean.isRecording = true
        MediaScannerConnection.scanFile(
            Utils.getContext(),
            recordPath,
            null,
            null
        )
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            DHTraceLogger.debug("406176", "VisualTalkViewModel === startRecord === 更新UI")
            mScreenRecodingPath.emit(recordPath)
            mScreenRecodingStatus.emit(playInfoBean)
        }
        mRecordSelectIndex = selectWindex
        startRecordCountDown(selectWindex)
    }

    /**
     * Clears the flag, then stops the SDK recording. The capture path is entry 1 or entry 3 of the
     * stored paths, chosen by the window mode for multi devices. A missing entry gives "", and an
     * empty choice falls back to the other path.
     */
    private fun stopRecord(index: Int) {

        playInfoBean.isRecording = false
        mPlayManager.stopRecord(index)

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            mScreenRecodingStatus.emit(playInfoBean)

            val captureInfo = CaptureInfo(winIndex = index)
            captureInfo.captureSuccess = true

            val pathStr = mRecordPathMapMulti[index]?.getOrNull(1) ?: ""
            val imixPathStr = mRecordPathMapMulti[index]?.getOrNull(3) ?: ""
            if (isMultiDevice()) {
                val tempPath = when(mCellWindowMode.value) {
                    CellWindowMode.PicInPic-> pathStr
                    CellWindowMode.ReversePicInPic-> imixPathStr
                    CellWindowMode.TopBottom-> if(mLastCellWindowMode == CellWindowMode.PicInPic) pathStr else  imixPathStr
                    else-> pathStr
                }
                captureInfo.path = tempPath
                val path = decisionWhichPath(captureInfo.path!!, pathStr, imixPathStr)
                captureInfo.path = path

            } else {
                captureInfo.path = pathStr
            }

            mPlayCaptureLayout.emit(captureInfo)
        }
        mRecordSelectIndex = -1
        stopRecordCountDown(index)
    }

    /**
     * Emits the start event, then once a second emits the formatted time since the stored start.
     * It loops while playInfoBean.isRecording is true, so the loop follows whichever bean is
     * current.
     */
    private fun startRecordCountDown(index: Int) {
        DHTraceLogger.debug("406176" , "VisualTalkViewModel === startRecordCountDown === 录屏时间")
        recordCountDownJob = safeLaunchOnMain {
            _recordEvent.emit(Pair(index, true))
            var timeCount = 0L
            while(playInfoBean.isRecording){
                val startTime = mLocalRecordStartTimeMap[index]!!
                var recodingTimeStr = TimeDataHelper.getDateHMSGMT(System.currentTimeMillis() - startTime)
                _recordTime.emit(Pair(index, recodingTimeStr))
                delay(1000L)
                timeCount++
            }
        }
    }

    /**
     * Clearing the flag also ends the count loop. The job is cancelled and the stop event is
     * emitted for index.
     */
    private fun stopRecordCountDown(index: Int) {
        playInfoBean.isRecording = false
        recordCountDownJob ?.cancel()
        viewModelScope.launch {
            _recordEvent.emit(Pair(index, false))
        }
    }

    /**
     * An RTSP or HTTP playback camera in by-time mode is replayed through playRecord, and seek is
     * not passed in that branch. Other cameras seek to the given time.
     */
    fun seekByTime(selIndex: Int,seek: Int) {
        val camera = mPlayManager.getCamera(selIndex)
        DHTraceLogger.debug("406176" , "VideoPlayFragmentModel === seekByTime === selIndex："+selIndex + " ===camera:"+ camera )
        if ((camera is RTSPPBCamera || camera is HttpPBCamera) && playInfoBean.isPlayBackByTime) {
            playRecord(camera)
        } else {
            mPlayManager.seekByTime(selIndex, seek.toLong())
        }
    }

    /**
     * The seek is an offset from the file start. For example, beginTime 1000 and seek 30 seek to
     * 1030.
     */
    suspend fun seekByProgress(selIndex: Int,seek: Int) {
        if (mCurrentPlaybackInfo ?.beginTime != null) {
            val seekTime=  (mCurrentPlaybackInfo?.beginTime ?: 0) + seek
            seekByTime(selIndex,seekTime)
        }
    }

    /**
     * Passes only if sub stream 0 or 1 is playing, external storage is mounted, and checkSDCard
     * does not return false. Each failure except the first shows a tip.
     */
    private fun checkFirst(currentWinId: Int): Boolean {
        // 播放失败不让抓图，开始抓图
        if(!mPlayManager.isPlaying(currentWinId) && !mPlayManager.isPlaying(currentWinId,1)){
            return false
        }
        //判断外置sdcard是否存在
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {

            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

                mTipState.emit("无存储卡")
            }

           return false
        }
        val storePath = FileUtil.get().checkSDCard()
        //内存已满
        if (storePath == false) {

            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

                mTipState.emit("内存卡已满")
            }
           return false
        }
        return true
    }

    /**
     * Type "3" carries a device event, "107" closes privacy, "108" opens privacy and "109" deletes
     * a share. Other types are ignored.
     */
    fun handlePushMsg(pushMsgInfo: PushMsgInfo) {
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === handlePushMsg === 当前推送的类型：${pushMsgInfo.msgType}")

        when (pushMsgInfo.msgType) {
            //设备事件上报:
            "3" -> {
                dealPushDeviceStatus(pushMsgInfo)
            }
            "107" -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.PRIVACY_CLOSE.key ?: "")
            }
            "108" -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.PRIVACY_OPEN.key ?: "")

            }
            //三方共享删除
            "109" -> {

                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.SHHARE_DELETE.key ?: "")
            }
        }
    }

    /**
     * Handles only the online, offline, delete and sleep events. Any other event does nothing.
     */
    private fun dealPushDeviceStatus(pushMsgInfo: PushMsgInfo) {
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === dealPushDeviceStatus === 当前设备推送类型:${pushMsgInfo.event}")

        when {
            pushMsgInfo.event == DevicePlayerStatus.ONLINE.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.ONLINE.key ?: "")
            }
            pushMsgInfo.event == DevicePlayerStatus.OFFLINE.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.OFFLINE.key ?: "")
            }
            pushMsgInfo.event == DevicePlayerStatus.DELETE.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.DELETE.key ?: "")
            }

            pushMsgInfo.event == DevicePlayerStatus.SLEEP.key -> {
                dealDevicesStatus(pushMsgInfo, DevicePlayerStatus.SLEEP.key ?: "")
            }
        }
    }

    private fun dealDevicesStatus(pushMsgInfo: PushMsgInfo, status: String) {
        DHTraceLogger.debug(
            "406176",
            "VideoPlayFragmentModel === dealDevicesStatus === 当前推送的设备deviceId->" + pushMsgInfo.deviceId + "  channelId->" + pushMsgInfo.channelId + " 当前停留页面的下标->" + selIndex
        )
        playList.run {
            forEach {
                // A push without a channel matches every bean of the device. A push with a channel
                // matches the device and channel pair.
                if (if (pushMsgInfo.channelId == null) it.deviceId == pushMsgInfo.deviceId else it.deviceId == pushMsgInfo.deviceId && pushMsgInfo.channelId == it.channelId.toString()
                ) {
                    when (status) {

                        DevicePlayerStatus.ONLINE.key -> {
                            DHTraceLogger.debug(
                                "406176",
                                "VideoPlayFragmentModel === dealDevicesStatus === ONLINE 当前推送的设备下标->" + it.index + "  当前停留页面的下标->" + selIndex + "  当前睡眠模式->" + it.isSleep + "  当前的隐私模式->" + it.isPrivacy
                            )
                            // This return, and the ones in the sleep and privacy branches, leaves
                            // dealDevicesStatus entirely, not just this bean. Matching beans later
                            // in the list are then skipped.
                            if (it.onlineStatus == DevicePlayerStatus.ONLINE.secondKey){
                                return
                            }
                            it.onlineStatus = DevicePlayerStatus.ONLINE.secondKey
                            if (isSpilt) {
                                if (it.isPrivacy) {
                                    it.updateDeviceStatus(DevicePlayerStatus.PRIVACY_OPEN.key)
                                    mPlayManager.setCloseByUser(it.index, true)
                                } else {
                                    if (it.isSleep) {
                                        it.updateDeviceStatus(DevicePlayerStatus.SLEEP.key)
                                        mPlayManager.setCloseByUser(it.index, true)
                                    } else {
                                        it.updateDeviceStatus(DevicePlayerStatus.ONLINE.key.orEmpty())
                                        it.onlineStatus = DevicePlayerStatus.ONLINE.secondKey
                                        mPlayManager.setCloseByUser(it.index, false)
                                        if (isInCurPage(it.index)) {
                                            mPlayManager.playSingle(it.index)
                                        }
                                    }
                                }
                                //通知刷新item
                                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                    mPlayerStatus.emit(it)
                                }
                            } else {
                                /**
                                 * 当前刷新下标处于选中状态，则播放当前设备
                                 */
                                if (it.index == selIndex) {
                                    if (it.isPrivacy) {
                                        it.updateDeviceStatus(DevicePlayerStatus.PRIVACY_OPEN.key)
                                        mPlayManager.setCloseByUser(it.index, true)
                                    } else {
                                        if (it.isSleep) {
                                            it.updateDeviceStatus(DevicePlayerStatus.SLEEP.key)
                                            mPlayManager.setCloseByUser(it.index, true)
                                        } else {
                                            it.updateDeviceStatus(DevicePlayerStatus.ONLINE.key)
                                            it.onlineStatus = DevicePlayerStatus.ONLINE.secondKey
                                            mPlayManager.setCloseByUser(it.index, false)
                                            mPlayManager.playSingle(it.index)
                                        }
                                    }
                                    //通知刷新item
                                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                        mPlayerStatus.emit(it)
                                    }
                                }
                            }
                        }
                        DevicePlayerStatus.OFFLINE.key -> {
                            it.updateDeviceStatus(DevicePlayerStatus.OFFLINE.key)
                            it.onlineStatus = DevicePlayerStatus.OFFLINE.secondKey
                            it.updatePlay(false)
                            DHTraceLogger.debug(
                                "406176",
                                "VideoPlayFragmentModel === dealDevicesStatus === OFFLINE 当前推送的设备下标->" + it.index + "  当前停留页面的下标->" + selIndex
                            )
                            if (isSpilt) {
                                mPlayManager.stopSingle(it.index, true)
                                mPlayManager.setCloseByUser(it.index, true)
                                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                    mPlayerStatus.emit(it)
                                }
                            } else {
                                if (it.index == selIndex) {
                                    // A single window in CloudRecord mode keeps its stream when
                                    // the device goes offline, but the status is still published.
                                    if (playModel != PlayModel.CloudRecord) {
                                        mPlayManager.stopSingle(it.index, true)
                                        mPlayManager.setCloseByUser(it.index, true)
                                    }
                                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                        mPlayerStatus.emit(it)
                                    }
                                }
                            }
                        }
                        DevicePlayerStatus.DELETE.key -> {
                            DHTraceLogger.debug(
                                "406176",
                                "VideoPlayFragmentModel === dealDevicesStatus === DELETE 当前推送的设备下标->" + it.index + "  当前停留页面的下标->" + selIndex
                            )
                            mPlayManager.stopSingle(it.index, true)
                            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                mPushDeviceStatus.emit(
                                    Pair(
                                        DevicePlayerStatus.DELETE.key.orEmpty(),
                                        it
                                    )
                                )
                            }
                        }
                        DevicePlayerStatus.SHHARE_DELETE.key -> {
                            DHTraceLogger.debug(
                                "406176",
                                "VideoPlayFragmentModel === dealDevicesStatus === SHHARE_DELETE 当前推送的设备下标->" + it.index + "  当前停留页面的下标->" + selIndex
                            )
                            mPlayManager.stopSingle(it.index, true)
                            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                mPushDeviceStatus.emit(
                                    Pair(
                                        DevicePlayerStatus.SHHARE_DELETE.key.orEmpty(),
                                        it
                                    )
                                )
                            }
                        }
                        DevicePlayerStatus.SLEEP.key -> {
                            if (it.isSleep){ return }
                            it.isSleep = true
                            it.updateDeviceStatus(DevicePlayerStatus.SLEEP.key)
                            //停止播放
                            DHTraceLogger.debug(
                                "406176",
                                "VideoPlayFragmentModel === dealDevicesStatus === SLEEP 当前推送的设备下标->" + it.index + "  当前停留页面的下标->" + selIndex
                            )
                            if (isSpilt) {
                                mPlayManager.stopSingle(it.index, true)
                                mPlayManager.setCloseByUser(it.index, true)
                                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                    mPlayerStatus.emit(it)
                                }
                            } else {
                                if (it.index == selIndex) {
                                    mPlayManager.stopSingle(it.index, true)
                                    mPlayManager.setCloseByUser(it.index, true)
                                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                        mPlayerStatus.emit(it)
                                    }
                                }
                            }
                        }
                        DevicePlayerStatus.PRIVACY_OPEN.key -> {
                            //开启当前的device　隐私模式
                            if (it.isPrivacy){ return }
                            it.isPrivacy = true
                            it.updateDeviceStatus(DevicePlayerStatus.PRIVACY_OPEN.key)
                            //停止播放
                            DHTraceLogger.debug(
                                "406176",
                                "VideoPlayFragmentModel === dealDevicesStatus === PRIVACY_OPEN 当前推送的设备下标->" + it.index + "  当前停留页面的下标->" + selIndex
                            )
                            if (isSpilt) {
                                mPlayManager.setCloseByUser(it.index, true)
                                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                    mPlayerStatus.emit(it)
                                }
                            } else {
                                if (it.index == selIndex) {
                                    mPlayManager.setCloseByUser(it.index, true)
                                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                        mPlayerStatus.emit(it)
                                    }
                                }
                            }
                        }
                        DevicePlayerStatus.PRIVACY_CLOSE.key -> {
                            //关闭当前的device　隐私模式
                            if (!it.isPrivacy){ return }
                            it.isPrivacy = false
                            it.updateDeviceStatus(DevicePlayerStatus.PRIVACY_CLOSE.key)
                            //开启播放
                            DHTraceLogger.debug(
                                "406176",
                                "VideoPlayFragmentModel === dealDevicesStatus === PRIVACY_CLOSE 当前推送的设备下标->" + it.index + "  当前停留页面的下标->" + selIndex
                            )
                            PlayStatusViewUtil.get()?.showPrivacyView(it.index, View.GONE)
                            if (isSpilt) {
                                mPlayManager.playSingle(it.index)
                                mPlayManager.setCloseByUser(it.index, false)
                                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                    mPlayerStatus.emit(it)
                                }
                            } else {
                                if (it.index == selIndex) {
                                    mPlayManager.playSingle(it.index)
                                    mPlayManager.setCloseByUser(it.index, false)
                                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                                        mPlayerStatus.emit(it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 该窗口是否在当前页, 独立出来使用
     */
    fun isInCurPage(winIndex: Int): Boolean {
        // Compares the window's position on the grid with the page span. For example, with page 1
        // and 4 cells, positions 4 to 7 are on the current page.
        val curPage = mPlayManager.currentPage
        val pageCellNumber = mPlayManager.pageCellNumber
        val index = mPlayManager.getWindowPositionByIndex(winIndex)
        return index >= curPage * pageCellNumber && index < (curPage + 1) * pageCellNumber
    }
    /**
     * Copies the device, the PTZ channel, the source, the token and the stream addresses of the
     * bean into a fresh request.
     */
    private fun transformPtzDate(playInfoBean: PlayInfoBean):PTZOperateInfo{

      return  PTZOperateInfo().apply {
            deviceId = playInfoBean.deviceId
            channelId = playInfoBean.getPTZChannelId()
            sourceType = playInfoBean.sourceType
            token = playInfoBean.userToken
            streamAddr = playInfoBean.streamInfo.streamAddr
            streamEntryAddr = playInfoBean.streamInfo.streamEntryAddr
        }
    }

    /*遍历 更改 status code 状态*/
    fun setPlayStatusCustomView(page:Int) {

        // Refreshes one status per cell of the given page. For example, page 2 with 4 cells covers
        // positions 8 to 11. Cells whose window has no bean are skipped.
        val startIndex =  page * mPlayManager.pageCellNumber
        val endIndex =  mPlayManager.pageCellNumber

        for (index in 0..<endIndex) {
            val windowIndex: Int = mPlayManager.getWindowIndexByPosition(startIndex + index)
            if (windowIndex < playList.size) {
                // Branch order sets priority: offline, then online, sleep, privacy, recording.
                // Only the first matching state is published per window. Offline and online are
                // both matched on secondKey.
                if (playList[windowIndex].onlineStatus == DevicePlayerStatus.OFFLINE.secondKey) {
                    DHTraceLogger.debug("406176", "VideoPlayFragmentModel === setPlayStatusCustomView === 离线")
                    //离线
                    if (jumpFromMessage) {
                        showWaitProgress()
                    } else {
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mDeviceStatus.emit(Pair(windowIndex, DevicePlayerStatus.OFFLINE.key ?: ""))
                        }
                    }
                } else if (playList[windowIndex].onlineStatus == DevicePlayerStatus.ONLINE.secondKey
                    && playList[windowIndex].devicePlayerStatus == DevicePlayerStatus.PLAYER_FAILED.key) {
                    DHTraceLogger.debug("406176", "VideoPlayFragmentModel === setPlayStatusCustomView === 在线")
                    //在线, 播放失败; other online devices go on to the branches below
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mDeviceStatus.emit(
                            Pair(
                                windowIndex,
                                DevicePlayerStatus.PLAYER_FAILED.key ?: ""
                            )
                        )
                    }
                } else if (playList[windowIndex].isSleep) {
                    DHTraceLogger.debug("406176", "VideoPlayFragmentModel === setPlayStatusCustomView === 睡眠")
                    //睡眠
                    if (playList[windowIndex].willAwake) {
                        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === setPlayStatusCustomView === ，即将唤醒")
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mDeviceStatus.emit(Pair(windowIndex, DevicePlayerStatus.WILLWAKE.key ?: ""))
                        }
                    } else {
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            mDeviceStatus.emit(
                                Pair(
                                    windowIndex,
                                    DevicePlayerStatus.SLEEP.key ?: ""
                                )
                            )
                        }
                    }
                } else if (playList[windowIndex].isPrivacy) {
                    DHTraceLogger.debug("406176", "VideoPlayFragmentModel === setPlayStatusCustomView === 隐私")
                    //隐私, 开启状态
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mDeviceStatus.emit(
                            Pair(
                                windowIndex,
                                DevicePlayerStatus.PRIVACY_OPEN.key ?: ""
                            )
                        )
                    }
                } else if (playList[windowIndex].isRecording) {
                    DHTraceLogger.debug("406176", "VideoPlayFragmentModel === setPlayStatusCustomView === 录屏")
                    //录屏, 开启状态
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        mDeviceStatus.emit(
                            Pair(
                                windowIndex,
                                DevicePlayerStatus.RECORD_OPEN.key ?: ""
                            )
                        )
                        _recordEvent.emit(Pair(windowIndex, true))
                    }
                }
            }
        }
    }

    /**
     * 横屏操作菜单：SmartPSS 接入使用固定菜单，其他按设备与通道能力生成
     */
    fun getHorizontalMenu(
        playInfoBean: PlayInfoBean,
    ): ArrayList<GetMenuBean> {
        val arrayList: ArrayList<GetMenuBean> = ArrayList()
        val ability = playInfoBean.ability
        val channelAbility = playInfoBean.channelAbility

        // smartPss sources get a fixed list in a fixed order, without any ability checks.
        if (playInfoBean.accessSource == AccessSource.smartPss) {
            arrayList.add(GetMenuBean("云台", ChannelAbility.PT, playInfoBean, playInfoBean.index))
            arrayList.add(GetMenuBean("声音", "Voice", playInfoBean, playInfoBean.index))
            arrayList.add(
                GetMenuBean(
                    "对讲", ChannelAbility.AudioTalk, playInfoBean, playInfoBean.index
                )
            )
            arrayList.add(
                GetMenuBean(
                    "截屏", "Capture", playInfoBean, playInfoBean.index
                )
            )
            arrayList.add(
                GetMenuBean(
                    "录屏", "Recording", playInfoBean, playInfoBean.index
                )
            )
            // The stream item checks supportVQS() on the current playInfoBean, not on the bean
            // passed in.
            arrayList.add(
                if (getCurrentPlayInfoBean().supportVQS())
                    GetMenuBean(
                        "码流", "BINO_CULAR_RESOLUTION_MODE", playInfoBean, playInfoBean.index
                    )
                else
                    GetMenuBean("码流", "Bade", playInfoBean, playInfoBean.index)
            )
            return arrayList
        }

        if (playInfoBean.supportPTAndPTZ()) {
            arrayList.add(GetMenuBean("云台", ChannelAbility.PT, playInfoBean, playInfoBean.index))
        }

        if (isDeviceAndChannels(playInfoBean.devType, playInfoBean.devSubType)) {
            if (supportWhiteLight(ability, channelAbility)) {
                arrayList.add(
                    GetMenuBean(
                        "警戒灯", ChannelAbility.WhiteLight, playInfoBean, playInfoBean.index
                    )
                )
            }
        } else {
            if (supportWhiteLight(ability, channelAbility)) {
                arrayList.add(
                    GetMenuBean(
                        "警戒灯", ChannelAbility.WhiteLight, playInfoBean, playInfoBean.index
                    )
                )
            }
        }

        // Devices with channels decide on the siren from the channel ability. Other devices decide
        // from the device ability.
        if (isDeviceAndChannels(playInfoBean.devType, playInfoBean.devSubType)) {
            // 设备带通道时按通道能力判断警笛
            if (supportSiren(playInfoBean.channelAbility)) {
                arrayList.add(
                    GetMenuBean("警笛", ChannelAbility.Siren, playInfoBean, playInfoBean.index)
                )
            }
        } else {
            if (supportSiren(playInfoBean.ability)) {
                arrayList.add(
                    GetMenuBean("警笛", ChannelAbility.Siren, playInfoBean, playInfoBean.index)
                )
            }
        }

        arrayList.add(GetMenuBean("声音", "Voice", playInfoBean, playInfoBean.index))

        if (supportAudioTalk(
                playInfoBean.accessSource,
                playInfoBean.ability,
                playInfoBean.channelAbility,
                isDeviceAndChannels(playInfoBean.devType, playInfoBean.devSubType)
            )
        ) {
            arrayList.add(
                GetMenuBean(
                    "对讲", ChannelAbility.AudioTalk, playInfoBean, playInfoBean.index
                )
            )
        }

        arrayList.add(
            GetMenuBean(
                "截屏", "Capture", playInfoBean, playInfoBean.index
            )
        )
        arrayList.add(
            GetMenuBean(
                "录屏", "Recording", playInfoBean, playInfoBean.index
            )
        )

        arrayList.add(
            if (getCurrentPlayInfoBean().supportVQS())
                GetMenuBean(
                    "码流", "BINO_CULAR_RESOLUTION_MODE", playInfoBean, playInfoBean.index
                )
            else
                GetMenuBean("码流", "Bade", playInfoBean, playInfoBean.index)
        )

        return arrayList
    }

    fun downloadPlayingRecord(callback: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {

            DHTraceLogger.debug("406176", "downloadPlayingRecord === 录像下载参数：" + Gson().toJson(playingRecord))
            // Returns without doing anything when no record is playing. The offline toast below
            // does not stop the download request.
            val playingRecord = playingRecord ?: return@launch

            if (!NetworkUtils.isConnectedAvailableNetwork(Utils.getApp())) {
                ToastUtils.showShortText(
                    Utils.getApp(), Utils.getApp().getString(
                        R.string.tip_download_fail
                    )
                )
            }
            val videoDownloadInfo = CameraVideoRecord(
                playInfoBean.copyNewForVideoRecord(playingRecord), playingRecord
            )
            // Added and running tasks show a success toast. An existing task runs the callback.
            // Hitting the limit and run failures show their own toasts. Other results do nothing.
            when (RecordDownloadManager.startDownload(
                videoDownloadInfo,
                playInfoBean.multiFlag
            )) {
                StartDownloadResult.TaskAdded, StartDownloadResult.TaskRunning -> {
                    ToastUtils.showShortText(
                        Utils.getApp(),
                        R.string.download_task_add_success
                    )
                }

                StartDownloadResult.TaskAlreadyExist -> {
                    callback?.invoke()
                }

                StartDownloadResult.TaskExceedMaximum -> {
                    ToastUtils.showShortText(
                        Utils.getApp(), R.string.download_task_count_limit_hint
                    )
                }

                StartDownloadResult.TaskRunFail -> {
                    ToastUtils.showShortText(
                        Utils.getApp(), R.string.download_task_execute_fail
                    )
                }

                else -> {}
            }
        }
    }

    /**在双目回放时，如果其中一个子窗口的录像播放失败，
     * 将其重加载为指定的开始时间(该时间为播放错误的录像的开始时间)
     *
     * @param winIndex 窗口索引
     * @param recordBeginTime 播放错误的录像的开始时间
     * @param recordEndTime 播放错误的录像的结束时间
     */
    internal fun reloadIfAnyBinocularWindowFail(
        winIndex: Int, recordBeginTime: Int?, recordEndTime: Int?
    ) {
        // Auto-reload happens only for multi beans that are still playing. It is skipped when the
        // failed start equals the record the user picked.
        if (recordBeginTime == null) return
        if (recordEndTime == null) return

        // 非双目回放或没有窗口在播放时直接跳出
        if (!playInfoBean.multiFlag) return
        if (!playInfoBean.isAnyWindowPlaying()) return
        if (recordBeginTime == recordBeginTimePlayedByUser) return

        // The second failure at the same start clears the marker and stops. This way one start
        // time is reloaded at most once in a row.
        if (recordBeginTime == lastRecordBeginTimeAutoPlay) {
            lastRecordBeginTimeAutoPlay = null
            return
        }

        var fromWinIndex: Int? = null
        // A main window that is not playing selects 0, and a sub window that is not playing
        // selects 1. If both apply, 1 wins.
        if (!playInfoBean.isPlay && playInfoBean.devicePlayerStatus.allowAutoReplayOnPlayback()) {
            fromWinIndex = 0
        }
        if (!playInfoBean.isSubWindowPlay && playInfoBean.subWindowDevicePlayerStatus.allowAutoReplayOnPlayback()) {
            fromWinIndex = 1
        }

        if (fromWinIndex != null) {
            playInfoBean.needBeginTime = recordBeginTime
            val camera = ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean, false)
            camera.childCamera = ConvertUtil.convertPBPlayInfoBeanToCamera(playInfoBean, true)
            lastRecordBeginTimeAutoPlay = recordBeginTime
            updateSubWindowRecord(camera, winIndex, fromWinIndex)
        }
    }

    /**
     * 通过当前时间 获取到正在播放的录像
     */
    private fun getCurrentVideoBean(
        curValue: Int, recordData: List<VideoRecordBean>?
    ): VideoRecordBean? {
        // Both ends are inclusive. A curValue of 0 matches nothing, and the first matching record
        // wins.
        if (recordData != null) {
            for (videoRecordBean in recordData) {
                val starTime = ((videoRecordBean.startTime?.time ?: 0L) / 1000).toInt()
                val endTime = ((videoRecordBean.endTime?.time ?: 0L) / 1000).toInt()
                if (curValue != 0 && starTime != -1 && endTime != -1) {
                    if (starTime <= curValue && curValue <= endTime) {
                        return videoRecordBean
                    }
                }
            }
        }
        return null
    }

    /**
     * 通过当前时间 获取到正在播放的录像
     *
     * 本地录像放宽开始、结束时间的匹配范围
     */
    private fun getCurrentLocalVideoBean(
        curValue: Int, recordData: List<VideoRecordBean>?
    ): VideoRecordBean? {
        if (recordData != null) {
            for (videoRecordBean in recordData) {
                // The range is widened by 10000 below and 50000 above, in the same second units as
                // curValue. For example, a record from 20000 to 20060 matches 10000 through 70060.
                val starTime = ((videoRecordBean.startTime?.time ?: 0L) / 1000).toInt() - 10000
                val endTime = ((videoRecordBean.endTime?.time ?: 0L) / 1000).toInt() + 50000
                if (curValue != 0 && starTime != -1 && endTime != -1) {
                    if (starTime <= curValue && curValue <= endTime) {
                        return videoRecordBean
                    }
                }
            }
        }
        return null
    }

    /**
     * 注册下载状态
     */
    fun registerDownloadStatus() {
        // Keeps collecting for the lifetime of viewModelScope. Each throttled download event
        // publishes the number of cameras currently downloading.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            RecordDownloadManager.getDownloadJobEventThrottleFlow().collect {
                _downloading.emit(
                    RecordDownloadManager.downloadingCamerasSafely().size
                )
            }
        }
    }

    /**
     * Scans downloadMap for the playing record's unique id and stops at the first match.
     */
    internal fun refreshDownloadStatus() {
        DHTraceLogger.debug("406176", "VideoPlayFragmentModel === refreshDownloadStatus")
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            if (playingRecord == null) {
                _downloading.emit(0)
                return@launch
            } else {
                for ((k, v) in downloadMap) {
                    if (k == playingRecord?.recordUniqueId) {
                        _downloading.emit(if (v) 2 else 1)
                        return@launch
                    }
                }
                //未找到
                _downloading.emit(1)

            }
        }
    }

    /**
     * 设置进度条最大值
     */
    fun setProgressbarMax() {
        // Emits end minus begin as the progress maximum. For example, 1000 to 1600 gives 600. A
        // range of 0 or less emits nothing.
        val playbackInfo = mCurrentPlaybackInfo ?: return
        val beginTime = playbackInfo.beginTime
        val endTime = playbackInfo.endTime
        val max = endTime - beginTime
        if (max <= 0) return
        viewModelScope.launch {
            mPlayBackProgress.emit((max))
        }
    }

    /**
     * 触发 影子隐藏 的逻辑
     */
    fun triggerShadowHide() {
        // Runs the window-switch branch of countStartEnterTime.
        countStartEnterTime(false)
    }

    /**
     * 获取设备信息
     */

    fun getSingleDeviceInfo() {
        // Errors from the loader are printed by launchCatchFlow, and results go to
        // SingleDeviceInfoCollector.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            launchCatchFlow({ SingleDeviceInfoLoader(this@VideoPlayFragmentModel)() }, catchCallback = { it.printStackTrace() })
                .collect(SingleDeviceInfoCollector(this@VideoPlayFragmentModel))
        }

    }

    /**
     * 获取分辨率 的接口
     */
    fun getResolutionModeAndRefresh(resolution: Resolution?) {
        viewModelScope.launch(exceptionHandler) {
            ResolutionModeRefreshCoroutine(resolution, this@VideoPlayFragmentModel)()
        }
    }

    @Throws(com.talberel.base.business.BusinessException::class)
    internal fun getResolutionMode(deviceId: String?, channelId: Int): GetResolutionModeResp? {
        // A null deviceId is sent as "", and the channel is sent as its decimal string. It may
        // throw BusinessException.
        return YLPlayerAdapterImpl.get().getResolutionMode(GetResolutionModeReq(deviceId ?: "", "$channelId"))
    }

    @Throws(com.talberel.base.business.BusinessException::class)
    private fun switchResolutionMode(deviceId: String?, channelId: String?, mode: String?): Boolean {
        // Null arguments are sent as "". The adapter's boolean is returned as it is.
        return YLPlayerAdapterImpl.get()
            .switchResolutionMode(SwitchResolutionModeParam(deviceId ?: "", channelId ?: "", mode ?: ""))
    }

    /**
     * 是不是多窗口设备
     */
    internal fun isMultiDevice(): Boolean {
        return playInfoBean.multiFlag
    }

    fun currentMainBitrate(): String = mainBitrate.value
    fun currentSubBitrate(): String = subBitrate.value

    fun getWindowCellMode(): CellWindowMode {
        return mCellWindowMode.value
    }

    /**
     * The default index is read from the proxy at call time. The mode comes from the player, not
     * from mCellWindowMode.
     */
    fun getWindowCellModeFromPlayer(index: Int = mPlayManager.getSelectedWindowIndex()): CellWindowMode {
        return mPlayManager.getCurCellWindowMode(index)
    }

    /**
     * 恢复播放pos 对应的 窗口视频
     */
    fun resumePlayVideo() {
        mPlayManager.resume(selIndex)
    }

    /**
     * 用于重置码率
     */
    fun resetBitrate(subWinIndex: Int = -1): Unit {
        // -1, the default, resets both bitrates. 0 resets the main and 1 the sub bitrate. Other
        // values do nothing.
        viewModelScope.launch {
            applyBitrateReset(subWinIndex)
        }
    }

    fun getLastCellWindowMode(): CellWindowMode? = mLastCellWindowMode

    /**
     * 模拟 窗口选中的操作
     */
    fun mockWindowSelect(selIndex: Int) {
        // Runs the full onWindowSelected handling, including both tasks, as if the SDK had
        // reported a selection.
        mOperationListener.onWindowSelected(selIndex)
    }

    /**
     * Runs the callback on the default dispatcher after delayTime ms. Clearing viewModelScope
     * cancels the wait.
     */
    fun showBitRate(delayTime: Long, callback: () -> Unit) {
        viewModelScope.launch {
            runShowBitRate(delayTime, callback)
        }
    }

    /**
     * Open so that a subclass can replace how a playback camera is played. The default runs
     * HandlePBCameraTask with this model.
     */
    open suspend fun handlePBCamera(recordCamera: Camera, seekTime: Int?, specifiedMode: CellWindowMode?) {
        HandlePBCameraTask(recordCamera, this@VideoPlayFragmentModel, seekTime, specifiedMode).run()
    }

    fun setAudio(selIndex: Int, audio: Boolean) {

    }

    fun upCameraInfo() {

    }

    private suspend fun onNoMorePage(isHead: Boolean) {
        if (isHead) {
            mTipState.emit("无上一页")
        } else {
            mTipState.emit("无下一页")
        }
    }

    private suspend fun onPageChangeEmit() {
        mPageChange.emit(playInfoBean)
    }

    private suspend fun onPageChangeLogAndEmit() {
        DHTraceLogger.debug(
            "playCallBack", "当前信息 onPageChange->${playInfoBean.devicePlayerStatus}    在线状态->${playInfoBean.onlineStatus}" +
            "   index->${playInfoBean.index}"
        )
        mPageChange.emit(playInfoBean)
        mIndicatorRefresh.emit(Pair(getCurrentPage(), getPageCount()))
    }

    /**
     * Sets the flag before selecting the first cell of the current page, so the onWindowSelected
     * that follows skips its trace.
     */
    private suspend fun onPageChangeSelectWindow() {
        var index = mPlayManager.getCurrentPage() * mPlayManager.pageCellNumber
        onSelectWinIndexChange = true
        mPlayManager.setSelectWindow(index)
    }

    private suspend fun onPageChangeSplitIndicator() {
        mSplitIndicatorRefresh.emit(Pair(mPlayManager.getCurrentPage(), mPlayManager.getPageCount()))
    }

    /**
     * The first move emission sends type 0 with distance 0 and marks the drag as started. Later
     * ones send type 2 with the summed distance.
     */
    private suspend fun onScrollMovingEmit() {
        if (isStartMoving) {
            mMoveEvent.emit(MoveEventBean(2, tempDistanceX))
        } else {
            mMoveEvent.emit(MoveEventBean(0, 0f))
            isStartMoving = true
        }
    }

    private suspend fun onSelectWinIndexChangeEmit() {
        mPageChange.emit(playInfoBean)
    }

    private suspend fun onSelectWinIndexChangeLog() {
        DHTraceLogger.debug("leer", "onSelectWinIndexChange countStartEnterTime mPlayViewToolUIHideStatus:$mPlayViewToolUIHideStatus，onSelectWinIndexChange:$onSelectWinIndexChange")
        countStartEnterTime(false)
    }

    /**
     * 重置子窗口码流显示；-1 表示主、子窗口都重置
     */
    private suspend fun applyBitrateReset(subWinIndex: Int) {
        when (subWinIndex) {
            -1 -> {
                applyBitrateReset(0)
                applyBitrateReset(1)
            }
            0 -> mMainBitrate.emit("0KB/s")
            1 -> mSubBitrate.emit("0KB/s")
        }
    }

    /**
     * 延迟 delayTime 毫秒后执行回调以展示码流
     */
    private suspend fun runShowBitRate(delayTime: Long, callback: (() -> Unit)) {
        delay(delayTime)
        callback()
    }

    /**
     * The emitEnter* helpers and logEnterAfterDelay send the same PlayToolUIBean(now, false). They
     * differ only in whether they wait 5000 ms first.
     */
    private suspend fun emitEnterAfterDelay() {
        delay(5000)
        mUIEnterAction.emit(
            PlayToolUIBean(
                System.currentTimeMillis(),
                false
            )
        )
    }

    private suspend fun emitEnterAfterDelayAgain() {
        delay(5000)
        mUIEnterAction.emit(
            PlayToolUIBean(
                System.currentTimeMillis(),
                false
            )
        )
    }

    private suspend fun emitEnterAfterDelayOnce() {
        delay(5000)
        mUIEnterAction.emit(
            PlayToolUIBean(
                System.currentTimeMillis(),
                false
            )
        )
    }

    private suspend fun emitEnterNow() {
        mUIEnterAction.emit(
            PlayToolUIBean(
                System.currentTimeMillis(),
                false
            )
        )
    }

    private suspend fun emitEnterNowAgain() {
        mUIEnterAction.emit(
            PlayToolUIBean(
                System.currentTimeMillis(),
                false
            )
        )
    }

    private suspend fun emitEnterNowOnce() {
        mUIEnterAction.emit(
            PlayToolUIBean(
                System.currentTimeMillis(),
                false
            )
        )
    }

    private suspend fun logEnterAfterDelay() {
        DHTraceLogger.debug(
            "406176",
            "窗口选中 第一次执行，需要延迟5秒"
        )

        delay(5000)

        mUIEnterAction.emit(
            PlayToolUIBean(
                System.currentTimeMillis(),
                false
            )
        )
    }

    /**
     * Button "10" sends command "0" with the stored direction and duration. Other buttons send
     * command "1" with direction button+1. For example, "2" with speed "400" sends direction "3"
     * and duration 400, and stores both for the next "10".
     */
    private suspend fun sendSmartpssPtzControl(button: String, speed: String) : ControlSmartPssPTZResp  {
        val controlSmartPssPtzReq = SmartpssPtzReq()
        controlSmartPssPtzReq.channelId = playInfoBean.channelId.toString()
        controlSmartPssPtzReq.deviceId = playInfoBean.deviceId
        // 按钮 "10" 时沿用上次记录的方向和时长
        if (button == "10") {
            controlSmartPssPtzReq.command = "0"
            controlSmartPssPtzReq.duration = duration
            controlSmartPssPtzReq.direct = direct
        } else {
            controlSmartPssPtzReq.command = "1"
            controlSmartPssPtzReq.duration = speed.toInt()
            controlSmartPssPtzReq.direct = (button.toInt() + 1).toString()
            this.direct = controlSmartPssPtzReq.direct
            this.duration = controlSmartPssPtzReq.duration
        }
        return YLPlayerAdapterImpl.get().controlSmartPssPTZ(controlSmartPssPtzReq)

    }

    /**
     * Responses are discarded. Failures are printed by the catch callback of launchCatchFlow.
     */
    private object ControlSmartPssPtzCollector: FlowCollector<ControlSmartPssPTZResp> {
        override suspend fun emit(value: ControlSmartPssPTZResp) {
        }
    }

    // --- members used by VideoPlayFragment's observers (added by pfraga) ---

    /** 云台方向: 0 上, 1 左, 2 下, 3 右 (short press). */
    fun setPtzDirection(direction: Int) {
        // Maps 0, 1, 2, 3 to operations "0", "2", "1", "3" with duration "400". Any other value
        // sends "10", which on smartPss repeats the stored direction with command "0".
        controlMovePTZ(when (direction) { 0 -> "0"; 1 -> "2"; 2 -> "1"; 3 -> "3"; else -> "10" }, "400")
    }

    /** 云台变焦: true 放大 ("8"), false 缩小 ("9"). */
    fun setPtzZoom(zoomIn: Boolean) {
        // On the smartPss path these become directions "9" and "10", because one is added to the
        // button.
        controlMovePTZ(if (zoomIn) "8" else "9", "400")
    }

    /** Starts talk on the given window unless it is already talking. */
    fun startTalk(playInfoBean: PlayInfoBean) {
        // Only the argument's talk state is checked. handleSipTalk then acts on the model's
        // playInfoBean.
        if (playInfoBean.sipCallState != SipCallState.Open) handleSipTalk()
    }

    /** Switches the window to the other camera (0 back, 1 front) and replays it. */
    fun changeCaptureState(playInfoBean: PlayInfoBean) {
        // 1 - position toggles between 0 and 1, and the bean's window is then replayed.
        playInfoBean.cameraPosition = 1 - playInfoBean.cameraPosition
        playVideo(playInfoBean.index)
    }

    /** 轮巡: interval in seconds, whether polling is on, the devices polled. */
    val polingTime = intArrayOf(10)
    var bIspoling = false
    /**
     * Each read wraps the current playList in a new flow. Collectors of one instance do not see a
     * list assigned to playList later.
     */
    val iotDevList: StateFlow<List<PlayInfoBean>?> get() = MutableStateFlow(playList)

    val isBigZoom = MutableStateFlow(false)

    class DeviceInfoBean(var lastIotStatus: Int = 0)
    val deviceInfoBean = DeviceInfoBean()

    /** Play error of a window: first window index, second error code, third retries done, fourth max retries. */
    data class PlayErrCode(val first: Int, val second: String, val third: Int, val fourth: Int)

    data class JTPosition(val bResult: Boolean, val deviceName: String, val iotId: String)

    val focusEvent = MutableSharedFlow<Unit>()
    val playErrCodeEvent = MutableSharedFlow<PlayErrCode>()
    val takeSnapEvent = MutableSharedFlow<Unit>()
    val stopRecordEvent = MutableSharedFlow<Unit>()
    val playSourceEvent = MutableSharedFlow<Pair<Boolean, Int>>()
    val autoShieldResultEvent = MutableSharedFlow<Pair<String, Boolean>>()
    val queryJTPosition = MutableSharedFlow<JTPosition>()
    val deviceVerifyEvent = MutableSharedFlow<Unit>()

    /** Polling only reports where the stream of an old device came from; it is logged. */
    fun reportPollingPlaySource(playInfoBean: PlayInfoBean) {
        DHTraceLogger.debug("406176", "reportPollingPlaySource deviceId:${playInfoBean.deviceId} playSource:${playInfoBean.playSource}")
    }

    /** Sets the device's preset (JT) position to the linked IoT device's one and reports it. */
    fun setJTPosition(iotId: String) {
        DHTraceLogger.debug("406176", "setJTPosition iotId:$iotId")
        controlTurnCollection(iotId)
    }

    /** Sets privacy mode of the device from params["Privacy.1.Enable"] and refreshes the window. */
    fun setDevPrivacyModel(params: Map<String, Any>, deviceId: String?) {
        // isPrivacy becomes true only when the value is the Boolean true; a string "true" gives
        // false. The params are merged into status, and on equal keys they replace the old values.
        playList.filter { it.deviceId == deviceId }.forEach {
            it.isPrivacy = params["Privacy.1.Enable"] == true
            it.status = (it.status ?: emptyMap()) + params
        }
        handleWindowPrivacy()
    }

    /** Playback client of the current window: seek, download, and the SIP call. */
    val wsClient by lazy { PlaybackWsClient(this) }

    /** 横屏弹窗显示时隐藏竖屏控制栏：记下弹窗隐藏状态 */
    fun hideVerController() {
        mPlayViewToolUIHideStatus = true
    }

    /** 横屏弹窗关闭后恢复竖屏控制栏 */
    fun showVerController() {
        mPlayViewToolUIHideStatus = false
    }

    /** 横屏弹窗关闭后继续播放当前窗口 */
    fun resumeVideoData() {
        onResumePlay(selIndex)
    }

    /** 报警录像的标记点：正在播放的报警（事件）录像的开始时间 */
    fun getAlarmRecordInfoTime(): List<MarkRecordBean> = toMarkRecords(listOfNotNull(playingRecord))

    /** 云/本地录像的标记点：正在播放的录像及其子窗口录像中的事件录像 */
    fun getAllMarkRecord(): List<MarkRecordBean> =
        toMarkRecords(listOfNotNull(playingRecord, playingRecord?.subVideoRecordBean))

    /**
     * Keeps only event records and formats each start as HH:mm:ss in the default locale. A new
     * formatter is built for each record.
     */
    private fun toMarkRecords(records: List<VideoRecordBean>) = records.filter { it.isEvent }
        .map { MarkRecordBean(SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(it.startTime)) }
}

