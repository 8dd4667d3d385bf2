/*
 * Drives the live and playback screen. init loads the device list into DevicePlayEntity items,
 * registers a connectivity receiver and a push listener, and builds the controllers, each of which
 * gets this view model. setupPlayWindow then configures the PlayManagerProxy on the activity's
 * play window and starts the chosen entity. playLiveAction stops all playback, rebuilds one Camera
 * per entity with winIndex set to the entity's list position, and selects that window, so window
 * indices and list positions stay aligned. UI state leaves through private mutable flows that are
 * exposed read-only and filled by emit helpers launched on viewModelScope. onCleared releases what
 * init registered.
 */
package com.galtedex.play2.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.talberel.autonet.smbplayandroid.bean.BatchSearchDeviceVersionResp
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.play2.bean.MoveEventBean
import com.galtedex.play2.bean.req.GetDeviceStatusReq
import com.galtedex.play2.constats.VideoPlayAction
import com.galtedex.play2.ui.live.controller.VideoMainDeviceStatusController
import com.galtedex.play2.ui.live.controller.VideoMainLandScapeController
import com.galtedex.play2.ui.live.controller.VideoMainPlayWindowController
import com.galtedex.play2.ui.live.controller.VideoMainVerticalController
import com.galtedex.play2.ui.live.controller.toolbar.PlayLiveAbilityController
import com.galtedex.play2.ui.live.controller.toolbar.PlayLiveCaptureRecordController
import com.galtedex.play2.ui.live.controller.toolbar.PlayLiveToolBarFixController
import com.galtedex.play2.ui.live.controller.toolbar.PlayLiveToolBarFloatController
import com.galtedex.play2.ui.live.controller.toolbar.PlayLiveToolBarMoreController
import com.galtedex.play2.ui.playback.controller.RecordMainController
import com.galtedex.play2.util.playback.RecordFlowParams
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.MessageMainController
import java.util.concurrent.atomic.AtomicBoolean
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.talberel.autonet.smbplayandroid.bean.GetDeviceEnableStatusResp
import com.ralrevel.bean.ResolutionEntity
import android.content.IntentFilter
import com.android.dhsdk.play.PlayManagerProxy
import com.fendarel.SMBProviderManager
import com.galtedex.core.utils.Utils
import kotlin.Pair
import unnamed.PlaySdkLogUtil
import androidx.lifecycle.Lifecycle
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.databinding.ActivityPlayUiBinding
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.play2.ui.live.callback.PlayLiveOperationCallBack
import com.galtedex.play2.ui.live.callback.PlayLivePlayCallBack
import com.galtedex.play2.ui.live.callback.PlayLiveTalkCallBack
import com.galtedex.play2.ui.live.controller.VideoCustomSupport
import com.galtedex.play2.view.timebar.RecordTimeLineView
import kotlinx.coroutines.flow.StateFlow
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.ralrevel.common.DeviceType
import com.ralrevel.constant.AccessSource
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.storage.DHCacheHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.ralrevel.constant.DevType
import android.view.View
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.galtedex.play2.util.AppCommonUtils
import com.chad.library.adapter.base2.util.toInt
import com.google.gson.Gson
import com.galtedex.core.utils.JumpNextViewHelper
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.util.logLongMessage
import kotlinx.coroutines.delay
import android.app.Activity
import android.content.res.Configuration
import com.ralrevel.bean.MultiPlayMode
import com.ralrevel.constant.SharePermissionsType
import com.ralrevel.play.view.PTZRockerView.Direction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**播放视频逻辑 */
class VideoPlayViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {
    /**
     * 播放视频所需要的参数
     */
    var msgEntity: MessageEntity? = null
    /**
     * Gate read by emitLayerUIAnimationFlow. While it is false, layer animation positions are only
     * logged and never reach uiLiveLayerAnimationFlow.
     */
    internal var mEnableShowLayerUI: Boolean = true
    /**
     * Set from init's deviceId argument. The same argument becomes the device status controller's
     * firstDeviceId.
     */
    var deviceId: String? = null
    /**当前播放组的id */
    private var groupId: String = "" // 组id
    // 是否支持上下滑
    /**
     * 记录是否支持翻页
     */
    var mFlingChangePageEnable = true
    //当前操作的playWindow
    /**当前播放的设备信息及视频信息 */
    /**
     * 设置当前播放的设备
     */
    var currentDevicePlayEntity: DevicePlayEntity? = null
    /**
     * Rebuilt by addCamerasByDevicePlayEntities with one Camera per entity in list order, so index
     * i holds the camera for window i. Each rebuild assigns a new list instead of clearing the old
     * one.
     */
    internal var playCamerasList: ArrayList<Camera> = arrayListOf() // 主子码流播放的类型
    /**
     * Ability string passed to init. initDevicePlayEntities reads it through
     * DeviceAbilityHelper.supportHongDun when it picks the device source, so init must set it
     * first.
     */
    private var currentAbility: String? = null
    /**
     * Starts at -1, outside the range of list positions, which means no entry is expanded yet.
     */
    //console面板是否展示
    var moreMenuExpandStatus = -1
    /**
     * Landscape counterpart of moreMenuExpandStatus. It starts at the same -1 value.
     */
    var moreMenuExpandStatusLandscape = -1
    /**
     * Set by setJumpStatus and cleared by refreshDeviceInfo, so device info is fetched again at
     * most once for each setJumpStatus call.
     */
    private var isJumpOtherView: Boolean = false // 是否跳转其他页面
    // 当前播放的录像
    // 当前回放的文件entity
    var playingRecord: VideoRecordBean? = null

    companion object {
        /**
         * Holds the same literal that addCamerasByDevicePlayEntities passes to
         * convertDevicePlayEntity2RTCamera.
         */
        const val HANDLE_KEY_PREFIX = "video_play"
        const val MIN_MAX_20 = 20
        const val MAIN_WINDOW_INDEX = 0
        const val SUB_WINDOW_INDEX = 1
        const val MAIN_AND_SUB = -1
    }

    /**
     * controller
     */
    //视频播放
    var mVideoMainController: VideoMainVerticalController? = null
    //录像
    var mRecordMainController: RecordMainController? = null
    /**
     * Built in init with this view model and the play manager, like mRecordMainController.
     */
    var mMessageMainController: MessageMainController? = null
    // 横屏预览相关的操作Controller
    var mVideoMainLSController: VideoMainLandScapeController? = null
    /**
     * Receives the sleep, wake, privacy, password and push-message calls that the
     * ISMBPlayerAbility and IPushMsgDispatcher overrides below pass on.
     */
    var mVideoMainDeviceStatusController: VideoMainDeviceStatusController? = null
    /**控制产品主要对外能力的管理类 */
    // 播放跟视频相关的逻辑Controller
    var mVideoMainPlayWindowController: VideoMainPlayWindowController? = null

    /**
     * Used by sirenOnOffV2 to start or stop the siren on a device channel.
     */
    var playLiveAbilityController: PlayLiveAbilityController? = null
    //横屏工具条
    var playLiveToolBarFixController: PlayLiveToolBarFixController? = null
    /**
     * The toolbar controllers are all created in init with this view model and the context, so
     * they are null until init runs.
     */
    var playLiveToolBarMoreController: PlayLiveToolBarMoreController? = null
    var playLiveCaptureRecordController: PlayLiveCaptureRecordController? = null
    var playLiveToolBarFloatController: PlayLiveToolBarFloatController? = null

    /**
     * Has no replay or buffer, so a value emitted before init starts its collector is dropped
     * rather than queued.
     */
    private val mShowPtzOnPlayWindowFlow = MutableSharedFlow<Boolean>()
    internal val showPtzOnPlayWindowFlow = mShowPtzOnPlayWindowFlow.asSharedFlow()

    // 标题栏
    internal val mTitleFlow = MutableStateFlow<String?>(null)
    val uiTitleFlow = mTitleFlow.asStateFlow()

    // 分享图标
    /**
     * 设备共享图标显隐Flow
     */
    private val mShareIconFlow = MutableStateFlow(true)
    /**
     * Starts true, so the share icon shows until setDevShareUI decides otherwise. As a StateFlow
     * it does not notify again when the same value is emitted twice.
     */
    val uiShareIconFlow = mShareIconFlow.asStateFlow()

    // 处理播放层UI动画
    private val mLiveLayerAnimationFlow = MutableSharedFlow<Int>()
    /**
     * Receives positions from emitLayerUIAnimationFlow only while mEnableShowLayerUI is true.
     */
    val uiLiveLayerAnimationFlow = mLiveLayerAnimationFlow.asSharedFlow()

    //播放状态变化
    private val mPlayStatusFlow = MutableSharedFlow<PlayStatusType>()
    /**
     * Fed by emitPlayStatusFlow. Without replay, a collector sees only statuses emitted after it
     * subscribes.
     */
    val uiPlayStatusFlow = mPlayStatusFlow.asSharedFlow()

    // 修改对讲按钮样式
    //语音对讲状态
    private val mTalkStatusFlow = MutableSharedFlow<VideoPlayAction>()
    val uiTalkStatusFlow = mTalkStatusFlow.asSharedFlow()
    /**
     * Selected positions kept separately for landscape and portrait. shouldPlayLive returns false
     * at once unless mSelectPositionVertical is 0.
     */
    var mSelectPositionLandscape: Int = 0
    var mSelectPositionVertical: Int = 0

    // 码率改变
    val mMainBitrateFlow = MutableStateFlow("0KB/s")
    /**
     * Both bitrate StateFlows start at the text "0KB/s" and keep only the latest string, so a
     * repeated identical rate causes no new emission.
     */
    val uiMainBitrateFlow = mMainBitrateFlow.asStateFlow()
    val mSubBitrateFlow = MutableStateFlow("0KB/s")
    val uiSubBitrateFlow = mSubBitrateFlow.asStateFlow()

    // 窗口切换的指示器
    //页面指示flow
    private val mIndicatorFlow = MutableStateFlow<Pair<Int, Int>?>(null)
    /**
     * Wraps a StateFlow that starts at null. Collectors get the latest pair on subscribe, and a
     * pair equal to the current one is not delivered again.
     */
    val uiIndicatorFlow = mIndicatorFlow.asSharedFlow()

    /**
     * Replays the last play type, so a controller created after the switch still gets the current
     * mode.
     */
    //切换指定位置播放的flow
    internal val mUpdatePlayTypeFlow = MutableSharedFlow<PlayType>(replay = 1)
    val uiUpdatePlayTypeFlow = mUpdatePlayTypeFlow.asSharedFlow()

