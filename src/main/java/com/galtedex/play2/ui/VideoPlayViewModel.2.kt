package com.galtedex.play2.ui

import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.talberel.autonet.smbplayandroid.bean.GetDeviceEnableStatusResp
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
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
import unnamed.MessageMainController
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class VideoPlayViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {
    /**
     * 调度
     */
    private val mPlayManagerProxy by lazy { createPlayManagerProxy() }

    val uiTitleFlow = mTitleFlow.asStateFlow()

    val uiShareIconFlow = mShareIconFlow.asStateFlow()

    val uiLiveLayerAnimationFlow = mLiveLayerAnimationFlow.asSharedFlow()

    val uiPlayStatusFlow = mPlayStatusFlow.asSharedFlow()

    val uiTalkStatusFlow = mTalkStatusFlow.asSharedFlow()

    /**
     * Starts at "0KB/s" so the UI shows a zero rate before the first measurement arrives. The
     * mutable flow is public, so callers can write to it directly.
     */
    val mMainBitrateFlow = MutableStateFlow("0KB/s")
    val uiMainBitrateFlow = mMainBitrateFlow.asStateFlow()

    /**
     * Same starting value as the main stream, "0KB/s".
     */
    val mSubBitrateFlow = MutableStateFlow("0KB/s")
    val uiSubBitrateFlow = mSubBitrateFlow.asStateFlow()

    val uiIndicatorFlow = mIndicatorFlow.asSharedFlow()

    val uiUpdatePlayTypeFlow = mUpdatePlayTypeFlow.asSharedFlow()

    val uiVoiceFlow = mVoiceFlow.asSharedFlow()

    val uiCellWindowModeFlow = mCellWindowModeFlow.asStateFlow()

    val uiDeviceStatusFlow = mDeviceStatusFlow.asSharedFlow()

    val uiCloseActivityFlow = mCloseActivityFlow.asSharedFlow()

    val uiPageChangeFlow = mPageChangeFlow.asSharedFlow()

    val uiMoveEventFlow = mMoveEventFlow.asSharedFlow()

    val uiMultiPlayModeFlow = mMultiPlayModeFlow.asSharedFlow()


    //横竖屏样式
    private val mPortraitFlow = MutableSharedFlow<Boolean>()
    private val uiPortraitFlow = mPortraitFlow.asSharedFlow()


    //轮巡切换
    private val mPtzEdgeFlow = MutableSharedFlow<String>()
    private val uiPtzEdgeFlow = mPtzEdgeFlow.asSharedFlow()


    //自动录像tab展示
    private val mAutoRecordTabFlow = MutableSharedFlow<Boolean>(replay = 1)
    private val uiAutoRecordTabFlow = mAutoRecordTabFlow.asSharedFlow()

    //云存储-播放分享按钮
    private val mCloudStorageFlow = MutableSharedFlow<DevicePlayEntity>()
    private val uiCloudStorageShareFlow = mCloudStorageFlow.asSharedFlow()

    //分析状态
    private val ivsInfoPrivateFlow = MutableSharedFlow<List<Int>>(replay = 1)
    private val ivsInfoFlow = ivsInfoPrivateFlow.asSharedFlow()

    //ptz 到底部显示/隐藏，pair.first为是否显示，pair.second为布防值
    private val mPtzToBottomFlow = MutableStateFlow<Pair<Boolean, Int>?>(null)
    /**
     * A StateFlow exposed as a SharedFlow still replays its current value, including the initial
     * null, to each new collector. Setting an equal Pair again emits nothing, because StateFlow
     * skips equal values.
     */
    private val uiPtzToBottomFlow = mPtzToBottomFlow.asSharedFlow()

    // 判断是否需要停止录屏按钮
    private val mStopRecordScreenFlow = MutableStateFlow<Boolean?>(null)
    /**
     * The same applies here: new collectors first receive null, and setting the same Boolean twice
     * emits only once.
     */
    private val uiStopRecordScreenFlow = mStopRecordScreenFlow.asSharedFlow()

    var msgEntity: MessageEntity? = null

    private val mRefreshAbilityListFlow = MutableSharedFlow<GetDeviceEnableStatusResp.DataBean>()
    private val uiRefreshAbilityListFlow = mRefreshAbilityListFlow.asSharedFlow()

    private val mResolutionModeFlow = MutableSharedFlow<ResolutionEntity>()
    private val uiResolutionModeFlow = mResolutionModeFlow.asSharedFlow()

    private val mHandLoadingFlow = MutableSharedFlow<Boolean>()
    private val uiHandLoadingFlow = mHandLoadingFlow.asSharedFlow()


    private val mDeviceSdcardCheckFlow = MutableSharedFlow<String>()
    private val uiDeviceSdcardCheckFlow = mDeviceSdcardCheckFlow.asSharedFlow()

    /**
     * This flow is public and mutable, so outside code may emit into it. It has no replay and no
     * buffer, so a value emitted while nothing is collecting is dropped.
     */
    val mNetworkAvailableFlow = MutableSharedFlow<Boolean>()
    private val uiNetworkAvailableFlow = mNetworkAvailableFlow.asSharedFlow()

    private val mShowDurationStopFlow = MutableSharedFlow<Boolean>()
    private val uiShowDurationStopFlow = mShowDurationStopFlow.asSharedFlow()

    private val mRefreshNoRecordAuthFlow = MutableSharedFlow<String>()
    private val uiRefreshNoRecordAuthFlow = mRefreshNoRecordAuthFlow.asSharedFlow()

    //记录播放窗口样式
    private val playWindowModePrivateFlow =
        MutableStateFlow(PlayWindowMode.GRID_PAGE().also {
            it.spanCount = 1
            it.winCount = 1
        })
    val uiPlayWindowModeFlow = playWindowModePrivateFlow.asStateFlow()

    var mMessageMainController: MessageMainController? = null
    var mSelectPositionVertical: Int = 0
    var mSelectPositionLandscape: Int = 0
    var mVideoMainController: VideoMainVerticalController? = null


    var mVideoMainLSController: VideoMainLandScapeController? = null

    var mVideoMainPlayWindowController: VideoMainPlayWindowController? = null

    var mVideoMainDeviceStatusController: VideoMainDeviceStatusController? = null

    var mRecordMainController: RecordMainController? = null


    var playLiveToolBarFixController: PlayLiveToolBarFixController? = null
    var playLiveToolBarFloatController: PlayLiveToolBarFloatController? = null
    var playLiveToolBarMoreController: PlayLiveToolBarMoreController? = null
    var playLiveAbilityController: PlayLiveAbilityController? = null
    var playLiveCaptureRecordController: PlayLiveCaptureRecordController? = null

    var deviceId: String? = null

    var playingRecord: VideoRecordBean? = null


    var selIndex = 0


    //播放窗口是否改变
    var windowModeHasChanged = false

    //实时播放速度
    var playSpeed = 1.0

    //console面板是否展示
    var moreMenuExpandStatus = -1
    var moreMenuExpandStatusLandscape = -1

    /**
     * A mutable list that lives as long as this ViewModel. A String added twice is stored twice.
     */
    var hasCloseUpdateAlert = mutableListOf<String>()

    // 预览放大倍数
    var scale = 1.0f

    public var isExpand = false
    public var isLoadingByUser = false

    /**
     * The AtomicBoolean allows the flag to be read and set from different threads. Because it is a
     * var, replacing the instance would leave holders of the old instance with stale state.
     */
    var stopTalkByUser = AtomicBoolean(false)


    var fromMultiBack = false

    // 是否支持上下滑
    var mFlingChangePageEnable = true

    // 上次切换前满屏类型
    var mLastCellWindowMode = CellWindowMode.TopBottom

    var isLandScape = false

    /**
     * Only delegates to the inherited implementation with the same index and subIndex.
     */
    override fun getSnapshotFilePath(index: Int, subIndex: Int): String {
        return super.getSnapshotFilePath(index, subIndex)
    }

    /**
     * Held in the ViewModel, so it survives configuration changes such as rotation.
     */
    var currentRecordList: MutableList<VideoRecordBean> =
        arrayListOf<VideoRecordBean>()

}
