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

/**
 * Holds the state for one play screen and publishes it through flows. Each private mutable flow is
 * paired with a read-only view for collectors, so only this class emits on those flows. Flows
 * built with replay = 1 hand their last value to a collector that subscribes late, for example
 * after a configuration change. Flows built without replay or a buffer drop an emission when no
 * collector is subscribed, and emit() suspends until every current collector has taken the value.
 */
class VideoPlayViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {

    /**
     * 播放视频所需要的参数
     */
    private var msgEntity: MessageEntity? = null
    internal var mEnableShowLayerUI: Boolean = true
    private var deviceId: String? = null // 设备id
    private var groupId: String = "" // 组id
    /**
     * Starts empty, so any lookup by selIndex must tolerate a list with no entries.
     */
    private var devicePlayEntities: List<DevicePlayEntity> = ArrayList() // 多设备管理
    private var mFlingChangePageEnable = true // 是否允许上下滑动上下页
    internal var currentDevicePlayEntity: DevicePlayEntity? = null // 保存当前播放的视频
    /**
     * The starting value differs from the initial value of mCellWindowModeFlow (PicInPic). The two
     * are kept separately and are not synchronised at construction.
     */
    private var mLastCellWindowMode: CellWindowMode = CellWindowMode.TopBottom
    internal var playCamerasList: ArrayList<Camera> = arrayListOf() // 主子码流播放的类型
    private var windowModeHasChanged: Boolean = false // 窗口模式是否有修改
    /**
     * 1.0 is normal speed.
     */
    private var playSpeed: Double = 1.0 // 速度
    private var currentAbility: String? = null
    /**
     * Starts at -1, outside the range of list positions, which means no entry is expanded yet.
     */
    private var moreMenuExpandStatus = -1 // 地址列表更多按钮展开状态
    private var moreMenuExpandStatusLandscape = -1 // 地址列表更多按钮展开状态（横屏）
    /**
     * Position in devicePlayEntities. It starts at 0 even while the list is empty.
     */
    private var selIndex: Int = 0 // 记录页面滑动的index
    private var isJumpOtherView: Boolean = false // 是否跳转其他页面
    private var hasCloseUpdateAlert: List<String> = arrayListOf() // 当前设备是否已经关闭了固件升级弹窗
    /**
     * 1F means the picture is not zoomed.
     */
    private var scale: Float = 1F // 放大的比例
    private var isExpand: Boolean = false // 多设备播放是否展开
    /**
     * Atomic because the talk-stop flag can be set and read from different threads or callbacks.
     * Starts false, meaning a stop is not treated as user-initiated unless it is marked so.
     */
    private var stopTalkByUser: AtomicBoolean = AtomicBoolean(false) // 停止对讲是否是用户执行的
    private var isLoadingByUser: Boolean = false // 是否是用户刷新视频流池
    private var fromMultiBack: Boolean = false // 由多设备页面跳转过来
    private var currentRecordList: List<VideoRecordBean> = arrayListOf() // 记录当前的回放列表
    private var playingRecord: VideoRecordBean? = null // 回放列表中正在播放的item
    private var isLandScape: Boolean = false // 当前是否处于横屏状态

    companion object {
        const val HANDLE_KEY_PREFIX = "video_play"
        const val MIN_MAX_20 = 20
        const val MAIN_WINDOW_INDEX = 0
        const val SUB_WINDOW_INDEX = 1
        /**
         * This is negative, so it never collides with MAIN_WINDOW_INDEX (0) or SUB_WINDOW_INDEX
         * (1) when a value names both windows at once.
         */
        const val MAIN_AND_SUB = -1
    }

    /**
     * controller
     */
    private var mVideoMainController: VideoMainVerticalController? = null
    private var mRecordMainController: RecordMainController? = null
    private var mMessageMainController: MessageMainController? = null
    private var mVideoMainLSController: VideoMainLandScapeController? = null
    private var mVideoMainDeviceStatusController: VideoMainDeviceStatusController? = null
    private var mVideoMainPlayWindowController: VideoMainPlayWindowController? = null

