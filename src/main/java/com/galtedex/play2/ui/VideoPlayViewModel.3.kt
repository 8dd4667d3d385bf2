package com.galtedex.play2.ui

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.PlayManagerProxy
import com.talberel.autonet.smbplayandroid.bean.BatchSearchDeviceVersionResp
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.fendarel.SMBProviderManager
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.Utils
import com.galtedex.play2.bean.req.GetDeviceStatusReq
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.Pair
import unnamed.MessageMainController
import unnamed.PlaySdkLogUtil

class VideoPlayViewModel : BaseViewModel(), ISMBPlayerAbility,IPushMsgDispatcher {

    val uiControlPTZResetFlow: SharedFlow<GetDeviceStatusReq> = mControlPTZResetFlow.asSharedFlow()

    val mUiWhiteLightFlow: SharedFlow<GetDeviceStatusReq> = mWhiteLightFlow.asSharedFlow()

    val mWhiteLightStatus = MutableSharedFlow<Boolean>()
    val mUiWhiteLightStatus: SharedFlow<Boolean> = mWhiteLightStatus.asSharedFlow()

    val uiLandAlarmFlow: SharedFlow<DevicePlayEntity> = mLandAlarmFlow.asSharedFlow()

    val uiAlarmFlow: SharedFlow<GetDeviceStatusReq> = mAlarmFlow.asSharedFlow()

    val uiPlayingRecordFlow: SharedFlow<VideoRecordBean> = mPlayingRecordFlow.asSharedFlow()

    //回放没有录像
    val uiNoRecordFlow: SharedFlow<Boolean> = mNoRecordFlow.asSharedFlow()

    //回放结束
    val uiPlayOverFlow: SharedFlow<Boolean> = mPlayOverFlow.asSharedFlow()

    //云存储状态
    val mCloudStatus = MutableSharedFlow<String>(replay = 1)
    /**
     * Replay of 1 lets a screen that subscribes later still get the most recent cloud storage
     * status.
     */
    val cloudStatus: SharedFlow<String> = mCloudStatus

    //刷新云存储状态
    val mRefreshCloudStatus = MutableSharedFlow<String>(replay = 1)
    /**
     * Replay of 1 means the latest refresh request is delivered again to any new collector, as
     * well as the first.
     */
    val refreshCloudStatus: SharedFlow<String> = mRefreshCloudStatus

    val uiUpdateBottomBarItemFlow: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>> =
        mUpdateBottomBarItemFlow.asSharedFlow()
    val uiMenuItemListFlow: SharedFlow<List<MultiWindowBottomMenuItem>> =
        mMenuItemListFlow.asSharedFlow()

    //********************播放加载数据********************/
    val uiLoadingProgressFlow: SharedFlow<String> = mLoadingProgressFlow.asSharedFlow()

    val uiVideoUIFunctionFlow: SharedFlow<VideoFunctionViewModel.VideoUIFunction> =
        mVideoUIFunctionFlow.asSharedFlow()

    /**
     * Keeps the last device version so views rebuilt after rotation can read it straight away.
     */
    val mDeviceVersionFlow = MutableSharedFlow<BatchSearchDeviceVersionResp.DataBean.DeviceVersionListBean>(replay = 1)
    val uiDeviceVersionFlow: SharedFlow<BatchSearchDeviceVersionResp.DataBean.DeviceVersionListBean> =
        mDeviceVersionFlow.asSharedFlow()

    val uiSpeedStatusFlow: SharedFlow<DevicePlayEntity> = mSpeedStatusFlow.asSharedFlow()

    val uiPlayBackProgressFlow: SharedFlow<Int> = mPlayBackProgressFlow.asSharedFlow()

    val uiPlayBackLandScapeBarFlow: SharedFlow<RecordFlowParams> =
        mPlayBackLandscapeBarFlow.asSharedFlow()

    /**
     * Declared var, so a reassignment replaces the flow reference; collectors already started keep
     * the flow they had.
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
     * Suspends until every subscriber to mCloudStorageFlow has taken the entity, so callers must
     * be in a coroutine.
     */
    suspend fun handleCloudStorage(devicePlayEntity: DevicePlayEntity) {
        mCloudStorageFlow.emit(devicePlayEntity)
    }

    internal fun getMPlayManagerProxy(): PlayManagerProxy = mPlayManagerProxy

    /**
     * Releases everything init() set up: the player manager, the push listener, both main
     * controllers and the network receiver. The controllers use safe calls because onCleared can
     * run without init having happened.
     */
    override fun onCleared() {
        super.onCleared()
        getMPlayManagerProxy().unInitPlayManager()
        SMBProviderManager.playProvider.removePushListener(this)
        mVideoMainController?.onCleared()
        mVideoMainLSController?.onCleared()
        // The receiver is only set in init(), so the null check skips unregistering when init
        // never ran; unregistering a receiver that was never registered would throw.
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
        this.groupId = groupId
        currentAbility = ability
        this.deviceId = deviceId
        // A new receiver replaces any earlier one without unregistering it, so init is expected to
        // run once per view model.
        networkChangeReceiver = NetworkChangeReceiver()
        val mFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        Utils.getApp().registerReceiver(networkChangeReceiver, mFilter)
        SMBProviderManager.playProvider.initPlayerAdapter()
        // The listener added here is removed in onCleared; init running twice would register this
        // view model twice.
        SMBProviderManager.playProvider.addPushListener(this)
        // Device entities are built from the chosen channel string before the controllers, which
        // are created next and take this view model, so they find the list already filled.
        devicePlayEntities = initDevicePlayEntities(chooseDevChannel)
        // The window mode is pushed to the player before any controller is built, so controllers
        // created below start against the current layout value rather than a default.
        getMPlayManagerProxy().switchWindowMode(uiPlayWindowModeFlow.value)
        mRecordMainController = RecordMainController(this, getMPlayManagerProxy())
        mMessageMainController = MessageMainController(this, getMPlayManagerProxy())
        mVideoMainController = VideoMainVerticalController(this, context)
        mVideoMainLSController = VideoMainLandScapeController(this)
        mVideoMainDeviceStatusController = VideoMainDeviceStatusController(this, context)
        // The first device id is handed over right after the status controller exists, so its
        // first status request targets the device the screen was opened for.
        mVideoMainDeviceStatusController?.setFirstDeviceId(deviceId)
        mVideoMainPlayWindowController = VideoMainPlayWindowController(this, context)
        playLiveToolBarMoreController = PlayLiveToolBarMoreController(this, context)
        playLiveToolBarFixController = PlayLiveToolBarFixController(this, context)
        playLiveToolBarFloatController = PlayLiveToolBarFloatController(this, context)
        playLiveCaptureRecordController = PlayLiveCaptureRecordController(this, context)
        playLiveAbilityController = PlayLiveAbilityController(this)
        setTitle()
        setDevShareUI()
        // Collecting with an empty body keeps showPtzOnPlayWindowFlow active for as long as
        // viewModelScope lives; the values themselves are not used here.
        viewModelScope.launch {
            showPtzOnPlayWindowFlow.collect { }
        }
        // Log setup runs last, after the player manager has been configured, and receives the
        // current selIndex.
        PlaySdkLogUtil.initPlaySdkLog(context, getMPlayManagerProxy() ,selIndex)
    }

}