    // 静音按钮切换图标
    //发送声音flow
    private val mVoiceFlow = MutableSharedFlow<Boolean>()
    val uiVoiceFlow = mVoiceFlow.asSharedFlow()

    // 窗口模式
    private val mCellWindowModeFlow = MutableStateFlow<CellWindowMode>(CellWindowMode.PicInPic)
    /**
     * Starts at PicInPic, while mLastCellWindowMode starts at TopBottom and setupPlayWindow sets
     * TopBottom as the proxy's default cell mode.
     */
    val uiCellWindowModeFlow = mCellWindowModeFlow.asStateFlow()

    // 设备状态
    private val mDeviceStatusFlow = MutableSharedFlow<String>()
    val uiDeviceStatusFlow = mDeviceStatusFlow.asSharedFlow()
    // 关闭页面
    private val mCloseActivityFlow = MutableSharedFlow<Pair<Boolean, DevicePlayerStatus>>()
    /**
     * Carries a close flag together with the DevicePlayerStatus that caused it, packed by
     * emitCloseActivityFlow.
     */
    val uiCloseActivityFlow = mCloseActivityFlow.asSharedFlow()

    // 处理视频流切换
    internal val mPageChangeFlow = MutableSharedFlow<DevicePlayEntity>(replay = 1)
    /**
     * Replays the last entity, so a collector that subscribes after a page change still receives
     * the entity now on screen.
     */
    val uiPageChangeFlow = mPageChangeFlow.asSharedFlow()
    //移动事件flow
    private val mMoveEventFlow = MutableSharedFlow<MoveEventBean>()
    val uiMoveEventFlow = mMoveEventFlow.asSharedFlow()

    // 切换到全屏模式
    //多窗播放情况
    private val mMultiPlayModeFlow = MutableSharedFlow<String>()
    val uiMultiPlayModeFlow = mMultiPlayModeFlow.asSharedFlow()

    // 重置ptz
    private val mControlPTZResetFlow = MutableSharedFlow<GetDeviceStatusReq>(replay = 1)
    /**
     * The PTZ reset, white light and alarm request flows each keep the last GetDeviceStatusReq for
     * late subscribers.
     */
    internal val uiControlPTZResetFlow = mControlPTZResetFlow.asSharedFlow()

    // 白光手动控制
    private val mWhiteLightFlow = MutableSharedFlow<GetDeviceStatusReq>(replay = 1)

    // 白光手动控制返回的状态
    val mWhiteLightStatus = MutableSharedFlow<Boolean>()

    /**
     * 消息处理相关逻辑
     */
    private val mLandAlarmFlow = MutableSharedFlow<DevicePlayEntity>()
    internal val uiLandAlarmFlow = mLandAlarmFlow.asSharedFlow()

    // 播放模式和是否处于报警状态
    private val mAlarmFlow = MutableSharedFlow<GetDeviceStatusReq>(replay = 1)
    internal val uiAlarmFlow = mAlarmFlow.asSharedFlow()

    // 更新当前播放的设备，用回放播放
    // 定义一个 MutableSharedFlow 来存储录制文件信息
    private val mPlayingRecordFlow = MutableSharedFlow<VideoRecordBean>(replay = 1)
    /**
     * Holds the last record passed to handlePlayingRecord with a non-null value. A null argument
     * leaves the replayed record unchanged.
     */
    internal val uiPlayingRecordFlow = mPlayingRecordFlow.asSharedFlow()

    // 列表为空
    private val mNoRecordFlow = MutableSharedFlow<Boolean>()
    internal val uiNoRecordFlow = mNoRecordFlow.asSharedFlow()

    // 是否播放结束
    private val mPlayOverFlow = MutableSharedFlow<Boolean>()
    internal val uiPlayOverFlow = mPlayOverFlow.asSharedFlow()

    // 云台的状态
    //云存储状态
    val mCloudStatus = MutableSharedFlow<String>(replay = 1)
    /**
     * Typed as SharedFlow over the public mutable flow. It replays the last cloud storage status
     * string to each new collector.
     */
    val cloudStatus: SharedFlow<String> = mCloudStatus

    // 刷新云台的状态
    //刷新云存储状态
    val mRefreshCloudStatus = MutableSharedFlow<String>(replay = 1)
    val refreshCloudStatus: SharedFlow<String> = mRefreshCloudStatus

    /**
     * Pairs of bottom bar position and rebuilt menu item. operateAudio emits here in landscape so
     * only that slot is refreshed.
     */
    private val mUpdateBottomBarItemFlow =
        MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()
    internal val uiUpdateBottomBarItemFlow = mUpdateBottomBarItemFlow.asSharedFlow()

    /**
     * Replays the whole bottom bar item list, so a bar created later still gets the current menu.
     */
    private val mMenuItemListFlow =
        MutableSharedFlow<List<MultiWindowBottomMenuItem>>(replay = 1)
    internal val uiMenuItemListFlow = mMenuItemListFlow.asSharedFlow()

    // 加载进度
    private val mLoadingProgressFlow = MutableSharedFlow<String?>(replay = 1)
    /**
     * Keeps the last loading progress text, or null, for collectors that subscribe later.
     */
    internal val uiLoadingProgressFlow = mLoadingProgressFlow.asSharedFlow()

    private val mVideoUIFunctionFlow = MutableSharedFlow<VideoFunctionViewModel.VideoUIFunction>()
    internal val uiVideoUIFunctionFlow = mVideoUIFunctionFlow.asSharedFlow()

    /**
     * Filled by emitDeviceVersionFlow with the version entry for one device. It replays that entry
     * to late collectors.
     */
    val mDeviceVersionFlow = MutableSharedFlow<BatchSearchDeviceVersionResp.DataBean.DeviceVersionListBean>(replay = 1)
    internal val uiDeviceVersionFlow = mDeviceVersionFlow.asSharedFlow()

    // 更新速度显示
    private val mSpeedStatusFlow = MutableSharedFlow<DevicePlayEntity>()
    internal val uiSpeedStatusFlow = mSpeedStatusFlow.asSharedFlow()

    // 更新回放的进度条
    private val mPlayBackProgressFlow = MutableSharedFlow<Int>()
    internal val uiPlayBackProgressFlow = mPlayBackProgressFlow.asSharedFlow()

    // 更新回放横屏的按钮状态
    private val mPlayBackLandscapeBarFlow = MutableSharedFlow<RecordFlowParams>()
    /**
     * Carries RecordFlowParams to the landscape playback bar through emitPlayBackLandscapeBarFlow.
     */
    internal val uiPlayBackLandScapeBarFlow = mPlayBackLandscapeBarFlow.asSharedFlow()

    // 回放从开始流后，在主线程中更新进度条
    private var mTimeCallBack = MutableSharedFlow<Long>()

    // 当前播放的按钮状态，用户是否可操作
    private val mRecordPlayControlFlow = MutableSharedFlow<Boolean>()

    // 当前播放状态
    private val mBtnRecordPlayStatusFlow = MutableSharedFlow<DevicePlayEntity>()

    // 更新下载状态
    private var mDownLoadRecordListFlow = MutableSharedFlow<Boolean>()

    // 更新下载的内容
    private var mDownloadTaskListFlow = MutableSharedFlow<Boolean>()

    // 设置播放层UI的显示隐藏
    private val mLiveLayerUIInVisibleFlow = MutableSharedFlow<Boolean>()

    // 将实时的全屏页面切换到竖屏
    private val mLandscapeRecordToLiveFlow = MutableSharedFlow<Boolean>()

    // 更新回放的时间轴
    private val mLandscapeRecordTimeLineFlow = MutableSharedFlow<Boolean>()

    // 录像剪辑
    private val mRecordCuteFlow = MutableSharedFlow<Boolean>()

    // 切换消息详情
    private val mMessageNextFlow = MutableSharedFlow<Int>()

    // 是否正在下拉
    private val mProgressFlow = MutableSharedFlow<Boolean>()

    // 水滴Pop
    val mDisMissPopFlow = MutableSharedFlow<Boolean>()
    /**
     * Public mutable source, so other classes can emit dismiss events directly without a helper.
     */
    internal val uiDisMissPopFlow = mDisMissPopFlow.asSharedFlow()

    // 是否正在联网
    private val mLoadingShowFlow = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * Replays the last loading state, so a view that subscribes after showLoading or hideLoading
     * still shows the right state.
     */
    internal val uiLoadingShowFlow = mLoadingShowFlow.asSharedFlow()
    /**
     * Created and registered in init, unregistered in onCleared. It stays null when init never
     * ran, and onCleared then skips the unregister.
     */
    private var networkChangeReceiver: NetworkChangeReceiver? = null

    // 验证密码
    val mVerifyPasswordFlow = MutableSharedFlow<DevicePlayEntity>()
    /**
     * Emitted by other classes directly, since the mutable flow is public. It carries the entity
     * whose password must be verified.
     */
    internal val uiVerifyPasswordFlow = mVerifyPasswordFlow.asSharedFlow()
    private val mBackPressFlow = MutableSharedFlow<Boolean>()
    internal val uiBackPressFlow = mBackPressFlow.asSharedFlow()

    /**
     * Inner class so it can reach viewModelScope and emitNetworkAvailable of the owning view
     * model.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Read on the broadcast's thread before launching. When no network is active, the
            // value is null and nothing is emitted for this broadcast.
            val networkInfo = connectManager.activeNetworkInfo
            viewModelScope.launch {
                networkInfo?.let { emitNetworkAvailable(it) }
            }
        }

    }

    /**
     * 调度
     */
    val mPlayManagerProxy by lazy(PlayManagerProxyProvider)

    //横竖屏样式
    private val mPortraitFlow = MutableSharedFlow<Boolean>()
    /**
     * Carries portrait and landscape switches from emitPortraitFlow, without replay.
     */
    internal val uiPortraitFlow = mPortraitFlow.asSharedFlow()

    //轮巡切换
    /**
     * PTZ拖动到边缘时发出的通知
     */
    private val mPtzEdgeFlow = MutableSharedFlow<String>()
    internal val uiPtzEdgeFlow = mPtzEdgeFlow.asSharedFlow()

    //自动录像tab展示
    private val mAutoRecordTabFlow = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * Replays whether the auto-record tab shows, so a tab view created later matches the last
     * value.
     */
    internal val uiAutoRecordTabFlow = mAutoRecordTabFlow.asSharedFlow()