    private var playLiveAbilityController: PlayLiveAbilityController? = null
    private var playLiveToolBarFixController: PlayLiveToolBarFixController? = null
    private var playLiveToolBarMoreController: PlayLiveToolBarMoreController? = null
    private var playLiveCaptureRecordController: PlayLiveCaptureRecordController? = null
    private var playLiveToolBarFloatController: PlayLiveToolBarFloatController? = null

    private val mShowPtzOnPlayWindowFlow = MutableSharedFlow<Boolean>()
    internal val showPtzOnPlayWindowFlow = mShowPtzOnPlayWindowFlow.asSharedFlow()

    // 标题栏
    internal val mTitleFlow = MutableStateFlow<String?>(null)
    private val uiTitleFlow = mTitleFlow.asStateFlow()

    // 分享图标
    private val mShareIconFlow = MutableStateFlow(true)
    private val uiShareIconFlow = mShareIconFlow.asStateFlow()

    // 处理播放层UI动画
    private val mLiveLayerAnimationFlow = MutableSharedFlow<Int>()
    private val uiLiveLayerAnimationFlow = mLiveLayerAnimationFlow.asSharedFlow()

    private val mPlayStatusFlow = MutableSharedFlow<PlayStatusType>()
    internal val uiPlayStatusFlow = mPlayStatusFlow.asSharedFlow()

    // 修改对讲按钮样式
    private val mTalkStatusFlow = MutableSharedFlow<VideoPlayAction>()
    internal val uiTalkStatusFlow = mTalkStatusFlow.asSharedFlow()
    private var mSelectPositionLandscape: Int = 0
    private var mSelectPositionVertical: Int = 0

    // 码率改变
    private val mMainBitrateFlow = MutableStateFlow("0KB/s")
    private val uiMainBitrateFlow = mMainBitrateFlow.asStateFlow()
    private val mSubBitrateFlow = MutableStateFlow("0KB/s")
    private val uiSubBitrateFlow = mSubBitrateFlow.asStateFlow()

    // 窗口切换的指示器
    private val mIndicatorFlow = MutableStateFlow<Pair<Int, Int>?>(null)
    private val uiIndicatorFlow = mIndicatorFlow.asSharedFlow()

    /**
     * Replays the last play type, so a controller created after the switch still gets the current
     * mode.
     */
    internal val mUpdatePlayTypeFlow = MutableSharedFlow<PlayType>(replay = 1)
    internal val uiUpdatePlayTypeFlow = mUpdatePlayTypeFlow.asSharedFlow()

    // 静音按钮切换图标
    private val mVoiceFlow = MutableSharedFlow<Boolean>()
    internal val uiVoiceFlow = mVoiceFlow.asSharedFlow()

    // 窗口模式
    private val mCellWindowModeFlow = MutableStateFlow<CellWindowMode>(CellWindowMode.PicInPic)
    internal val uiCellWindowModeFlow = mCellWindowModeFlow.asStateFlow()

    // 设备状态
    private val mDeviceStatusFlow = MutableSharedFlow<String>()
    internal val uiDeviceStatusFlow = mDeviceStatusFlow.asSharedFlow()
    // 关闭页面
    private val mCloseActivityFlow = MutableSharedFlow<Pair<Boolean, DevicePlayerStatus>>()
    internal val uiCloseActivityFlow = mCloseActivityFlow.asSharedFlow()

    // 处理视频流切换
    internal val mPageChangeFlow = MutableSharedFlow<DevicePlayEntity>(replay = 1)
    private val uiPageChangeFlow = mPageChangeFlow.asSharedFlow()
    private val mMoveEventFlow = MutableSharedFlow<MoveEventBean>()
    internal val uiMoveEventFlow = mMoveEventFlow.asSharedFlow()

    // 切换到全屏模式
    private val mMultiPlayModeFlow = MutableSharedFlow<String>()
    internal val uiMultiPlayModeFlow = mMultiPlayModeFlow.asSharedFlow()

    // 重置ptz
    private val mControlPTZResetFlow = MutableSharedFlow<GetDeviceStatusReq>(replay = 1)
    internal val uiControlPTZResetFlow = mControlPTZResetFlow.asSharedFlow()

    // 白光手动控制
    private val mWhiteLightFlow = MutableSharedFlow<GetDeviceStatusReq>(replay = 1)
    private val mUiWhiteLightFlow = mWhiteLightFlow.asSharedFlow()

    // 白光手动控制返回的状态
    private val mWhiteLightStatus = MutableSharedFlow<Boolean>()
    private val mUiWhiteLightStatus = mWhiteLightStatus.asSharedFlow()

    private val mLandAlarmFlow = MutableSharedFlow<DevicePlayEntity>()
    internal val uiLandAlarmFlow = mLandAlarmFlow.asSharedFlow()

    // 播放模式和是否处于报警状态
    private val mAlarmFlow = MutableSharedFlow<GetDeviceStatusReq>(replay = 1)
    internal val uiAlarmFlow = mAlarmFlow.asSharedFlow()

    // 更新当前播放的设备，用回放播放
    private val mPlayingRecordFlow = MutableSharedFlow<VideoRecordBean>(replay = 1)
    internal val uiPlayingRecordFlow = mPlayingRecordFlow.asSharedFlow()

    // 列表为空
    private val mNoRecordFlow = MutableSharedFlow<Boolean>()
    internal val uiNoRecordFlow = mNoRecordFlow.asSharedFlow()

    // 是否播放结束
    private val mPlayOverFlow = MutableSharedFlow<Boolean>()
    internal val uiPlayOverFlow = mPlayOverFlow.asSharedFlow()

    // 云台的状态
    private val mCloudStatus = MutableSharedFlow<String>(replay = 1)
    /**
     * This is upcast rather than wrapped with asSharedFlow, so the declared type is the only thing
     * that keeps collectors from emitting. The same applies to refreshCloudStatus below.
     */
    internal val cloudStatus: SharedFlow<String> = mCloudStatus

    // 刷新云台的状态
    private val mRefreshCloudStatus = MutableSharedFlow<String>(replay = 1)
    internal val refreshCloudStatus: SharedFlow<String> = mRefreshCloudStatus

    private val mUpdateBottomBarItemFlow =
        MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()
    internal val uiUpdateBottomBarItemFlow = mUpdateBottomBarItemFlow.asSharedFlow()

    private val mMenuItemListFlow =
        MutableSharedFlow<List<MultiWindowBottomMenuItem>>(replay = 1)
    internal val uiMenuItemListFlow = mMenuItemListFlow.asSharedFlow()

    // 加载进度
    private val mLoadingProgressFlow = MutableSharedFlow<String>(replay = 1)
    internal val uiLoadingProgressFlow = mLoadingProgressFlow.asSharedFlow()

    private val mVideoUIFunctionFlow = MutableSharedFlow<VideoFunctionViewModel.VideoUIFunction>()
    internal val uiVideoUIFunctionFlow = mVideoUIFunctionFlow.asSharedFlow()

    private val mDeviceVersionFlow =
        MutableSharedFlow<BatchSearchDeviceVersionResp.DataBean.DeviceVersionListBean>(replay = 1)
    internal val uiDeviceVersionFlow = mDeviceVersionFlow.asSharedFlow()

    // 更新速度显示
    private val mSpeedStatusFlow = MutableSharedFlow<DevicePlayEntity>()
    internal val uiSpeedStatusFlow = mSpeedStatusFlow.asSharedFlow()

    // 更新回放的进度条
    private val mPlayBackProgressFlow = MutableSharedFlow<Int>()
    internal val uiPlayBackProgressFlow = mPlayBackProgressFlow.asSharedFlow()