    //云存储-播放分享按钮
    private val mCloudStorageFlow = MutableSharedFlow<DevicePlayEntity>()
    internal val uiCloudStorageShareFlow = mCloudStorageFlow.asSharedFlow()

    //分析状态
    private val ivsInfoPrivateFlow = MutableSharedFlow<List<Int>>(replay = 1)
    /**
     * Fed by emitPTZEdgeLandscapeFlow. It replays the last list of integers to new collectors.
     */
    val ivsInfoFlow = ivsInfoPrivateFlow.asSharedFlow()

    //ptz 到底部显示/隐藏，pair.first为是否显示，pair.second为布防值
    val mPtzToBottomFlow = MutableStateFlow<Pair<Boolean, Int>?>(null)
    /**
     * StateFlow that starts at null. Per its comment, first is whether the PTZ panel shows at the
     * bottom and second is the arming value.
     */
    internal val uiPtzToBottomFlow = mPtzToBottomFlow.asSharedFlow()

    // 判断是否需要停止录屏按钮
    private val mStopRecordScreenFlow = MutableStateFlow<Boolean?>(null)
    private val uiStopRecordScreenFlow = mStopRecordScreenFlow.asSharedFlow()

    private val mRefreshAbilityListFlow = MutableSharedFlow<GetDeviceEnableStatusResp.DataBean>()
    /**
     * Fed by emitLampSireStatus with the device's enable-status data.
     */
    internal val uiRefreshAbilityListFlow = mRefreshAbilityListFlow.asSharedFlow()

    /**
     * 分辨率通知
     */
    private val mResolutionModeFlow = MutableSharedFlow<ResolutionEntity>()
    internal val uiResolutionModeFlow = mResolutionModeFlow.asSharedFlow()

    private val mHandLoadingFlow = MutableSharedFlow<Boolean>()
    /**
     * Driven by emitHandLoadingFlow. As a plain SharedFlow it keeps no last value.
     */
    val uiHandLoadingFlow = mHandLoadingFlow.asSharedFlow()

    val mDeviceSdcardCheckFlow = MutableSharedFlow<String>()
    internal val uiDeviceSdcardCheckFlow = mDeviceSdcardCheckFlow.asSharedFlow()

    val mNetworkAvailableFlow = MutableSharedFlow<Boolean>()
    /**
     * Public source without replay, so a network state change emitted while no one collects is
     * lost.
     */
    internal val uiNetworkAvailableFlow = mNetworkAvailableFlow.asSharedFlow()

    private val mShowDurationStopFlow = MutableSharedFlow<Boolean>()
    val uiShowDurationStopFlow = mShowDurationStopFlow.asSharedFlow()

    private val mRefreshNoRecordAuthFlow = MutableSharedFlow<String>()
    internal val uiRefreshNoRecordAuthFlow = mRefreshNoRecordAuthFlow.asSharedFlow()

    //记录播放窗口样式
    private val playWindowModePrivateFlow =
        MutableStateFlow(PlayWindowMode.GRID_PAGE().also {
            // One column and one window, so the grid starts as a single-window page. init passes
            // this value to switchWindowMode and setupPlayWindow passes it to the proxy's init.
            it.spanCount = 1
            it.winCount = 1
        })
    val uiPlayWindowModeFlow = playWindowModePrivateFlow.asStateFlow()

    /**
     * init passes the value it holds at that moment to PlaySdkLogUtil.initPlaySdkLog.
     */
    var selIndex = 0

    //播放窗口是否改变
    var windowModeHasChanged = false

    //实时播放速度
    var playSpeed = 1.0

    var hasCloseUpdateAlert = mutableListOf<String>()

    // 预览放大倍数
    var scale = 1.0f

    public var isExpand = false
    public var isLoadingByUser = false

    /**
     * Atomic flag so talk callbacks and UI code can read and set it from different threads.
     */
    var stopTalkByUser = AtomicBoolean(false)

    var fromMultiBack = false

    // 上次切换前满屏类型
    var mLastCellWindowMode = CellWindowMode.TopBottom

    /**
     * operateAudio reads this to decide whether the landscape bottom bar item must be rebuilt
     * after an audio change.
     */
    var isLandScape = false

    /**
     * Returns the inherited implementation's result unchanged for the same window and sub-window
     * index.
     */
    override fun getSnapshotFilePath(index: Int, subIndex: Int): String? {
        return super.getSnapshotFilePath(index, subIndex)
    }

    /**
     * Source for rcFindContext, which derives the earliest start and latest end from it.
     */
    var currentRecordList: MutableList<VideoRecordBean> =
        arrayListOf<VideoRecordBean>()

    val mUiWhiteLightFlow: SharedFlow<GetDeviceStatusReq> = mWhiteLightFlow.asSharedFlow()

    val mUiWhiteLightStatus: SharedFlow<Boolean> = mWhiteLightStatus.asSharedFlow()

    /**
     * A var holding the read-only view of mTimeCallBack, which emitPBTimeLineFlow feeds with
     * timeline values.
     */
    var mUITimeCallBack: SharedFlow<Long> = mTimeCallBack.asSharedFlow()

    val uiRecordPlayControlFlow: SharedFlow<Boolean> = mRecordPlayControlFlow.asSharedFlow()

    val uiBtnRecordPlayStatusFlow: SharedFlow<DevicePlayEntity> =
        mBtnRecordPlayStatusFlow.asSharedFlow()

    var uiDownLoadRecordListFlow: SharedFlow<Boolean> = mDownLoadRecordListFlow.asSharedFlow()

    var uiDownloadTaskListFlow: SharedFlow<Boolean> = mDownloadTaskListFlow.asSharedFlow()

    val uiLiveLayerUIInVisibleFlow: SharedFlow<Boolean> = mLiveLayerUIInVisibleFlow.asSharedFlow()

    val uiLandscapeRecordToLiveFlow: SharedFlow<Boolean> = mLandscapeRecordToLiveFlow.asSharedFlow()

    val uiLandscapeRecordTimeFlow: SharedFlow<Boolean> = mLandscapeRecordTimeLineFlow.asSharedFlow()

    val uiRecordCuteFlow: SharedFlow<Boolean> = mRecordCuteFlow.asSharedFlow()

    val uiMessageNextFlow: SharedFlow<Int> = mMessageNextFlow.asSharedFlow()

    val uiProgressFlow: SharedFlow<Boolean> = mProgressFlow.asSharedFlow()

    /**
     * Suspends the caller until every current collector has taken the entity, because the flow has
     * no buffer.
     */
    suspend fun handleCloudStorage(devicePlayEntity: DevicePlayEntity) {
        mCloudStorageFlow.emit(devicePlayEntity)
    }

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getPlayManager() function
     * declared below.
     */
    val playManager: PlayManagerProxy @JvmName("playManagerProxy") get() = mPlayManagerProxy

    /**
     * Releases in order what init set up: the player, the push listener, the two main controllers
     * and the connectivity receiver.
     */
    override fun onCleared() {
        super.onCleared()
        playManager.unInitPlayManager()
        SMBProviderManager.playProvider.removePushListener(this)
        mVideoMainController?.onCleared()
        mVideoMainLSController?.onCleared()
        // Uses the application context because init registered the receiver on it. Unregistering
        // on another context would fail to find it.
        networkChangeReceiver?.let { Utils.getApp().unregisterReceiver(it) }
    }

    /******************** 对外方法 ********************/
    fun init(
        context: Context,
        chooseDevChannel: String,
        msgEntity: MessageEntity?,
        ability: String?,
        deviceId: String?,
        groupId : String?
    ) {
        this.msgEntity = msgEntity
        // A null groupId becomes "", which initDevicePlayEntities treats as no group filter.
        this.groupId = groupId ?: ""
        currentAbility = ability
        this.deviceId = deviceId
        // The receiver goes on the application context with the CONNECTIVITY_ACTION filter, so it
        // outlives the activity until onCleared.
        networkChangeReceiver = NetworkChangeReceiver()
        val mFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        Utils.getApp().registerReceiver(networkChangeReceiver, mFilter)
        SMBProviderManager.playProvider.initPlayerAdapter()
        // After this, push messages reach dispatchPushMsg, which passes them to the device status
        // controller.
        SMBProviderManager.playProvider.addPushListener(this)
        // Must follow the groupId and currentAbility assignments, since initDevicePlayEntities
        // reads both. It may also set currentDevicePlayEntity when chooseDevChannel matches.
        devicePlayEntities = initDevicePlayEntities(chooseDevChannel)
        // Applies the starting single-window grid before any controller exists.
        playManager.switchWindowMode(uiPlayWindowModeFlow.value)
        mRecordMainController = RecordMainController(this, playManager)
        mMessageMainController = MessageMainController(this, playManager)
        mVideoMainController = VideoMainVerticalController(this, context)
        mVideoMainLSController = VideoMainLandScapeController(this)
        mVideoMainDeviceStatusController = VideoMainDeviceStatusController(this, context)
        // Uses init's deviceId argument, the same value stored in this.deviceId.
        mVideoMainDeviceStatusController?.firstDeviceId = deviceId
        mVideoMainPlayWindowController = VideoMainPlayWindowController(this, context)
        playLiveToolBarMoreController = PlayLiveToolBarMoreController(this, context)
        playLiveToolBarFixController = PlayLiveToolBarFixController(this, context)
        playLiveToolBarFloatController = PlayLiveToolBarFloatController(this, context)
        playLiveCaptureRecordController = PlayLiveCaptureRecordController(this, context)
        playLiveAbilityController = PlayLiveAbilityController(this)
        // setTitle and setDevShareUI read currentDevicePlayEntity, so they only give a result
        // after initDevicePlayEntities has chosen it.
        setTitle()
        setDevShareUI()
        // Each value shows or hides the PTZ view in the play window, for as long as viewModelScope
        // lives.
        viewModelScope.launch {
            showPtzOnPlayWindowFlow.collect(PtzVisibilityCollector(this@VideoPlayViewModel))
        }
        // Called last, after playManager has been used by the controllers above.
        PlaySdkLogUtil.initPlaySdkLog(context, playManager ,selIndex)
    }

    /**
     * Yields -1 when no entity is current. getDevicePlayEntityByWinIndex maps any negative index
     * back to the current entity.
     */
    val currentSelectWinIndex: Int
        get() = currentDevicePlayEntity?.winIndex ?: -1