    // 更新回放横屏的按钮状态
    private val mPlayBackLandscapeBarFlow = MutableSharedFlow<RecordFlowParams>()
    internal val uiPlayBackLandScapeBarFlow = mPlayBackLandscapeBarFlow.asSharedFlow()

    // 回放从开始流后，在主线程中更新进度条
    private var mTimeCallBack = MutableSharedFlow<Long>()
    private var mUITimeCallBack = mTimeCallBack.asSharedFlow()

    // 当前播放的按钮状态，用户是否可操作
    private val mRecordPlayControlFlow = MutableSharedFlow<Boolean>()
    private val uiRecordPlayControlFlow = mRecordPlayControlFlow.asSharedFlow()

    // 当前播放状态
    private val mBtnRecordPlayStatusFlow = MutableSharedFlow<DevicePlayEntity>()
    private val uiBtnRecordPlayStatusFlow = mBtnRecordPlayStatusFlow.asSharedFlow()

    // 更新下载状态
    private var mDownLoadRecordListFlow = MutableSharedFlow<Boolean>()
    private var uiDownLoadRecordListFlow = mDownLoadRecordListFlow.asSharedFlow()

    // 更新下载的内容
    private var mDownloadTaskListFlow = MutableSharedFlow<Boolean>()
    private var uiDownloadTaskListFlow = mDownloadTaskListFlow.asSharedFlow()

    // 设置播放层UI的显示隐藏
    private val mLiveLayerUIInVisibleFlow = MutableSharedFlow<Boolean>()
    private val uiLiveLayerUIInVisibleFlow = mLiveLayerUIInVisibleFlow.asSharedFlow()

    // 将实时的全屏页面切换到竖屏
    private val mLandscapeRecordToLiveFlow = MutableSharedFlow<Boolean>()
    private val uiLandscapeRecordToLiveFlow = mLandscapeRecordToLiveFlow.asSharedFlow()

    // 更新回放的时间轴
    private val mLandscapeRecordTimeLineFlow = MutableSharedFlow<Boolean>()
    private val uiLandscapeRecordTimeFlow = mLandscapeRecordTimeLineFlow.asSharedFlow()

    // 录像剪辑
    private val mRecordCuteFlow = MutableSharedFlow<Boolean>()
    private val uiRecordCuteFlow = mRecordCuteFlow.asSharedFlow()

    // 切换消息详情
    private val mMessageNextFlow = MutableSharedFlow<Int>()
    private val uiMessageNextFlow = mMessageNextFlow.asSharedFlow()

    // 是否正在下拉
    private val mProgressFlow = MutableSharedFlow<Boolean>()
    private val uiProgressFlow = mProgressFlow.asSharedFlow()

    // 水滴Pop
    private val mDisMissPopFlow = MutableSharedFlow<Boolean>()
    private val uiDisMissPopFlow = mDisMissPopFlow.asSharedFlow()

    // 是否正在联网
    private val mLoadingShowFlow = MutableSharedFlow<Boolean>(replay = 1)
    private val uiLoadingShowFlow = mLoadingShowFlow.asSharedFlow()
    private var networkChangeReceiver: NetworkChangeReceiver? = null

    // 验证密码
    private val mVerifyPasswordFlow = MutableSharedFlow<DevicePlayEntity>()
    private val uiVerifyPasswordFlow = mVerifyPasswordFlow.asSharedFlow()
    private val mBackPressFlow = MutableSharedFlow<Boolean>()
    private val uiBackPressFlow = mBackPressFlow.asSharedFlow()

    /**
     * Registered on connectivity broadcasts. The active network is read here, synchronously,
     * before the coroutine is launched. The launched block runs in viewModelScope, so it is
     * skipped once the view model is cleared.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // This is null when no network is active. The safe call below then does nothing, so
            // losing the connection is not reported through this path.
            val networkInfo = connectManager.activeNetworkInfo
            viewModelScope.launch {
                networkInfo?.onReceiveNetworkInfo(this@VideoPlayViewModel)
            }
        }

    }

}