    /**
     * Replaced only in init. Each entity's winIndex is then set to its position by
     * addCamerasByDevicePlayEntities.
     */
    var devicePlayEntities = mutableListOf<DevicePlayEntity>()
        private set
    /**
     * Asks the proxy about the current entity's window, or about window -1 when there is none.
     */
    val isStreamPlayed: Boolean
        get() {
            return mPlayManagerProxy.isStreamPlayed(currentDevicePlayEntity?.winIndex ?: -1)
        }

    /**
     * Must run after init: it reads the window mode flow, and through playLiveAction it uses the
     * controllers and the entity list that init built.
     */
    fun setupPlayWindow(
        context: Context,
        actViewBinding: ActivityPlayUiBinding,
        lifecycle: Lifecycle
    ) {
        this.mPlayManagerProxy.init(
            context, actViewBinding.playWindow,
            uiPlayWindowModeFlow.value,
            null
        )
        this.mPlayManagerProxy.setDefaultCellWindowMode(CellWindowMode.TopBottom)
        this.mPlayManagerProxy.setScreenShotEnable(true)
        this.mPlayManagerProxy.setBitrateCallbackEnable(true)
        // The playback failure, loading and indicator views are turned off in the proxy, and the
        // custom views added by setupCustomView are used instead.
        this.mPlayManagerProxy.showDefaultPlayFailedLayout(false)    //禁用内部失败页面
        this.mPlayManagerProxy.setRequestTimeOut(20)
        this.mPlayManagerProxy.setPlayLoadingBackground(SMBPlayUtil.getDefaultIPCLoadingImg()) //设置默认背景图
        this.mPlayManagerProxy.setNeedIndicator(false)
        this.mPlayManagerProxy.setShowLoadingView(false)
        //设置播放回调监听
        this.mPlayManagerProxy.addOnMediaPlayListener(
            PlayLivePlayCallBack(
                this,
                actViewBinding,
                context
            ).mMediaPlayListener
        )
        //设置视频操作监听
        this.mPlayManagerProxy.addOnOperationListener(PlayLiveOperationCallBack(this))
        //设置对讲监听
        this.mPlayManagerProxy.setOnTalkListener(PlayLiveTalkCallBack(this).mTalkListener)
        // The proxy is told to keep the last frame on screen when playback stops.
        this.mPlayManagerProxy.showLastFrameStopPlay(true)
        //内部错误码
        this.mPlayManagerProxy.setCustomSupportProxy(VideoCustomSupport())
        //视频铺满窗口
        mPlayManagerProxy.setVideoFitXY(true)

        // Must come before playLiveAction, because addCamerasByDevicePlayEntities looks up
        // "player_empty_list" through getCustomView. Without it the lookup returns null and the
        // empty view is never toggled.
        setupCustomView(context)

        // When no entity matched chooseDevChannel in init, no cameras are added here and the
        // window stays as the proxy's init left it.
        currentDevicePlayEntity?.let {
            playLiveAction(it)
        }

    }

    /**
     * Stores the record, logs its start time, and emits it to uiPlayingRecordFlow. A null record
     * clears the field but emits nothing.
     */
    fun handlePlayingRecord(videoRecordBean: VideoRecordBean?) {
        playingRecord = videoRecordBean
        RecordTimeLineView.log("setPlayingRecord=${videoRecordBean?.startTime?.formatToyyyyMMddhhmmss()}")
        viewModelScope.launch {
            // The coroutine reads playingRecord when it runs, so if a later call replaces the
            // field first, that later record is the one emitted.
            val temp = playingRecord
            if (temp != null) {
                mPlayingRecordFlow.emit(temp)
            }
        }

    }

    /**
     * Passes the flag unchanged to the collector that init started.
     */
    fun showPtzOnPlayWindow(isHide: Boolean) {
        viewModelScope.launch { mShowPtzOnPlayWindowFlow.emit(isHide) }
    }

    /**
     * Window indices equal list positions. For a list of three entities, index 3 gives null, -1
     * gives the current entity and 1 gives devicePlayEntities[1].
     */
    override fun getDevicePlayEntityByWinIndex(winIndex: Int): DevicePlayEntity? {
        if (winIndex >= devicePlayEntities.size) {
            return null
        }
        if (winIndex < 0) {
            return currentDevicePlayEntity
        }
        return devicePlayEntities[winIndex];
    }

    override fun operatePrivateMode(devicePlayEntity: DevicePlayEntity, openPrivateMode: Boolean) {
        mVideoMainDeviceStatusController?.setPrivacyStatus(
            devicePlayEntity,
            openPrivateMode
        )

    }

    suspend fun handleMessageIndex(index: Int) {
        DHTraceLogger.debug("SMBPlay", "handleMessageIndex === index:${index}")
        mMessageNextFlow.emit(index)
    }

    override fun verifyDevicePassword(winIndex: Int, keyErrorType: PlayKeyErrorType, pwd: String) {
        mVideoMainDeviceStatusController?.verifyDevicePassword(winIndex, keyErrorType, pwd)
    }

    override fun enterSleepMode(winIndex: Int) {
        // Looks the entity up by winIndex. An index with no matching entity is ignored.
        devicePlayEntities.find { it.winIndex == winIndex }?.let {
            mVideoMainDeviceStatusController?.updateSleepStatus(it)
        }

    }

    /**
     * Marks the current entity WILLWAKE, whichever window that is, then asks the proxy to wake
     * winIndex.
     */
    override fun reWakePlayer(winIndex: Int) {
        currentDevicePlayEntity?.let {
            DHTraceLogger.debug(
                msg = "deviceWindowStatus:${it.deviceWindowStatus},subWindowDeviceStatus:${it.subWindowDeviceStatus}"
            )
            //标记设备即将唤醒
            it.updateDeviceStatus(DevicePlayerStatus.WILLWAKE.key)
        }

        mPlayManagerProxy.rewake(winIndex)
    }

    override fun exitSleepMode(winIndex: Int) {
        mVideoMainDeviceStatusController?.exitSleepMode(winIndex)
    }

    /**
     * isChild selects anotherChannel instead of currentChannel. An unknown winIndex or a missing
     * channel gives false.
     */
    override fun isPTZEnable(winIndex: Int, isChild: Boolean): Boolean {
        var targetEntity = devicePlayEntities.find { it.winIndex == winIndex }
        val channel =
            if (isChild) targetEntity?.anotherChannel else targetEntity?.currentChannel
        return channel?.supportPTAndPTZ() ?: false
    }

    /**
     * Reached through the push listener that init registered.
     */
    override fun dispatchPushMsg(pushMsgInfo: PushMsgInfo) {
        mVideoMainDeviceStatusController?.handlePushMsg(pushMsgInfo)
    }

    /**
     * Whether to use the sub-window overload depends on the current entity, not on winIndex. For a
     * device that is not multi-camera, subIndex is ignored.
     */
    fun stopPlay(winIndex: Int, subIndex: Int) {
        if (isMultiDevice()) {
            mPlayManagerProxy.stopSingle(winIndex, subIndex, true)
        } else {
            mPlayManagerProxy.stopSingle(winIndex, true)
        }
    }

    fun stopPlayVideo() {
        currentDevicePlayEntity?.let {
            mPlayManagerProxy.stopSingle(it.winIndex, true)
        }
    }

    //停止播放前的操作
    fun handleStopVideo(winIndex: Int, isToast: Boolean? = false) {
        // Ends talk, audio and recording on the window, each only if the player reports it active,
        // so calling this on an idle window does nothing.
        if (playManager.isTalking(winIndex)) {
            playManager.stopTalk(winIndex)
            // isToast is a nullable Boolean compared with true, so both null and false suppress
            // the tip.
            if (isToast == true) {
                viewModelScope.launch {
                    mTipState.emit("对讲结束")
                }
            }
        }
        if (playManager.isOpenAudio(winIndex)) {
            playManager.closeAudio(winIndex)
        }
        if (playManager.isRecording(winIndex)) {
            // The false argument is passed on to the capture controller together with the window
            // index.
            playLiveCaptureRecordController?.stopRecord(winIndex, false)
        }

    }

    /**
     * Makes the entity current, then rebuilds every window's camera and selects and pages to the
     * new window.
     */
    fun playLiveAction(playEntity: DevicePlayEntity) {
        currentDevicePlayEntity = playEntity
        // Stops all playback and reassigns winIndex for every entity. currentSelectWinIndex is
        // only valid after this step.
        addCamerasByDevicePlayEntities()
        mVideoMainDeviceStatusController?.updateDeviceSleepStatus()
        mPlayManagerProxy.setSelectWindow(currentSelectWinIndex)
        //切换到当前窗口所在的页
        mPlayManagerProxy.switchToPage(currentSelectWinIndex)
    }

    /**
     * 处理回看=》直播的逻辑
     */
    fun playByRecordToLive() {
        // Reads the current entity on the IO dispatcher, then runs the DevicePlayEntity overload
        // on the main thread. Errors go to exceptionHandler.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val playEntity = getCurrentDevicePlayEntity()
            if (playEntity != null) {
                withContext(Dispatchers.Main) {
                    playByRecordToLive(playEntity)
                }
            }
        }
    }

    private fun initDevicePlayEntities(chooseDevChannel: String): MutableList<DevicePlayEntity> {
        val initList = mutableListOf<DevicePlayEntity>()
        // The HONG_DUN_SWITCH_KEY cache flag defaults to false when it was never saved.
        val hasHongDunSwitch = DHCacheHelper.get("HONG_DUN_SWITCH_KEY", false)  // 鸿盾开关

        val isHongDunDevice =
            hasHongDunSwitch && DeviceAbilityHelper.supportHongDun(currentAbility) // 打开了鸿盾开关并 且支援持鸿盾
        // The HongDun device list is used only when the cached flag is on and currentAbility
        // supports HongDun. Otherwise every video device is loaded.
        val deviceEntities =
            if (hasHongDunSwitch && isHongDunDevice) {
                SMBProviderManager.homeProvider.getAllHongDunDevices()
            } else {
                SMBProviderManager.homeProvider.getAllVideoDevices()
            }
        DHTraceLogger.debug("initDevicePlayEntities chooseDevChannel:$chooseDevChannel,size:${deviceEntities.size}")
        deviceEntities.forEach { deviceEntity ->
            if (deviceEntity.isDoubleCamera()) {

                val devicePlayEntity: DevicePlayEntity?

                // 找到鸿盾设备的可见光转动镜头
                val hongDunPtzChannel =
                    deviceEntity.deviceChannels.firstOrNull { deviceChannel ->
                        DeviceAbilityHelper.supportPTAndPTZ(deviceChannel.channelAbility)
                    }

                // A double-camera device without a PT or PTZ channel adds no entity at all.
                // return@forEach moves on to the next device.
                if (hongDunPtzChannel == null) {
                    DHTraceLogger.debug("initDevicePlayEntities === 没有找到转动镜头")
                    return@forEach
                }

                // 鸿盾视频分组里显示转动镜头的视频数据
                // 找到鸿盾设备的另一个镜头，与转动镜头一起放入播放数据
                val hongDunThermalImagingChannel =
                    deviceEntity.deviceChannels.firstOrNull { deviceChannel ->
                        deviceChannel != hongDunPtzChannel
                    }

                // The second channel is the first one that is not the PTZ channel. It is null when
                // the device has only that one channel.
                devicePlayEntity = DevicePlayEntity(deviceEntity, hongDunPtzChannel,
                    hongDunThermalImagingChannel)

                initList.add(devicePlayEntity)

                // The match key is serial, a literal dollar sign, then the channel id. For serial
                // ABC and channel 0, chooseDevChannel must be ABC$0.
                if (chooseDevChannel == "${deviceEntity.getSn()}$${hongDunPtzChannel.channelId}") {
                    currentDevicePlayEntity = devicePlayEntity
                    // The chosen entity first gets the group id "-1", then the orgId of each of
                    // its channel's orgs with orgExtType 21. Orgs with a null orgId are skipped.
                    currentDevicePlayEntity?.groupId?.add("-1")
                    // 类型为 21 的组织为设备分组
                    val devChannelOrg =
                        hongDunPtzChannel.orgs.filter { org ->
                            org.orgExtType == 21
                        }
                    devChannelOrg.forEach { org ->
                        currentDevicePlayEntity?.groupId?.add(org.orgId ?: return@forEach)
                    }
                    DHTraceLogger.debug("找到转动镜头 sn:${currentDevicePlayEntity?.deviceId},winIndex:${currentDevicePlayEntity?.winIndex}")
                }

                // 设置智安的轴助属性
                if (deviceEntity.accessSource == AccessSource.smartPss) {
                    // For devices whose accessSource is smartPss, fixed ability strings replace
                    // those on the device and its PTZ channel. This happens after the entity was
                    // created.
                    deviceEntity.ability = "PTZ,AudioTalk"
                    hongDunPtzChannel.channelAbility = "PTZ,AudioTalkV1"
                }
            } else {
                // Each channel of a device that is not double-camera becomes its own entity, and a
                // later match on chooseDevChannel overrides an earlier one.
                deviceEntity.deviceChannels.forEach { deviceChannel ->

                    val devicePlayEntity = DevicePlayEntity(deviceEntity, deviceChannel)
                    initList.add(devicePlayEntity)
                    if (chooseDevChannel == "${deviceEntity.getSn()}$${deviceChannel.channelId}") {
                        currentDevicePlayEntity = devicePlayEntity
                        currentDevicePlayEntity?.groupId?.add("-1")
                        val devChannelOrg =
                            deviceChannel.orgs.filter { org ->
                                org.orgExtType == 21
                            }
                        devChannelOrg.forEach { org ->
                            currentDevicePlayEntity?.groupId?.add(org.orgId ?: return@forEach)
                        }
                        DHTraceLogger.debug("找到设备 sn:${currentDevicePlayEntity?.deviceId},winIndex:${currentDevicePlayEntity?.winIndex}")
                    }
                    // 设置智安的轴助属性
                    if (deviceEntity.accessSource == AccessSource.smartPss) {
                        deviceEntity.ability = "PTZ,AudioTalk"
                        deviceChannel.channelAbility = "PTZ,AudioTalkV1"
                    }
                }
            }
        }

        // 过滤分组
        var retList = mutableListOf<DevicePlayEntity>()
        // Filters by group only for a non-empty groupId other than "-1". For example, "5" keeps
        // only the entities whose groupId list contains "5".
        if (groupId.isNotEmpty() && groupId != "-1") {
            retList = initList.filter { devicePlayEntity ->
                devicePlayEntity.groupId.contains(groupId)
            }.toMutableList()
        }
        // A non-empty multiFilterDevicePlayEntities replaces the group result entirely, matching
        // on device id and on the channel id converted to a string.
        if (SMBPlayUtil.multiFilterDevicePlayEntities.isNotEmpty()) {
            retList = initList.filter { devicePlayEntity ->
                SMBPlayUtil.multiFilterDevicePlayEntities.any {
                    it.deviceId == devicePlayEntity.deviceId && devicePlayEntity.currentChannel.id == it.channelId.toString()
                }
            }.toMutableList()
        }
        // An empty filtered result falls back to the full list. A group that matches nothing still
        // shows every device.
        if (retList.isNotEmpty()) {
            return retList.toMutableList()
        }
        return initList
    }

    private fun addCamerasByDevicePlayEntities() {
        DHTraceLogger.debug("SMBPlay","addCamerasByDevicePlayEntities size = ${devicePlayEntities.size}")
        // 关闭所有视频播放
        mPlayManagerProxy.stopAll()
        if (devicePlayEntities.isNotEmpty()) {
            playCamerasList = ArrayList()
            devicePlayEntities.forEachIndexed { index, it ->
                if (!it.supportVQS || it.currentChannel.resolutions.isEmpty()) {
                    it.mockStreamTypeToResolution()
                }
                // Prefers the saved resolution with the same streamType and imageSize, and
                // otherwise takes the channel's last resolution. It relies on resolutions being
                // non-empty at this point.
                val rsToPlay =
                    SMBProviderManager.playProvider.getSavedResolution(it.deviceEntity, it.currentChannel)?.let { savedRs ->
                            it.currentChannel.resolutions.firstOrNull { item -> item.streamType == savedRs.streamType && item.imageSize == savedRs.imageSize }
                                ?: it.currentChannel.resolutions.last()
                        } ?: it.currentChannel.resolutions.last()
                it.currentResolution = rsToPlay
                // The !! throws when the converter returns null, which ends the rebuild for the
                // remaining entities.
                val camera = SMBPlayUtil.convertDevicePlayEntity2RTCamera(it, "video_play")!!
                if (it.isMultiCameraDevice) {
                    // Multi-camera entities also get a child camera built with the third argument
                    // set to true, and the window controller handles the multi-window mode.
                    camera.childCamera = SMBPlayUtil.convertDevicePlayEntity2RTCamera(it, "video_play", true)
                    mVideoMainPlayWindowController?.handleMultiMode(camera)
                }
                mVideoMainPlayWindowController?.handleDeviceAutoPlay(camera,it)
                playCamerasList.add(camera)
                // Ties the entity to its list position. getDevicePlayEntityByWinIndex,
                // setCurrentDevicePlayEntity and enterSleepMode rely on this.
                it.winIndex = index
            }
            if (playCamerasList.isNotEmpty()) {
                // All cameras are handed to the proxy in one call, in list order.
                mPlayManagerProxy.addCameras(playCamerasList)
            } else {
                DHTraceLogger.debug("addCamerasByDevicePlayEntities cameras is empty")
            }
        } else {
            // 显示空窗态
            mPlayManagerProxy.removeAllCamera()
        }
        // 需要在切换播放视频时隐藏掉空窗态
        val emptyView = mPlayManagerProxy.getCustomView(
            0,
            CustomViewType.IN_PLAY_WINDOW,
            "player_empty_list"
        ) ?: return
        // The empty-list view shows only when there are no entities, and hides whenever cameras
        // were added.
        if (devicePlayEntities.isEmpty()) {
            emptyView.show()
        } else {
            emptyView.hide()
        }
    }

    // 更新标题和切换设备按钮
    fun setTitle() {
        // NVR and MULTI_DOOR devices are titled by channel name, other devices by device name. A
        // missing entity or name gives an empty title.
        val title = if (currentDevicePlayEntity?.deviceEntity?.getDeviceType() != DeviceType.NVR && currentDevicePlayEntity?.deviceEntity?.getDeviceType() != DeviceType.MULTI_DOOR) {
                currentDevicePlayEntity?.deviceEntity?.name
            } else {
                currentDevicePlayEntity?.channelName
            }
        viewModelScope.launch {
            setTitle(title.orEmpty())
        }
    }

    /**
     * 调整播放窗口大小
     */
    fun adjustPlayWindow(playWindow: PlayWindow, rootView: ViewGroup) {
        mVideoMainController?.adjustPlayWindow(playWindow, rootView)
    }

    /**
     * 改变播放窗口模式
     */
    fun changePlayWindowMode(playWindow: PlayWindow, playWindowContainer: ConstraintLayout) {
        mVideoMainController?.changePlayWindowMode(playWindow, playWindowContainer)
    }

    /**
     * 自定义View Setup
     */
    private fun setupCustomView(activity: Context) {
        // The generator is registered first so that the proxy can build each key added below.
        // getCustomView later finds these views by the same keys.
        playManager.addCustomViewGenerator(VideoPlayViewModelCustomViewGenerator(activity, this))
        playManager.addCustomView(
            CustomViewType.IN_SURFACE_WINDOW,
            "player_failed"
        )
        playManager.addCustomView(
            CustomViewType.IN_CELL_WINDOW,
            "player_offline"
        )
        playManager.addCustomView(
            CustomViewType.IN_PLAY_WINDOW, "player_snap_and_record_2"
        )
        playManager.addCustomView(
            CustomViewType.IN_CELL_WINDOW, "player_private_mode"
        )
        playManager.addCustomView(
            CustomViewType.IN_CELL_WINDOW,
            "player_permission_error"
        )
        playManager.addCustomView(
            CustomViewType.IN_PLAY_WINDOW, "player_empty_list"
        )
        playManager.addCustomView(
            CustomViewType.IN_SURFACE_WINDOW, "player_loading"
        )
        playManager.addCustomView(
            CustomViewType.IN_PLAY_WINDOW, "player_ptz"
        )

        playManager.addCustomView(
            CustomViewType.IN_PLAY_WINDOW, "player_record_vertical"
        )

        playManager.addCustomView(
            CustomViewType.IN_CELL_WINDOW, "player_no_record"
        )
        playManager.addCustomView(
            CustomViewType.IN_CELL_WINDOW, "player_replay_record"
        )

        playManager.addCustomView(
            CustomViewType.IN_SURFACE_WINDOW, "player_sleep_mode"
        )

        playManager.addCustomView(
            CustomViewType.IN_SURFACE_WINDOW, "player_ptz_position"
        )

        playManager.addCustomView(
            CustomViewType.IN_SURFACE_WINDOW, "custom_view_player_channel_info"
        )

        playManager.addCustomView(
            CustomViewType.IN_SURFACE_WINDOW, "player_sub_no_record"
        )
    }

    /**
     * Negative indices are ignored. An index at or above the list size throws
     * IndexOutOfBoundsException. This only changes the field and does not restart playback.
     */
    fun setCurrentDevicePlayEntity(index: Int) {
        if (index >= 0) {
            currentDevicePlayEntity = devicePlayEntities[index]
            DHTraceLogger.debug("setCurrentDevicePlayEntity sn:${currentDevicePlayEntity?.deviceId},winIndex:${currentDevicePlayEntity?.winIndex}")
        }
    }

    /**
     * The JvmName avoids a JVM clash with the getter generated for the currentDevicePlayEntity
     * property.
     */
    @JvmName("currentDevicePlayEntityOrNull")
    fun getCurrentDevicePlayEntity() = currentDevicePlayEntity

    /**
     * 支持翻页
     */
    fun setPageChangeEnable(playType: PlayType) {
        // Only PlayType.Live allows swiping between pages, and the stored flag mirrors what the
        // player was told.
        getPlayManager().setFlingToChangePageEnable(playType == PlayType.Live)
        mFlingChangePageEnable = playType == PlayType.Live
    }

    fun setDevShareUI() {
        // SmartPSS、共享设备、门禁及出入口设备不显示分享图标
        if (currentDevicePlayEntity?.deviceEntity?.accessSource == AccessSource.smartPss
            || currentDevicePlayEntity?.deviceEntity?.accessSource == AccessSource.shareDevice
            || currentDevicePlayEntity?.deviceEntity?.devType == DevType.door
            || currentDevicePlayEntity?.deviceEntity?.devType == DevType.entrance
        ) {
            // Hidden for the smartPss and shareDevice access sources and for door and entrance
            // device types. Any other case, including no current entity, shows the icon.
            viewModelScope.launch {
                mShareIconFlow.emit(false)
            }
        } else {
            viewModelScope.launch {
                mShareIconFlow.emit(true)
            }
        }
    }

    fun emitBinoCulatReslutionFlow(result: ResolutionEntity) {
        viewModelScope.launch {
            mResolutionModeFlow.emit(result)
        }
    }

    fun emitLayerUIAnimationFlow(position: Int) {
        DHTraceLogger.debug("emitLayerUIAnimationFlow playStatus:${currentDevicePlayEntity?.btnPlayStatus}")
        // When the gate is off, the position is only logged and nothing is emitted.
        if (mEnableShowLayerUI) {
            viewModelScope.launch {
                mLiveLayerAnimationFlow.emit(position)
            }
        } else
            DHTraceLogger.debug("emitLayerUIAnimationFlow 不需要控制浮层显隐")
    }

    fun emitPTZEdgeFlow(direction: String) {
        viewModelScope.launch {
            mPtzEdgeFlow.emit(direction)
        }
    }

    /**
     * Despite the PTZ edge name, the list goes to ivsInfoPrivateFlow and is replayed to
     * ivsInfoFlow collectors.
     */
    fun emitPTZEdgeLandscapeFlow(result: List<Int>) {
        viewModelScope.launch {
            ivsInfoPrivateFlow.emit(result)
        }
    }

    fun emitVoiceButtonFlow(result: Boolean) {
        viewModelScope.launch {
            mVoiceFlow.emit(result)
        }
    }

    /**
     * 接收直播播放状态flow
     */
    fun emitPlayStatusFlow(playStatusType: PlayStatusType) {
        viewModelScope.launch {
            mPlayStatusFlow.emit(playStatusType)
        }
    }

    /**
     * 网格变化的flow
     */
    fun emitIndicatorFlow(value: Pair<Int, Int>) {
        // Writes to a StateFlow, so a pair equal to the current value is not delivered again.
        viewModelScope.launch {
            mIndicatorFlow.emit(value)
        }
    }

    fun emitPageChangeFlow(devicePlayEntity: DevicePlayEntity) {
        viewModelScope.launch {
            // Launched so callers need not be in a coroutine. The suspending emitPageChange does
            // the work.
            emitPageChange(devicePlayEntity)
        }
    }

    /**更新播放源的flow*/
    fun emitUpdatePlayTypeFlowFlow(type: PlayType) {
        viewModelScope.launch {
            mUpdatePlayTypeFlow.emit(type)
        }
    }

    /**是否显示录制view*/
    fun emitRecordPlayControlFlow(show: Boolean) {
        viewModelScope.launch {
            mRecordPlayControlFlow.emit(show)
        }
    }

    fun emitMoveEventFlow(eventBean: MoveEventBean) {
        viewModelScope.launch {
            mMoveEventFlow.emit(eventBean)
        }
    }

    fun emitTalkStatusFlowFlow(action: VideoPlayAction) {
        viewModelScope.launch {
            mTalkStatusFlow.emit(action)
        }
    }

    fun emitLoadingProgressPrivateFlow(progress: String?) {
        viewModelScope.launch {
            mLoadingProgressFlow.emit(progress)
        }
    }

    fun emitHandLoadingFlow(loading: Boolean) {
        viewModelScope.launch {
            mHandLoadingFlow.emit(loading)
        }
    }

    // Helpers that push values into the view model's shared and state flows on the view model scope.

    fun emitPlayBackProgressFlow(value: Int) {
        // The emit helpers below each launch on viewModelScope, so callers never suspend. Order
        // between two quick calls follows the order in which their coroutines start.
        viewModelScope.launch {
            mPlayBackProgressFlow.emit(value)
        }
    }

    fun emitPBTimeLineFlow(value: Long) {
        viewModelScope.launch {
            mTimeCallBack.emit(value)
        }
    }

    fun emitPlayBackLandscapeBarFlow(value: RecordFlowParams) {
        viewModelScope.launch {
            mPlayBackLandscapeBarFlow.emit(value)
        }
    }

    fun emitSubBitrateFlowFlow(value: String) {
        // Bitrate writes go to StateFlows, so only the latest text survives when several arrive
        // quickly.
        viewModelScope.launch {
            mSubBitrateFlow.emit(value)
        }
    }

    fun emitMainBitrateFlowFlow(value: String) {
        viewModelScope.launch {
            mMainBitrateFlow.emit(value)
        }
    }

    fun emitDeviceStatusFlow(value: String) {
        viewModelScope.launch {
            mDeviceStatusFlow.emit(value)
        }
    }

    fun emitSpeedStatusFlow(entity: DevicePlayEntity) {
        viewModelScope.launch {
            mSpeedStatusFlow.emit(entity)
        }
    }

    fun emitBtnRecordPlayStatusFlow(entity: DevicePlayEntity) {
        viewModelScope.launch {
            mBtnRecordPlayStatusFlow.emit(entity)
        }
    }

    fun emitCloseActivityFlow(close: Boolean, type: DevicePlayerStatus) {
        viewModelScope.launch {
            // Packs the two arguments into one Pair for collectors of uiCloseActivityFlow.
            mCloseActivityFlow.emit(Pair(close, type))
        }
    }

    fun emitMultiPlayModeFlow(value: String) {
        viewModelScope.launch {
            mMultiPlayModeFlow.emit(value)
        }
    }

    fun emitUpdateBottomBarItemPrivateFlow(value: Pair<Int, MultiWindowBottomMenuItem>) {
        viewModelScope.launch {
            // Position and item together let the bar rebuild a single slot.
            mUpdateBottomBarItemFlow.emit(value)
        }
    }

    fun emitMenuItemListPrivateFlow(value: List<MultiWindowBottomMenuItem>) {
        viewModelScope.launch {
            // Replayed to late subscribers, unlike the single-item update above.
            mMenuItemListFlow.emit(value)
        }
    }

    fun emitLandscapeRecordToLiveFlow(value: Boolean) {
        viewModelScope.launch {
            mLandscapeRecordToLiveFlow.emit(value)
        }
    }

    internal fun emitInvisibleLiveLayerUIFlow(inVisible: Boolean) {
        viewModelScope.launch {
            mLiveLayerUIInVisibleFlow.emit(inVisible)
        }
    }

    fun emitLandscapeRecordTimeLineFlow(value: Boolean) {
        viewModelScope.launch {
            mLandscapeRecordTimeLineFlow.emit(value)
        }
    }

    fun emitDownloadTaskListFlow(value: Boolean) {
        viewModelScope.launch {
            mDownloadTaskListFlow.emit(value)
        }
    }

    fun emitDownLoadRecordListFlow(value: Boolean) {
        viewModelScope.launch {
            mDownLoadRecordListFlow.emit(value)
        }
    }

    fun emitRecordCuteFlow(value: Boolean) {
        viewModelScope.launch {
            mRecordCuteFlow.emit(value)
        }
    }

    // Shared flows that carry UI events from the view model, and the functions that emit into them.
    // Flows with replay = 1 hand their last value to collectors that subscribe later.

    fun emitVideoUIFunctionFlow(uiFunction: VideoFunctionViewModel.VideoUIFunction){
        viewModelScope.launch {
            mVideoUIFunctionFlow.emit(uiFunction)
        }
    }

    fun emitControlPTZResetFlow(req: GetDeviceStatusReq) {
        // The PTZ reset, white light and alarm requests each go to a replay-one flow, so a
        // collector that starts later still sees the last request.
        viewModelScope.launch {
            mControlPTZResetFlow.emit(req)
        }
    }

    fun emitWhiteLightFlow(req: GetDeviceStatusReq) {
        viewModelScope.launch {
            mWhiteLightFlow.emit(req)
        }
    }

    fun emitAlarmFlow(req: GetDeviceStatusReq) {
        viewModelScope.launch {
            mAlarmFlow.emit(req)
        }
    }

    fun emitNoRecordFlow(value: Boolean) {
        viewModelScope.launch {
            mNoRecordFlow.emit(value)
        }
    }

    fun emitRecordPlayOverFlow(value: Boolean) {
        viewModelScope.launch {
            mPlayOverFlow.emit(value)
        }
    }

    fun emitPortraitFlow(value: Boolean) {
        viewModelScope.launch {
            mPortraitFlow.emit(value)
        }
    }

    fun emitAutoRecordTabFlow(value: Boolean) {
        // Stored for replay, so the auto-record tab state survives a view being recreated.
        viewModelScope.launch {
            mAutoRecordTabFlow.emit(value)
        }
    }

    fun emitTipState(tip: String) {
        viewModelScope.launch {
            mTipState.emit(tip)
        }
    }

    //初始化能力集合
    fun emitLampSireStatus(dataBean: GetDeviceEnableStatusResp.DataBean) {
        // The data goes to uiRefreshAbilityListFlow, where collectors refresh the ability list.
        viewModelScope.launch {
            mRefreshAbilityListFlow.emit(dataBean)
        }
    }

    fun emitShowDurationStopDialog(show: Boolean) {
        viewModelScope.launch {
            mShowDurationStopFlow.emit(show)
        }
    }

    /**
     * 开关警戒（警笛），警戒倒计时结束时以 open = false 关闭
     */
    fun sirenOnOffV2(devicePlayEntity: DevicePlayEntity, open: Boolean) {
        // Runs on the IO dispatcher with exceptionHandler. If the controller call throws, isAlarm
        // keeps its old value.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // The timestamp uses the device's default time zone and locale in the yyyy-MM-dd
            // HH:mm:ss pattern.
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            // A missing device or channel id is sent as an empty string rather than skipping the
            // call.
            val deviceId = devicePlayEntity.deviceId ?: ""
            val channelId = devicePlayEntity.channelId ?: ""
            if (open) {
                playLiveAbilityController?.setDeviceSirenStart(deviceId, channelId, time, false, devicePlayEntity.isMultiCameraDevice)
            } else {
                playLiveAbilityController?.setDeviceSirenStop(deviceId, channelId, time, false, devicePlayEntity.isMultiCameraDevice)
            }
            devicePlayEntity.isAlarm = open
        }
    }

    /**
     * SD 卡检测弹框关闭：设备 id 与是否勾选了当天不再提醒
     */
    val mDeviceFixCallDismissFlow = MutableSharedFlow<Pair<String, Boolean>>()

    /**
     * 批量查询的版本结果里只取本设备那条发出；结果为空或没有本设备时不发
     */
    suspend fun emitDeviceVersionFlow(deviceId: String, resp: BatchSearchDeviceVersionResp?) {
        // Nothing is emitted when resp, data or the list is null.
        resp?.data?.deviceVersionList?.firstOrNull { it.deviceId == deviceId }?.let {
            mDeviceVersionFlow.emit(it)
        }
    }

    //获取播放器
    fun getPlayManager(): PlayManagerProxy {
        return playManager
    }

    fun getWindowCellMode(): CellWindowMode {
        return mLastCellWindowMode
    }

    /**
     * False when there is no current entity.
     */
    fun isMultiDevice(): Boolean {
        return currentDevicePlayEntity?.isMultiCameraDevice ?: false
    }

    fun startShowGuide(type: Int) {
        // Launched on viewModelScope, while finishShowGuide below runs at once on the caller's
        // thread.
        viewModelScope.launch {
            mVideoMainController?.let {
                it.startShowGuide(type)
            }
        }
    }

    fun finishShowGuide() {
        mVideoMainController?.let {
            it.finishShowGuide()
        }
    }

    /**
     * These three suspend functions pass reset, autoFlag and the top and bottom view lists
     * straight to the vertical controller, and do nothing while it is null.
     */
    suspend fun countStartEnterTimeLive(reset: Boolean = false, autoFlag: Boolean = false, topView: ArrayList<View>, bottomView: ArrayList<View>) {
        mVideoMainController?.let {
            it.countStartLiveEnterTime(reset, autoFlag, topView, bottomView)
        }
    }

    suspend fun countStartEnterTimeRecord(reset: Boolean = false, autoFlag: Boolean = false, topView: ArrayList<View>, bottomView: ArrayList<View>) {
        mVideoMainController?.let {
            it.countStartRecordEnterTime(reset, autoFlag, topView, bottomView)
        }
    }

    suspend fun countStartRecordSeekBarEnterTime(
        reset: Boolean = false, autoFlag: Boolean = false, topView: ArrayList<View>, bottomView: ArrayList<View>
    ) {
        mVideoMainController?.let {
            it.countStartRecordSeekBarEnterTime(reset, autoFlag, topView, bottomView)
        }
    }

    //打开或者关闭音频
    fun operateAudio(position: Int = 0, isOperateAudioOpen: Boolean, showToast: Boolean = true) {
        // Does nothing without a current entity. Otherwise it updates the entity's audio flag,
        // saves it on success and refreshes the buttons.
        currentDevicePlayEntity?.let {
            var result = false
            if (isOperateAudioOpen) {
                // A null controller counts as failure.
                result = mVideoMainController?.operateAudio(it, true) ?: false
            } else {
                result = mVideoMainController?.operateAudio(it, false) ?: false
            }
            DHTraceLogger.debug("SMBPlay", "operateAudio isOperateAudioOpen:$isOperateAudioOpen,result:$result")
            //操作成功才去刷新
            if (result) {
                // On success the flag is read back from the player for the selected window instead
                // of trusting the request, then saved under the prefix built from device id,
                // channel id and "audioStatus".
                val isAudioOpen = playManager.isOpenAudio(currentSelectWinIndex)
                it.isOperateAudioOpened = isAudioOpen
                DHTraceLogger.debug("SMBPlay", "operateAudio success it.isOperateAudioOpened:${it.isOperateAudioOpened}")
                //保存状态
                DHCacheHelper.set(AppCommonUtils.getLiveSavePrefix(currentDevicePlayEntity?.deviceId, currentDevicePlayEntity?.channelId, "audioStatus"), it.isOperateAudioOpened)
            } else {
                // On failure the flag is set to the opposite of the request. A failed open leaves
                // it false and a failed close leaves it true.
                it.isOperateAudioOpened = !isOperateAudioOpen
            }
            viewModelScope.launch {
                // Only landscape rebuilds the AUDIO item at the caller's position. Portrait relies
                // on the voice button flow alone.
                if (isLandScape) {
                    var item = currentDevicePlayEntity?.let {
                        playLiveToolBarFixController?.generateToolBarMenuItem(MultiWindowBottomBarItemKey.AUDIO, devicePlayEntity = it)
                    }
                    if (item != null) mUpdateBottomBarItemFlow.emit(Pair(position, item))
                }
                // This runs in portrait and landscape alike and passes the stored flag, so the
                // button matches the audio state kept on the entity.
                emitVoiceButtonFlow(it.isOperateAudioOpened)
            }
        }
    }

    /**
     * The record entry points pass their arguments unchanged to the record controller and do
     * nothing while it is null.
     */
    fun handlePlayRecordCloud(needBeginTime: Int, videoRecordList: MutableList<VideoRecordBean>, specifiedMode: CellWindowMode? = null, play: Boolean ?) {
        mRecordMainController?.handlePlayRecordCloud(needBeginTime, videoRecordList, specifiedMode, play)
    }

    fun handlePlayRecordLocal(needBeginTime: Int, videoRecordList: MutableList<VideoRecordBean>, specifiedMode: CellWindowMode? = null, play: Boolean ?) {
        mRecordMainController?.handlePlayRecordLocal(needBeginTime, videoRecordList, specifiedMode, play)
    }

    fun handlePlayAlarmMessage(needBeginTime: Int, isCloud: Boolean, videoRecordList: MutableList<VideoRecordBean>, specifiedMode: CellWindowMode? = null) {
        mRecordMainController?.handlePlayAlarmMessage(needBeginTime, isCloud, videoRecordList, specifiedMode)
    }

    /**
     * 发送消息同步请求
     * @param landscapeRefresh 是否横屏刷新
     */
    fun handleMessageSyncBean(landscapeRefresh: Boolean) {
        // Runs the landscape controller's sync request on the IO dispatcher, so the caller does
        // not block.
        viewModelScope.launch (Dispatchers.IO){
            mVideoMainLSController?.emitMessageSyncReqFlow(landscapeRefresh)
        }
    }

    fun handleQueryAlarmMessage(
        messageEntity: MessageBean,
        isAutoRecordTab: Boolean?,
        callBack: () -> Unit
    ) {
        // The query runs on the IO dispatcher and errors go to exceptionHandler. The callback is
        // passed through to the record controller.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler){
            mRecordMainController?.handleQueryAlarmMessage(messageEntity, isAutoRecordTab, callBack)
        }
    }

    /**
     * 是否有播放绑定小程序逻辑
     */
    fun handBindMiniProgram(context: Context, callback: ()-> Unit) {
        // Without a current entity, neither the bind screen opens nor the callback runs.
        val selDevicePlayEntity = getCurrentDevicePlayEntity()
        if(selDevicePlayEntity != null) {
            // The bind flow opens only when supportCallApp passes for the entity's isSuper value
            // and weChatAppletStatus equals 1. Otherwise the callback runs at once.
            if (selDevicePlayEntity.supportCallApp(selDevicePlayEntity.isSuper) && selDevicePlayEntity.deviceEntity.weChatAppletStatus == 1) {
                JumpNextViewHelper.bindMiniProgram(context, selDevicePlayEntity.deviceId) { callback() }
            } else {
                callback()
            }
        }
    }

    fun updatePlayLiveToolbar(devicePlayEntity: DevicePlayEntity?) {
        playLiveToolBarFixController?.updatePlayLiveToolbar(devicePlayEntity)
    }

    fun showResolutionSelectDialog() {
        playLiveToolBarFixController?.showResolutionSelectDialog()
    }
    fun menuItemClick(context: Context, pos: Int, menuBean: MultiWindowBottomMenuItem) {
        playLiveToolBarFixController?.menuItemClick(context, pos, menuBean)
    }

    /**
     * Polls isStreamPlayed every 100 ms, at most 15 times, then clicks on the main thread whether
     * or not the stream started. A stream that starts after 320 ms ends the wait on the fourth
     * poll.
     */
    fun menuItemClickWithTrigger(context: Context, pos: Int, menuBean: MultiWindowBottomMenuItem) {
        viewModelScope.launch (Dispatchers.IO) {
            var waitCount = 0
            var playing = isStreamPlayed
            DHTraceLogger.debug("118625 00 playing:$playing")
            while (!playing && waitCount < 15) {
                delay(100)
                waitCount += 1
                playing = isStreamPlayed
                DHTraceLogger.debug("118625 11 playing:$playing")
            }

            withContext(Dispatchers.Main) {
                menuItemClick(context, pos, menuBean)
            }
        }
    }

    fun updateBottomItemBar(toolBarItem: MultiWindowBottomBarItemKey) {
        playLiveToolBarFixController?.updateBottomItemBar(toolBarItem)
    }

    /**
     * 播放录像
     */
    fun playRecord(camera: Camera, win: CellWindowMode? = null) {
        // Logs the whole camera as JSON before starting playback.
        logLongMessage(
            "VideoPlayFragmentModel",
            "camera:${Gson().toJson(camera)}"
        )
        // The multi-window mode is applied before the camera is added.
        mVideoMainPlayWindowController?.handleMultiMode(camera)
        // Main.immediate runs the block without waiting for dispatch when the caller is already on
        // the main thread. The current window's live stream is stopped, then the record camera is
        // added at the same winIndex.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            getCurrentDevicePlayEntity()?.let { simpleDevice ->
                DHTraceLogger.debug("playRecord === winIndex:${simpleDevice.winIndex}")
                // 停止播放直播
                stopPlayVideo()

                // 远程回放
                playManager.addCamera(simpleDevice.winIndex, camera)
            }
        }
    }

    // 录像暂停播放
    fun playBackStopOrStart() {
        // Playback controls go to the record controller, and they do nothing while it is null.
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
        // The entity is emitted to uiLandAlarmFlow for the landscape alarm view.
        viewModelScope.launch {
            mLandAlarmFlow.emit(playInfoBean)
        }
    }

    // 远程回放进度条拖动
    fun seekByProgress(curTime: Int, seekSec: Int) {
        // Converts the record's start time from milliseconds to seconds and adds seekSec. A start
        // of 3 600 000 ms with seekSec 30 seeks to 3630.
        val time = playingRecord?.startTime?.time.let { it?.div(1000) }.toInt()
        if (time != null) {
            seekByTime(curTime, time + seekSec)
        }
    }

    // 关闭云台
    fun closePtz() {
        currentDevicePlayEntity?.let {
            // Passes position -1 when the PTZ item is not in the bar.
            val position = playLiveToolBarFixController?.getPositionByMenuItemKey(MultiWindowBottomBarItemKey.PTZ)?: -1
            playLiveToolBarFixController?.operatePTZ(it, position)
        }
    }

    fun handleProgress() {
        viewModelScope.launch {
            mProgressFlow.emit(true)
        }
    }

    /**
     * Suspends until the replayed state is stored, so the next collector sees it.
     */
    suspend fun showLoading() {
        mLoadingShowFlow.emit(true)
    }

    suspend fun hideLoading() {
        mLoadingShowFlow.emit(false)
    }

    /**
     * False when there is no current entity, since a null compared with false or true is never
     * equal.
     */
    private fun canPreview(): Boolean {
        return currentDevicePlayEntity?.isPrivacyMode == false &&
                currentDevicePlayEntity?.isOnlineMode == true
    }

    // ---------------------------
    // Play
    // ---------------------------
    fun playSingle() {
        // Throws when there is no current entity.
        currentDevicePlayEntity!!.let {
            playManager.playSingle(it.winIndex)
        }
    }

    fun onResume() {
        // Live streams are started again with playSingle. Record playback is resumed at its
        // position.
        if (currentDevicePlayEntity?.playType == PlayType.Live) {
            currentDevicePlayEntity?.let {
                playManager.playSingle(it.winIndex)
            }
        } else {
            currentDevicePlayEntity?.let {
                playManager.resume(it.winIndex)
            }
        }
    }

    // ---------------------------
    // Stop
    // ---------------------------
    fun onStop(showFailed: Boolean = false) {
        // The failed view is shown first, so it stays visible once playback stops.
        if (showFailed) {
            // 停止播放的时候显示一下失败图标
            mVideoMainPlayWindowController?.getPlayFailedView(true)
        }

        // Live stops the stream, record playback only pauses, and talk and recording are stopped
        // in both cases.
        if (currentDevicePlayEntity?.playType == PlayType.Live) {
            stopPlayVideo()
        } else {
            currentDevicePlayEntity?.let {
                playManager.pause(it.winIndex)
            }
        }
        mRecordMainController?.let {
            // 关闭双向语音
            it.stopTalkControl()
            // 停止录像
            it.stopRecordControl()
        }
    }

    fun handleBackPress(back: Boolean) {
        viewModelScope.launch {
            mBackPressFlow.emit(back)
        }
    }

    fun getMorePopStatus():Boolean{
        // True only while the entry at index 0 is expanded. The starting -1 and any other index
        // give false.
        return if(moreMenuExpandStatus==0) {
            true
        }else{
            false
        }
    }
    fun resetGestureScale() {
        val selectWinIndex = currentSelectWinIndex
        DHTraceLogger.debug("getScale=" + playManager.getScale(selectWinIndex))
        val localScale = playManager.getScale(selectWinIndex)
        // Resets when the window is zoomed in or the scale read failed. A scale of 2.0 resets to
        // identity, and 1.0 is left alone.
        if (localScale > 1.0f || localScale == -1.0f) {//-1.0表示失败
            DHTraceLogger.debug("getScale=setIdentity")
            playManager.setIdentity(selectWinIndex)
        }
    }

    fun getGestureScale(): Float {
        return scale
    }

    fun refreshDeviceInfo() {
        // Runs only once after each setJumpStatus, because the flag is cleared before the fetch.
        if (isJumpOtherView) {
            isJumpOtherView = false;
            mVideoMainDeviceStatusController?.getSingleDeviceInfo()
        }
    }

    fun setJumpStatus() {
        isJumpOtherView = true
    }

    /**
     * Delays only for multi-camera entities in syncPlay mode whose window needs a height change.
     */
    fun shouldDelayPop(): Boolean {
        if (getCurrentDevicePlayEntity()?.isMultiCameraDevice == true) {
            val multiPlayMode = getCurrentDevicePlayEntity()?.multiPlayMode
            val syncPlay = MultiPlayMode.syncPlay
            // 同步播放且播放窗口需要调整高度时，延迟弹出
            if ((multiPlayMode == syncPlay) && mVideoMainController?.shouldChangeHeight() == true) {
                return true
            }
        }
        return false
    }

    fun getDirection(direction: Direction?): String {
        // Left, up-left and down-left give "2". Right, up-right and down-right give "3". Up gives
        // "0", down gives "1", and null or any other value gives "10".
        return when (direction) {
            Direction.DIRECTION_LEFT,
            Direction.DIRECTION_UP_LEFT,
            Direction.DIRECTION_DOWN_LEFT
                -> "2"

            Direction.DIRECTION_RIGHT,
            Direction.DIRECTION_UP_RIGHT,
            Direction.DIRECTION_DOWN_RIGHT
                -> "3"

            Direction.DIRECTION_UP
                -> "0"

            Direction.DIRECTION_DOWN
                -> "1"

            else -> "10"
        }
    }

    /**
     * 判断某个分享权限是否存在。
     * 定义：
     * - 不是分享设备（因而也没有分享权限）的时候，认为是有权限的（有权限的一切设置）；
     * - 是分享设备的时候，判断是否包含该权限。
     *
     * @param sharePermissionType 分享权限类型，见 SharePermissionsType
     */
    fun getOneShareAuthorityExist(sharePermissionType: String): Boolean {
        // isShareDevice is null when there is no current entity or no device entity. Only an
        // explicit false grants every permission.
        val isShareDevice: Boolean? =
            getCurrentDevicePlayEntity()?.let {
                if (null != it.deviceEntity) {
                    it.deviceEntity.isShareDevice()
                } else {
                    null
                }
            }
        // 不是分享设备的时候，都是有权限的
        if (false == isShareDevice) {
            return true
        }
        val currentDevicePlayEntity = getCurrentDevicePlayEntity()
        val shareAuthority = currentDevicePlayEntity?.shareAuthority
        // 是分享设备的时候，需要根据分享权限判断权限是否存在
        return true == isShareDevice && null != shareAuthority && shareAuthority.contains(
            sharePermissionType, false
        )
    }

    /**
     * Returns true only when the vertical position is 0 and the current play type is AlarmRecord,
     * LocalRecord or CloudRecord. The two permission checks run but their results are not used.
     */
    fun shouldPlayLive(): Boolean {
        if (mSelectPositionVertical != 0) {
            return false
        }
        val playType = getCurrentDevicePlayEntity()?.playType
        val isRecordPlay =
            (playType == PlayType.AlarmRecord) || (playType == PlayType.LocalRecord) || (playType == PlayType.CloudRecord)
        getOneShareAuthorityExist(SharePermissionsType.Alarm)
        getOneShareAuthorityExist(SharePermissionsType.RecordReplay)

        return isRecordPlay
    }

    fun isPlayBack(): Boolean {
        val selectWinIndex = currentSelectWinIndex
        // Asks the player about the camera in the selected window, which is -1 when there is no
        // current entity.
        return playManager.getCamera(selectWinIndex).isPlayback
    }

    fun isCanDrag(activity: Activity): Boolean {
        val orientation = activity.resources.configuration.orientation
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        // True only for multi-camera entities while the activity is in portrait.
        return isMultiDevice() && !isLandscape
    }

    fun canShowFloatLayer(currentDevicePlayEntity: DevicePlayEntity?): Boolean {
        // Returns true whatever the entity, including null.
        return true
    }

    /** 本页的播放窗口：切换分辨率期间在其上加遮罩 */
    val playWindows = mutableListOf<PlayWindow>()

    /** 查到的录像的时间范围（秒）：最早开始、最晚结束；还没有录像时为 null */
    val rcFindContext: RcFindContext?
        get() = currentRecordList.takeIf { it.isNotEmpty() }?.let { records ->
            RcFindContext(
                records.minOf { it.startTime.time / 1000 }.toInt(),
                records.maxOf { it.endTime.time / 1000 }.toInt()
            )
        }

    /**
     * Holds the range that rcFindContext computes. Records from 10 000 to 20 000 ms and from 15
     * 000 to 40 000 ms give minStartTime 10 and maxEndTime 40.
     */
    class RcFindContext(val minStartTime: Int, val maxEndTime: Int)
}
