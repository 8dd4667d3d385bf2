/*
 * Drives a multi-window live preview: it loads every playable channel as a DevicePlayEntity,
 * filters them by group, device or chosen channels, turns them into cameras and hands them to a
 * PlayManagerProxy that owns the window grid. The proxy reports back through three inner listener
 * classes, which update the selected entity, the bottom toolbar and the StateFlow/SharedFlow
 * fields the screen collects. Push messages and connectivity broadcasts change online, privacy,
 * sleep and deletion state on the same two entity lists, devicePlayEntities (all) and
 * devicePlayEntitiesInGroup (shown now). init must run first because applicationContext, sourceTag
 * and the entity list are filled there, and getString and the filters depend on them.
 */
package com.ralrevel.play.ui.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.fendarel.SMBProviderManager
import com.fendarel.api.getProjectConfig
import com.ralrevel.isGalteDexProject
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.LoadingProgressConfig
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.ui.viewmodel.dispatcher.PlayEventDispatcher
import com.galtedex.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import androidx.lifecycle.Lifecycle
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.ralrevel.play.R
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.provider.CustomPlayerScreenShotProvider
import kotlinx.coroutines.coroutineScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.isDMSSProject
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.utils.launchCatchFlow
import com.alibaba.android.arouter.launcher.ARouter
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView
import com.ralrevel.constant.CaptureType
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.PlayType
import com.ralrevel.play.customview.MultiWindowInfoCustomView
import android.app.Activity
import com.chad.library.adapter.base2.util.toInt
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectGroupType
import com.ralrevel.play.bean.ChannelSelectItemType
import com.ralrevel.play.bean.SplitScreenItem
import com.ralrevel.constant.SMBPlayConstant
import com.ralrevel.play.bean.ResolutionItem
import java.util.Hashtable
import kotlinx.coroutines.delay
import com.talberel.base.business.BusinessException
import com.ralrevel.bean.ResolutionEntity
import android.media.AudioManager
import com.fendarel.api.projectConfig
import com.galtedex.core.utils.Utils
import com.ralrevel.constant.DevicePlayerStatus
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.ralrevel.constant.MTSTransportProtocol
import com.ralrevel.play.bean.TransportProtocolData
import com.galtedex.core.utils.DeviceAbilityHelper
import android.text.TextUtils
import com.android.dhsdk.play.IOperationListener
import com.android.dhsdk.play.ITalkListener
import com.android.dhsdk.play.common.TalkResultType
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import com.ralrevel.bean.play.PtzMoveInfo

/**
 * @Description 多通道预览vm
 */
class MultiWindowPreviewViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {
    companion object {
        const val HANDLE_KEY_PREFIX = "MultiWindow"
        /**
         * Item view cache sizes for the player RecyclerView, chosen in setupPlayWindow: 6 normally
         * and 20 when play-when-invisible is enabled, so more off-screen cells stay alive.
         */
        const val RECYCLERVIEW_CACHE_SIZE = 6
        const val RECYCLERVIEW_MAX_CACHE_SIZE = 20
        /**
         * Id of the "all channels" group. Most of the class compares against the literal "-1"
         * rather than this constant, so the two must stay equal.
         */
        const val WHOLE_GROUP_ID = "-1"
    }

    /**
     * Becomes true only in parseIntent, in the group-id branch and the branch with no selection,
     * where the page is opened without a device or channel list.
     */
    private val tabLayoutShowPrivate = MutableStateFlow(false)
    val tabLayoutShow: StateFlow<Boolean> = tabLayoutShowPrivate

    /**
     * Replay of one is required: getPositionByMenuItemKey reads replayCache[0] to turn a menu key
     * into an index. Until updateBottomToolbar emits, every lookup returns -1.
     */
    private val menuItemListPrivate: MutableSharedFlow<List<MultiWindowBottomMenuItem>> =
        MutableSharedFlow(1)
    val menuItemList: SharedFlow<List<MultiWindowBottomMenuItem>> = menuItemListPrivate

    /**
     * Set true by updateBottomToolbar and false by resetCurrentWindowStatus or when the selected
     * entity is deleted.
     */
    val bottomToolbarShowPrivate = MutableStateFlow(false)
    val bottomToolbarShow: StateFlow<Boolean> = bottomToolbarShowPrivate

    /**
     * No replay buffer, so an emission made while nothing collects is lost.
     */
    internal val guidePrivate = MutableSharedFlow<Boolean>()
    val guideShow: SharedFlow<Boolean> = guidePrivate.asSharedFlow()

    /**
     * 修改底部menu item的Flow
     */
    /**
     * 子窗口的底部菜单栏信息更新
     */
    internal val updateBottomBarItemPrivate = MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()
    /**
     * The Int is the item's index in the last emitted menu list, from getPositionByMenuItemKey. It
     * can be -1 when the key is not in that list, for example a RESOLUTION update before any
     * toolbar was built.
     */
    val updateBottomBarItem: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>> =
        updateBottomBarItemPrivate

    /**
     * Index and item pairs for the right-hand bar, whose contents come from getRightMenuItemList.
     */
    internal val updateBottomBarRightItemPrivate =
        MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()
    val updateBottomBarRightItem: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>> =
        updateBottomBarRightItemPrivate

    /**
     * Pair of file path and CaptureType value. Replay 1 lets snapshotPicClick read the latest
     * capture from replayCache.
     */
    val snapshotPicPrivate =
        MutableSharedFlow<Pair<String, String>>(replay = 1)

    val snapshotPic: SharedFlow<Pair<String, String>> = snapshotPicPrivate

    /**
     * Replay 1 lets getChannelSelectGroup reuse the last emitted groups instead of querying the
     * home provider again.
     */
    private val groupListPrivate = MutableSharedFlow<List<GroupEntity>>(replay = 1)
    val groupList: SharedFlow<List<GroupEntity>> = groupListPrivate

    /**
     * Starts as a two-column GRID. setupPlayWindow replaces it with GRID_HORIZONTAL for landscape,
     * and the proxy's mode callback keeps it in sync after that.
     */
    val playWindowModePrivate = MutableStateFlow(
        PlayWindowMode.GRID().apply {
            spanCount = 2
        }
    )
    val playWindowMode: StateFlow<PlayWindowMode> = playWindowModePrivate

    /**
     * Follows the selected entity's isPTZ flag. operatePTZ toggles it and resetCurrentWindowStatus
     * clears it.
     */
    val ptzShowPrivate = MutableStateFlow(false)
    val ptzShow: StateFlow<Boolean> = ptzShowPrivate

    /**
     * Emits true when checkOpenAudioSwitch reads a true switch state from the device, so the
     * screen can ask before opening audio.
     */
    private val openAudioSwitchShowPrivate = MutableSharedFlow<Boolean>(replay = 1)
    val openAudioSwitchShow: SharedFlow<Boolean> = openAudioSwitchShowPrivate

    /**
     * Replay 1 means a collector that arrives late still sees whether the loading indicator should
     * be visible.
     */
    val loadingProgressPrivate = MutableSharedFlow<LoadingProgressConfig>(
        replay = 1
    )
    val loadingProgress: SharedFlow<LoadingProgressConfig> = loadingProgressPrivate

    internal val routePreviewPagePrivate = MutableSharedFlow<Int>(
        replay = 1
    )
    val routePreviewPage: SharedFlow<Int> = routePreviewPagePrivate

    /**
     * Carries the two-element PTZ limit list parsed in onIVSInfo.
     */
    internal val ivsInfoPrivate = MutableSharedFlow<List<Int>>(
        replay = 1
    )
    val ivsInfo: SharedFlow<List<Int>> = ivsInfoPrivate

    /**
     * Starts true and is replaced in init by the project config result for this sourceTag. It also
     * decides whether getRightMenuItemList adds SELECT_CHANNELS.
     */
    private val showSelectChannelBtnPrivate = MutableStateFlow(true)
    val showSelectChannelBtn: SharedFlow<Boolean> =
        showSelectChannelBtnPrivate.asSharedFlow()

    /**
     * Fed by NetworkChangeReceiver and by updateNetworkConnectStatsChanged.
     */
    val networkStatusPrivate = MutableSharedFlow<Boolean>(replay = 1)
    val networkStatus: SharedFlow<Boolean> = networkStatusPrivate

    //网络状态监听
    private val networkChangeReceiver: NetworkChangeReceiver by lazy {
        NetworkChangeReceiver()
    }

    /**
     * Created on first access. init passes the same instance to PlayEventDispatcher, so SDK
     * callbacks and this ViewModel drive one proxy.
     */
    internal val playManagerProxy: PlayManagerProxy by lazy {
        PlayManagerProxy()
    }

    //是否启用分屏模式
    internal val splitScreenModeEnable: Boolean by lazy {
        splitScreenModeEnableProvider()
    }

    /**
     * 设备列表
     */
    var devicePlayEntities: MutableList<DevicePlayEntity> = arrayListOf()

    /**
     * 当前组内播放设备列表
     */
    var devicePlayEntitiesInGroup: MutableList<DevicePlayEntity> = arrayListOf()

    /**
     * 用于记录是否已经切换过第一分组
     */
    private var resetWindowModeFirstTimeChangeGroup = false
    // 标记是否正在切换码流
    private var isChangingStream = false

    /**
     * 当前视频所属组
     */
    var currentGroupId: String = WHOLE_GROUP_ID

    /* 是否已经显示过引导图 */
    private var isGuideShow = false

    //记录是否加载过组通道信息
    /**
     * 是否已经加载过了通道分组信息
     */
    private var hasLoadedGroupChannelsInfo = false

    /**
     * 对讲是否由用户主动停止
     */
    var stopTalkByUser = false

    //全部设备
    var allPlayDevices: List<DeviceEntity> = arrayListOf()

    //本地保存当前所在设备
    /**
     * 当前窗口对应的数据
     */
    /* 当前所选中的窗口对于的DevicePlayEntity */
    var currentDevicePlayEntity: DevicePlayEntity? = null

    /**
     * Read from the launch intent inside init's coroutine, before initDevicePlayEntities runs.
     * Until then it is null when passed to the project config and to getAllVideoDevices.
     */
    private var sourceTag: String? = null

    //分屏横屏、竖屏列数
    var splitScreenSpanCountLandscape = 0
    //窗口模式切换显示相关属性
    var splitScreenSpanCountPortrait = 0

    /**
     * Emits true only when the active network exists and reports connected. A null active network
     * gives false.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            // emit suspends while onReceive is a plain callback, so the value is sent from a
            // coroutine.
            viewModelScope.launch {
                networkStatusPrivate.emit(activeNetworkInfo?.isConnected == true)
            }
        }
    }

    /**
     * Both overrides only forward to the inherited implementation and add no behavior of their
     * own.
     */
    override fun getSnapshotFilePath(channelId: Int, deviceIndex: Int): String? {
        return super.getSnapshotFilePath(channelId, deviceIndex)
    }

    override fun isPTZEnable(channelId: Int, enable: Boolean): Boolean {
        return super.isPTZEnable(channelId, enable)
    }

    /**
     * Order matters. applicationContext is set first so getString works. The SDK callback, player
     * adapter and push listener are wired next. The coroutine then sets sourceTag, loads entities
     * on IO and only afterwards calls parseIntent, which filters devicePlayEntities and would find
     * an empty list otherwise.
     */
    fun init(context: Context, intent: Intent) {
        applicationContext = context.applicationContext
        // The connectivity receiver is registered only for GalteDex projects. In other builds
        // networkStatus never emits from this class, and its replay cache stays empty.
        if (isGalteDexProject()) {
            context.applicationContext.registerReceiver(
                networkChangeReceiver,
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        }
        // Routes NetSDK events to a dispatcher that holds both the proxy and this ViewModel.
        SMBProviderManager.playProvider.setNetSDKCallback(PlayEventDispatcher(playManagerProxy, this))
        SMBProviderManager.playProvider.initPlayerAdapter()
        // Removed again in onCleared.
        SMBProviderManager.playProvider.addPushListener(this)
        viewModelScope.launch {
            sourceTag = intent.getStringExtra("play_multi_window_source_tag")
            showSelectChannelBtnPrivate.emit(
                getProjectConfig().isSupportSelectChannelInMultiWindow(sourceTag)
            )
            // 设备播放列表在IO线程中准备
            devicePlayEntities = withContext(Dispatchers.IO) {
                // Wrapped in a new ArrayList, so devicePlayEntities is a mutable list that
                // updateDeviceDeletedStatus can remove from.
                ArrayList(initDevicePlayEntities())
            }
            parseIntent(intent)
            // Applies the mode held in playWindowMode after the intent has been parsed and any
            // cameras were added.
            playManagerProxy.switchWindowMode(playWindowMode.value)
        }
    }

    /**
     * Null until init runs. getString then returns an empty string, and the group names built in
     * getDeviceGroupList are null.
     */
    var applicationContext: Context? = null

    /**
     * Only one branch runs, checked in this order: a selected device, then a group id other than
     * "-1", then a non-empty channel list, then no selection at all. For example, an intent with
     * both a device and a group id takes the device branch and uses the group id only as an extra
     * filter.
     */
    private fun parseIntent(intent: Intent) {
        val channelsSelected =
            intent.getParcelableArrayListExtra<ChannelSelectItem>("play_multi_window_select_channel_item_list")
        val currentSelectGroupId =
            intent.getStringExtra("play_multi_window_current_group_id")
                ?: "-1"
        val deviceEntity =
            intent.getParcelableExtra<DeviceEntity>("play_multi_window_select_device")
        val isLandscape =
            intent.getBooleanExtra("play_multi_window_orientation_landscape", false)

        // Keeps entities with the same cloud origin as the passed device, inside the given group
        // (any group when it is "-1"), whose channel matches one of the device's channels by
        // parent device id and channel id. When nothing matches, no window mode reset or cameras
        // happen.
        if (deviceEntity != null) {
            val filterResult =
                devicePlayEntities.filter {
                    (it.deviceEntity.fromCloud() == deviceEntity.fromCloud())
                            && (currentSelectGroupId == "-1" || it.groupId.contains(
                        currentSelectGroupId
                    ))
                            && deviceEntity.deviceChannels.any { channel ->
                        (channel.deviceId == it.currentChannel.parentDeviceId && it.currentChannel.id == channel.id)
                    }
                }
            if (filterResult.isNotEmpty()) {
                devicePlayEntitiesInGroup = filterResult as MutableList<DevicePlayEntity>
                resetPlayWindowMode(isLandscape)
                addCamerasByDevicePlayEntities()
            }
        } else if (currentSelectGroupId != "-1") {
            currentGroupId = currentSelectGroupId
            val filterResult =
                devicePlayEntities.filter { it.groupId.contains(currentSelectGroupId) }
            if (filterResult.isNotEmpty()) {
                devicePlayEntitiesInGroup = filterResult as MutableList<DevicePlayEntity>
                resetPlayWindowMode(isLandscape)
            }
            viewModelScope.launch {
                tabLayoutShowPrivate.value = true
            }
        } else if (!channelsSelected.isNullOrEmpty()) {
            val filterResult =
                devicePlayEntities.filter { deviceEntity ->
                    channelsSelected.any { channelSelected ->
                        channelSelected.deviceId == deviceEntity.deviceId &&
                                deviceEntity.currentChannel.id == channelSelected.channelId.toString()
                    }
                }
            if (filterResult.isNotEmpty()) {
                devicePlayEntitiesInGroup = filterResult as MutableList<DevicePlayEntity>
                resetPlayWindowMode(isLandscape)
                addCamerasByDevicePlayEntities()
            }
        } else {
            // With no selection the tab layout is shown and devicePlayEntitiesInGroup stays as it
            // was, empty after init.
            viewModelScope.launch {
                tabLayoutShowPrivate.value = true
            }
            resetPlayWindowMode(isLandscape)
        }
    }

    /**
     * The "-1" whole-group entry is always first. Provider groups follow only when the project
     * config allows channel selection for this sourceTag. Otherwise the list holds just that one
     * entry.
     */
    fun getDeviceGroupList(){
        viewModelScope.launch {
            val groups = mutableListOf<GroupEntity>()
            if (getProjectConfig().isSupportSelectChannelInMultiWindow(sourceTag)) {
                groups.add(
                    GroupEntity(
                        "-1",
                        applicationContext?.getString(R.string.device_mudule_dvice_filter_all_type)
                    )
                )
                groups.addAll(SMBProviderManager.homeProvider.getAllGroups())
            } else {
                groups.add(
                    GroupEntity(
                        "-1",
                        applicationContext?.getString(R.string.device_mudule_dvice_filter_all_type)
                    )
                )
            }
            groupListPrivate.emit(groups)
        }
    }

    /**
     * Each entity is one online channel of a device that is online, has privacy off and passes the
     * preview permission check. For example, a device with three channels of which one is offline
     * yields two entities. Every entity is tagged with group "-1" plus the org ids of its orgs
     * whose orgExtType is 21. A password saved by updateDevicePwd replaces the default login
     * password.
     */
    suspend fun initDevicePlayEntities(): MutableList<DevicePlayEntity> {
        return coroutineScope {
            val playEntities = mutableListOf<DevicePlayEntity>()
            val playProvider = SMBProviderManager.multiWindowPlayProvider
            val allDevices = SMBProviderManager.homeProvider.getAllVideoDevices(sourceTag)
            // Holds every video device, including the ones filtered out below.
            allPlayDevices = allDevices
            val filterResult =
                allPlayDevices
                    .filter {
                        // A device is kept only when all three hold: online, privacy mode off, and
                        // preview permission granted.
                        !(it.isOffline() || it.isPrivacyOpen() || !SMBProviderManager.playProvider.hasPreviewPermission(it))
                    }

            for (device in filterResult) {
                val channelList =
                    device.deviceChannels.filter { !(it.isOffline()) }

                for (channel in channelList) {
                    val devicePlayEntity = DevicePlayEntity(device, channel)
                    devicePlayEntity.isSleepMode = false
                    // Every entity belongs to "-1", so a filter with groupId.contains("-1")
                    // matches all of them.
                    devicePlayEntity.groupId.add("-1")
                    for (org in channel.orgs.filter { it.orgExtType == 21 }) {
                        org.orgId?.let { devicePlayEntity.groupId.add(it) }
                    }
                    // A null deviceId is looked up as an empty key.
                    val key = devicePlayEntity.deviceId ?: ""
                    val devPwd = playProvider.getDeviceUpdatePwd(key)
                    if (devPwd != null) {
                        devicePlayEntity.devLoginPassword = devPwd
                    }
                    playEntities.add(devicePlayEntity)
                }
            }

            playEntities
        }
    }

    /**
     * Must run after the view exists and before cameras can play. It configures the proxy,
     * attaches the gesture, media, operation and talk listeners, and ends by registering the
     * custom views.
     */
    fun setupPlayWindow(
            context: Context,
            playWindow: PlayWindow,
            lifecycle: Lifecycle,
            isLandscape: Boolean = false
        ) {
        if (isLandscape) {
            // viewModelScope runs on Dispatchers.Main.immediate, so on the main thread this
            // assignment finishes before init below reads playWindowMode.value.
            viewModelScope.launch {
                playWindowModePrivate.value = PlayWindowMode.GRID_HORIZONTAL()
            }
        }
        playManagerProxy.init(context, playWindow, playWindowMode.value, lifecycle)//设置播放窗口模式
        playManagerProxy.setCancelSelectedWindowEnable(true)//如果实在选中模式下，点击已经选择的，取消选择
        playManagerProxy.setScreenShotEnable(true)
        playManagerProxy.setBitrateCallbackEnable(true)
        playManagerProxy.showDefaultPlayFailedLayout(false)
        // Request timeout is 10 for GalteDex builds and 40 otherwise.
        playManagerProxy.setRequestTimeOut(
            if (isGalteDexProject()){
                10
            } else {
                40
            }
        )
        // The proxy's built-in loading view is turned off. setupCustomView adds a "player_loading"
        // view instead.
        playManagerProxy.setShowLoadingView(false)
        playManagerProxy.setWindowGestureListener(MultiWindowGestureManager())
        playManagerProxy.addOnMediaPlayListener(MultiWindowMediaPlayListener())
        playManagerProxy.addOnOperationListener(MultiWindowOperationListener())
        playManagerProxy.setOnTalkListener(MultiWindowTalkResultListener())

        // The provider looks up the entity by window index in devicePlayEntitiesInGroup at the
        // time of each call, so it follows group changes made later.
        if (getProjectConfig().needSetCustomPlayerScreenshotProvider()) {
            playManagerProxy.setCustomPlayerScreenshotProvider(
                CustomPlayerScreenShotProvider { i, s ->
                    devicePlayEntitiesInGroup.firstOrNull { it.winIndex == i }
                }
            )
        }

        // The same flag picks the RecyclerView cache size: 20 cells when invisible windows keep
        // playing, 6 otherwise.
        val playWhenInvisibleEnable = SMBProviderManager.playProvider.isPlayWhenInvisibleEnable()
        playManagerProxy.setPlayWhenInvisibleTimeout(
            SMBProviderManager.playProvider.playWhenInvisibleTimeout()
        )
        playManagerProxy
            .setPlayWhenInvisible(playWhenInvisibleEnable)
        playManagerProxy.getPlayerRecyclerView()?.setItemViewCacheSize(
            if (playWhenInvisibleEnable) {
                RECYCLERVIEW_MAX_CACHE_SIZE
            } else {
                RECYCLERVIEW_CACHE_SIZE
            }
        )
        setupCustomView(context)
    }

    /**
     * Stops every window, then rebuilds the camera list from devicePlayEntitiesInGroup, or removes
     * all cameras when the group is empty. Each entity's winIndex becomes its list position, which
     * getDevicePlayEntityByWinIndex and the listeners rely on. Afterwards it toggles the
     * empty-list view, clears the selection and dispatches VK for the distinct dIds collected.
     */
    private fun addCamerasByDevicePlayEntities() {
        DHTraceLogger.debug("SMBPlay", "addCamerasByDevicePlayEntities size = ${devicePlayEntitiesInGroup.size}")

        val needDispatchVk = mutableListOf<String?>()
        playManagerProxy.stopAll()
        if (devicePlayEntitiesInGroup.isEmpty()) {
            playManagerProxy.removeAllCamera()
        } else {
            val cameraList = mutableListOf<Camera>()
            devicePlayEntitiesInGroup.forEachIndexed { index, devicePlayEntity ->
                if (devicePlayEntity.currentChannel.resolutions.isEmpty()) {
                    devicePlayEntity.mockStreamTypeToResolution()
                }

                // A saved resolution wins when one matches both streamType and imageSize.
                // Otherwise the last entry is used. For example, saved (streamType 1, imageSize 5)
                // picks that entry if present, else resolutions.last().
                val getResolution =
                    SMBProviderManager.playProvider.getSavedResolution(devicePlayEntity.deviceEntity, devicePlayEntity.currentChannel)
                val currentResolution = devicePlayEntity.currentChannel.resolutions
                    .firstOrNull { getResolution?.streamType == it.streamType && getResolution.imageSize == it.imageSize }
                    ?: devicePlayEntity.currentChannel.resolutions.last()

                devicePlayEntity.currentResolution = currentResolution

                // Conversion is tagged "MultiWindow". The !! throws if the util returns no camera.
                val camera = SMBPlayUtil.convertDevicePlayEntity2RTCamera(devicePlayEntity, "MultiWindow")!!
                // Each window is given the main camera only, with no child camera attached.
                camera.childCamera = null // 过滤
                cameraList.add(camera)
                // Window index equals the entity's position in devicePlayEntitiesInGroup.
                devicePlayEntity.winIndex = index

                // 计算被选的摄像机的vk
                if (!needDispatchVk.contains(devicePlayEntity.deviceEntity.deviceEntityEx?.dId.toString())) {
                    needDispatchVk.add(devicePlayEntity.deviceEntity.deviceEntityEx?.dId?.toString())
                }
            }

            if (cameraList.isNotEmpty()) {
                playManagerProxy.addCameras(cameraList)
            }
        }
        // The empty-list view lives at play-window level under index 0. It is shown only when the
        // group has no entities.
        playManagerProxy
            .getCustomView(0, CustomViewType.IN_PLAY_WINDOW, "player_empty_list")?.let {
                if (devicePlayEntitiesInGroup.isEmpty()) {
                    it.show()
                } else {
                    it.hide()
                }
            }

        // 重置当前窗
        resetCurrentWindowStatus()

        SMBProviderManager.playProvider.dispatchVK(needDispatchVk)
    }

    /**
     * Returns at once. The suspend block runs in its own coroutine, so callers cannot assume it
     * has finished.
     */
    private fun resetPlayWindowMode(isLandscape: Boolean? = null) {
        viewModelScope.launch {
            resetPlayWindowModeBlock(isLandscape)
        }
    }

    override fun dispatchPushMsg(pushMsgInfo: PushMsgInfo) {
        handlePushMsg(pushMsgInfo)
    }

    /**
     * Searches only the current group. It returns null for a window index with no entity there.
     */
    override fun getDevicePlayEntityByWinIndex(winIndex: Int): DevicePlayEntity? {
        return devicePlayEntitiesInGroup.firstOrNull { it.winIndex == winIndex }
    }

    /**
     * Shows a blocking loading state, then runs the privacy action through launchCatchFlow. Errors
     * go to PrivateModeErrorHandler, completion runs PrivateModeLoadingAction, and emitted values
     * go to OperatePrivateModeCollector. Each helper receives this ViewModel.
     */
    override fun operatePrivateMode(devicePlayEntity: DevicePlayEntity, openPrivateMode: Boolean) {
        viewModelScope.launch {
            loadingProgressPrivate.emit(LoadingProgressConfig(true, "", true))
            launchCatchFlow({ PrivateModeCameraStatusAction(this@MultiWindowPreviewViewModel, devicePlayEntity, openPrivateMode)() },
                catchCallback = PrivateModeErrorHandler(this@MultiWindowPreviewViewModel),
                completeCallback = { PrivateModeLoadingAction(this@MultiWindowPreviewViewModel)() }
            ).collect(OperatePrivateModeCollector(this@MultiWindowPreviewViewModel, devicePlayEntity, openPrivateMode))
        }
    }

    /**
     * Does nothing when no entity sits at winIndex. The call inside the flow is the four-argument
     * overload, not this method. The loading state is always hidden on completion through
     * emitLoadingProgressHidden.
     */
    override fun verifyDevicePassword(winIndex: Int, keyErrorType: PlayKeyErrorType, pwd: String) {
        getDevicePlayEntityByWinIndex(winIndex)?.let { devicePlayEntity ->
            devicePlayEntity.deviceEntity?.let { device ->
                viewModelScope.launch {
                    loadingProgressPrivate.emit(LoadingProgressConfig(true))
                    launchCatchFlow(
                        { verifyDevicePassword(device, keyErrorType, devicePlayEntity, pwd) },
                        catchCallback = VerifyPasswordErrorHandler(this@MultiWindowPreviewViewModel),
                        completeCallback = { emitLoadingProgressHidden() }
                    ).collect(VerifyPasswordResultCollector(this@MultiWindowPreviewViewModel, devicePlayEntity, winIndex))
                }
            }
        }
    }

    override fun enterSleepMode(winIndex: Int) {
        getDevicePlayEntityByWinIndex(winIndex)?.let { updateSleepStatus(it) }
    }

    override fun reWakePlayer(winIndex: Int) {
        // Asks the proxy to wake the player at that window. No entity flag changes here.
        playManagerProxy.rewake(winIndex)
    }

    /**
     * Clears the sleep flag on both the entity and the proxy's window info before replaying.
     * playSingle runs even when no entity is found for winIndex.
     */
    override fun exitSleepMode(winIndex: Int) {
        getDevicePlayEntityByWinIndex(winIndex)?.let {
            it.isSleepMode = false
        }

        playManagerProxy.getPlayerWindowInfo(winIndex)?.let {
            it.isSleeping = false
        }

        playManagerProxy.playSingle(winIndex)
    }

    fun replayCurrentPage() {
        DHTraceLogger.debug("SMBPlay", "replayCurrentPage")
        playManagerProxy.playCurpage()
    }

    fun stopAllPlay() {
        DHTraceLogger.debug("SMBPlay", "stopAllPlay")
        playManagerProxy.stopAll()
    }

    /**
     * With "-1" the group list becomes the same list object as devicePlayEntities. DMSS builds
     * match channels from the provider by the triple of device id, channel id and isLocalDev.
     * Other builds use each entity's groupId list. The window mode is reset only on the first
     * group change. After that the cameras are rebuilt, the current mode is reapplied and the
     * proxy's selected window, if any, is selected again.
     */
    fun changeDeviceGroup(groupId: String) {
        currentGroupId = groupId
        DHTraceLogger.debug("SMBPlay", "changeDeviceGroup groupId=${groupId}")
        devicePlayEntitiesInGroup =
            (if (groupId == "-1") {
                devicePlayEntities
            } else {
                if (isDMSSProject()) {
                    val channelInfoList = SMBProviderManager.homeProvider.getChannelInfoListByGroupId(groupId)
                    devicePlayEntities.filter { devicePlayEntity ->
                        channelInfoList.any {
                            devicePlayEntity.deviceId == it.first && devicePlayEntity.channelId == it.second && devicePlayEntity.isLocalDev == it.third
                        }
                    }.toMutableList()
                } else {
                    devicePlayEntities.filter { it.groupId.contains(groupId) }.toMutableList()
                }
            })
        if (!resetWindowModeFirstTimeChangeGroup) {
            resetPlayWindowMode()
            resetWindowModeFirstTimeChangeGroup = true
        }
        addCamerasByDevicePlayEntities()
        playManagerProxy.switchWindowMode(
            playWindowMode.value
        )
        // selectedWindowIndex is -1 when nothing is selected, in which case no reselection is
        // made.
        if (playManagerProxy.selectedWindowIndex > -1) {
            playManagerProxy.setSelectWindow(playManagerProxy.selectedWindowIndex)
        }
    }

    //本地播放
    private var localPlayPrivate: MutableStateFlow<String> = MutableStateFlow("")
    val localPlay:StateFlow<String> = localPlayPrivate

    /** 当前页面窗口列数*/
    fun getSpanCount(): Int {
        // Reads the current mode's column count.
        return playWindowModePrivate.value.spanCount
    }

    /** 强制选择指定通道进行播放*/
    fun selectChannelItems(context: Context, channelList: List<ChannelSelectItem>) {
        // The full selection is stored on SMBPlayUtil before filtering, even when none of it turns
        // out playable.
        SMBPlayUtil.multiFilterDevicePlayEntities = channelList.toMutableList()
        val list = ArrayList<ChannelSelectItem>()
        list.addAll(channelList)
        // Only online, non-privacy entities matching a selected device id and channel id remain.
        // An empty selection gives an empty list.
        var enablePlayCameraEntityList = if (list.isNotEmpty()) {
            //找出所有需要播放的通道
            val tempList =
                devicePlayEntities.filter { entity ->
                    list.any { item ->
                        (item.deviceId == entity.deviceId) && (entity.currentChannel.id == item.channelId.toString())
                    }
                }
            //只保留在线且未开启隐私模式的通道
            tempList.filter { entity ->
                entity.isOnlineMode && !entity.isPrivacyMode
            }
        } else {
            emptyList()
        }
        // Nothing playable: a tip is shown and windows are left unchanged.
        if (enablePlayCameraEntityList.isNullOrEmpty()) {
            viewModelScope.launch {
                mTipState.emit(context.getString(R.string.Video_Playable_Channel_Empty))
            }
            return
        }

        //root页面，弹出多窗口预览页面
        if (tabLayoutShow.value) {
            // When the tab layout is visible, the selection opens a new multi-window page instead
            // of replacing this page's windows. The landscape extra is true when the current mode
            // value is 3, the value switchPlayWindowMode maps to GRID_HORIZONTAL.
            ARouter.getInstance()
                .build("/play/multiWindowPreview")
                .withParcelableArrayList(
                    "play_multi_window_select_channel_item_list",
                    list
                )
                .withBoolean(
                    "play_multi_window_orientation_landscape",
                    playWindowMode.value.mode == 3
                )
                .navigation()
            return
        }
        //记录当前页面的目标通道列表
        devicePlayEntitiesInGroup = enablePlayCameraEntityList as MutableList<DevicePlayEntity>
        //根据目标通道添加camera
        addCamerasByDevicePlayEntities()
        //按当前窗口模式刷新
        playManagerProxy.switchWindowMode(playWindowMode.value)
    }

    fun snapshotPicClick(context: Context) {
        // Does nothing until a capture exists. The second argument is true when the last capture
        // was a movie.
        if (snapshotPic.replayCache.isNotEmpty()) {
            SMBProviderManager.playProvider.goLocalFilePage(
                context,
                CaptureType.movie == snapshotPic.replayCache[0].second,
                false
            )
        }
    }

    /**
     * Applies the password to every entity of the same device. Entities in the current group go
     * through updateDevicePwd, and replay only if their window is on the visible page. Others only
     * store the password. The did, when present, is then persisted through the play provider.
     */
    internal fun handleVerifyPwdResult(
        devicePlayEntity: DevicePlayEntity,
        pwd: String
    ) {
        DHTraceLogger.debug("SMBPlay", "handleVerifyPwdResult winIndex="+devicePlayEntity.winIndex)
        var sameEntityList = devicePlayEntities.filter {
            devicePlayEntity.deviceId == it.deviceId
        }.toMutableList()
        sameEntityList.forEach {
            if (devicePlayEntitiesInGroup.contains(it)) {
                updateDevicePwd(it, pwd, isInCurPage(it.winIndex))
            } else {
                it.devLoginPassword = pwd
            }
        }
        //更新数据库里的密码
        devicePlayEntity.did?.run {
            SMBProviderManager.playProvider.updateDevPwd(
                this.toString(), pwd
            )
        }
    }

    /**
     * Every entity of the device goes through updateDevicePsk, replaying only those on the visible
     * page. Nothing is persisted here.
     */
    internal fun handleVerifyPskResult(
        devicePlayEntity: DevicePlayEntity,
        psk: String
    ) {
        DHTraceLogger.debug("SMBPlay", "handleVerifyPskResult winIndex="+devicePlayEntity.winIndex)
        var sameEntityList = devicePlayEntities.filter {
            devicePlayEntity.deviceId == it.deviceId
        }.toMutableList()
        sameEntityList.forEach {
            updateDevicePsk(it, psk, isInCurPage(it.winIndex))
        }
    }

    /**
     * Matches entities by dId string. Each match gets the password and replays only if its window
     * is on the visible page.
     */
    fun updatePwdByDid(did: String?, pwd: String) {
        var sameEntityList = devicePlayEntities.filter {
            did == it.deviceEntity.deviceEntityEx?.dId.toString()
        }.toMutableList()
        sameEntityList.forEach {
            updateDevicePwd(it, pwd, isInCurPage(it.winIndex))
        }
    }

    /**
     * The name is stored on the entity. The window's info view, when one exists, is re-bound to
     * show it.
     */
    fun updateChannelName(devicePlayEntity: DevicePlayEntity, updatedName: String?) {
        with(devicePlayEntity) {
            channelName = updatedName
        }
        val resultView: CustomBaseView? = playManagerProxy.getCustomView(
            devicePlayEntity.winIndex,
            CustomViewType.IN_CELL_WINDOW, "multi_window_info"
        )
        if (resultView != null) {
            (resultView as MultiWindowInfoCustomView).setDevicePlayEntity(
                devicePlayEntity)
        }
    }

    /**
     * 更新密码
     * pwd
     * devicePlayEntity
     */
    private fun updateDevicePwd(
        devicePlayEntity: DevicePlayEntity,
        pwd: String,
        needPlay: Boolean
    ) {
        // The entity and the multi-window provider store the password first, keyed by deviceId or
        // "" when null. Then the camera at the entity's window and its child camera get it, the
        // proxy is told with onlyUpdateCameraInfo, and the window replays only when needPlay is
        // true. With no camera only the stored data changes.
        devicePlayEntity.apply {
            devLoginPassword = pwd
        }
        //更新本地数据
        SMBProviderManager.multiWindowPlayProvider.updateDevicePwd(
            devicePlayEntity.deviceId ?: "",
            pwd
        )
        //更新camera的密码
        when (val getCamera = playManagerProxy.getCamera(devicePlayEntity.winIndex)) {
            null -> {
            }
            else -> {
                updateCameraDevicePwd(getCamera, pwd)
                getCamera.childCamera?.let {
                    updateCameraDevicePwd(it, pwd)
                }
                //更新信息
                playManagerProxy.onlyUpdateCameraInfo(devicePlayEntity.winIndex, getCamera)
                if (needPlay) {
                    playManagerProxy.playSingle(devicePlayEntity.winIndex)
                }
            }
        }
    }

    private fun updateDevicePsk(
        devicePlayEntity: DevicePlayEntity,
        psk: String,
        needPlay: Boolean
    ) {
        //更新camera的psk
        when (val getCamera = playManagerProxy.getCamera(devicePlayEntity.winIndex)) {
            // No camera at this window means nothing is changed, because the psk is kept only on
            // camera params.
            null -> {
            }
            else -> {
                // Main and child camera both get the key before the proxy is told, so the replay
                // uses the new key.
                updateCameraDevicePsk(getCamera, devicePlayEntity, psk)
                getCamera.childCamera?.let {
                    updateCameraDevicePsk(it, devicePlayEntity, psk)
                }
                //更新信息
                playManagerProxy.onlyUpdateCameraInfo(devicePlayEntity.winIndex, getCamera)
                if (needPlay) {
                    playManagerProxy.playSingle(devicePlayEntity.winIndex)
                }
            }
        }
    }

    /**
     * Only the three RT camera types carry a password here. Any other Camera subtype is left
     * untouched.
     */
    private fun updateCameraDevicePwd(camera: Camera, pwd: String) {
        when (camera) {
            is HttpRTCamera -> {
                camera.cameraParam?.setPwd(pwd)
            }
            is RTSPRTCamera -> {
                camera.cameraParam?.setPwd(pwd)
            }
            is DirectRTCamera -> {
                camera.cameraParam?.setPwd(pwd)
            }
        }
    }

    //更新psk
    private fun updateCameraDevicePsk(
        camera: Camera,
        devicePlayEntity: DevicePlayEntity,
        psk: String
    ) {
        // HTTP and RTSP cameras always turn encryption on and set an encrypt type from the preview
        // play type, source type and device ability. Direct cameras turn encryption on only for a
        // non-empty psk and get no encrypt type.
        when (camera) {
            is HttpRTCamera -> {
                camera.cameraParam?.apply {
                    setPsk(psk)
                    setEncrypt(true)
                    //设置加密类型
                    setEncryptType(
                        SMBPlayUtil.getEncryptType(
                            PlayType.PREVIEW,
                            devicePlayEntity.sourceType ?: "",
                            devicePlayEntity.deviceEntity.ability ?: ""
                        )
                    )
                }
            }
            is RTSPRTCamera -> {
                camera.cameraParam?.apply {
                    setPsk(psk)
                    setEncrypt(true)
                    //设置加密类型
                    setEncryptType(
                        SMBPlayUtil.getEncryptType(
                            PlayType.PREVIEW,
                            devicePlayEntity.sourceType ?: "",
                            devicePlayEntity.deviceEntity.ability ?: ""
                        )
                    )
                }
            }
            is DirectRTCamera -> {
                camera.cameraParam?.apply {
                    setPsk(psk)
                    setEncrypt(psk.isNotEmpty())
                }
            }
        }
    }

    internal fun setCameraPrivacyStatus(
        deviceId: String,
        channelId: String,
        enableType: String,
        enable: String
    ): String {
        // Passes straight to the play provider and returns its string result.
        return SMBProviderManager.playProvider.setCameraPrivacyStatus(
            deviceId,
            channelId,
            enableType,
            enable
        )
    }

    fun switchPlayWindowMode() {
        // Toggles the column count inside the current mode: 1 becomes 2, and any other count
        // becomes 1, so 3 becomes 1. Mode values other than 2 and 3 give null and no switch. The
        // selected window index is passed so the proxy can keep it.
        val windowMode = when (playWindowMode.value.mode) {
            2 -> {
                PlayWindowMode.GRID().apply {
                    spanCount =
                        when (playWindowMode.value.spanCount) {
                            1 -> {
                                2
                            }
                            else -> {
                                1
                            }
                        }
                }
            }
            3 -> {
                PlayWindowMode.GRID_HORIZONTAL().apply {
                    spanCount = when (playWindowMode.value.spanCount) {
                        1 -> {
                            2
                        }
                        else -> {
                            1
                        }
                    }
                }
            }
            else -> {
                null
            }
        }
        if (windowMode != null) {
            playManagerProxy.switchWindowMode(windowMode, getCurrentSelectWinIndex())
        }
    }

    /**
     * Full screen picks GRID_HORIZONTAL and otherwise GRID. With split screen enabled, the counts
     * remembered per orientation in onPlayWindowModeChange are used, defaulting to 2 while still
     * 0. Without split screen the current count carries over, again defaulting to 2. For example,
     * split screen with splitScreenSpanCountLandscape 3 going full screen gives a horizontal grid
     * of 3 columns.
     */
    fun switchPlayWindowOrientation(isFullScreen: Boolean, selectedIndex: Int = -1) {
        DHTraceLogger.debug("SMBPlay", "switchPlayWindowOrientation  isFullScreen=$isFullScreen selectedIndex=$selectedIndex")
        val windowMode: PlayWindowMode
        if (splitScreenModeEnable) {
            if (isFullScreen) {
                windowMode = PlayWindowMode.GRID_HORIZONTAL().apply {
                    spanCount = if (splitScreenSpanCountLandscape > 0) splitScreenSpanCountLandscape else 2
                }
            } else {
                windowMode = PlayWindowMode.GRID().apply {
                    spanCount = if (splitScreenSpanCountPortrait > 0) splitScreenSpanCountPortrait else  2
                }
            }
        } else {
            val spanCount = playWindowMode.value.spanCount
            if (isFullScreen) {
                windowMode = PlayWindowMode.GRID_HORIZONTAL().apply {
                    this.spanCount = if (spanCount > 0) spanCount else  2
                }
            } else {
                windowMode = PlayWindowMode.GRID().apply {
                    this.spanCount = if (spanCount > 0) spanCount else  2
                }
            }
        }

        if (windowMode.spanCount > 0) {
            playManagerProxy.switchWindowMode(windowMode, selectedIndex)
        }
    }

    /**
     * Returns an empty list when no window is selected. Otherwise SELECT_CHANNELS comes first when
     * allowed, followed by either SPLIT_SCREEN or SWITCH_MODE depending on splitScreenModeEnable.
     */
    fun getRightMenuItemList(): List<MultiWindowBottomMenuItem> {
        return ArrayList<MultiWindowBottomMenuItem>().apply {
            if (currentDevicePlayEntity != null) {
                if (showSelectChannelBtnPrivate.value) {
                    add(
                        generateBottomMenuItem(
                            MultiWindowBottomBarItemKey.SELECT_CHANNELS,
                            currentDevicePlayEntity!!
                        )
                    )
                }
                if (splitScreenModeEnable) {
                    add(
                        generateBottomMenuItem(
                            MultiWindowBottomBarItemKey.SPLIT_SCREEN,
                            currentDevicePlayEntity!!
                        )
                    )
                } else {
                    add(
                        generateBottomMenuItem(
                            MultiWindowBottomBarItemKey.SWITCH_MODE,
                            currentDevicePlayEntity!!
                        )
                    )
                }
            }
        }
    }

    /**
     * menu item点击处理
     */
    fun menuItemClick(context: Context, position: Int, item: MultiWindowBottomMenuItem) {
        // Does nothing without a selected window. Keys not listed, such as OPEN_DOOR, PLAYBACK or
        // RESOLUTION, are ignored here.
        currentDevicePlayEntity?.let {
            when (item.key) {
                MultiWindowBottomBarItemKey.AUDIO -> {
                    // The audio state is recorded only when the toggle returned code 0.
                    // onWindowSelected, onTalkStop and the stream-played callback use this flag to
                    // reopen audio later.
                    it.let { dpe ->
                        if (operateAudio(dpe, position)) {
                            // 记录当前对当前通道的声音操作状态
                            dpe.isOperateAudioOpened = playManagerProxy.isOpenAudio(dpe.winIndex)
                        }
                    }
                }

                MultiWindowBottomBarItemKey.PTZ -> operatePTZ(it, position)
                MultiWindowBottomBarItemKey.TALK -> operateTalk(it, position)
                MultiWindowBottomBarItemKey.SNAPSHOT -> operateSnapshot(context, it, position)
                MultiWindowBottomBarItemKey.RECORD -> operateRecord(context, it, position)
                MultiWindowBottomBarItemKey.SWITCH_MODE -> switchPlayWindowMode()
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * 开门
     */
    fun openDoor(activity: Activity, isLandscape: Boolean) {
        // Requires a selected window and passes its device entity to the app bridge.
        currentDevicePlayEntity?.let {
            SMBProviderManager.getAPPBridgeProvider().openDoor(activity, it.deviceEntity, isLandscape)
        }
    }

    /**
     * 回放
     */
    fun playback(activity: Activity, isLandscape: Boolean) {
        // Requires a selected window and opens playback for its device and current channel.
        currentDevicePlayEntity?.let {
            SMBProviderManager.getPlayProvider().goPlaybackActivity(
                activity,
                it.deviceEntity,
                it.currentChannel,
                isLandscape
            )
        }
    }

    fun closePtz() {
        // operatePTZ toggles, so this closes PTZ only if it is currently open and the stream is
        // playing.
        currentDevicePlayEntity?.let {
            operatePTZ(it, getPositionByMenuItemKey(MultiWindowBottomBarItemKey.PTZ))
        }
    }

    /**
     * 更新底部按钮
     */
    fun updateBottomItemBar(key: MultiWindowBottomBarItemKey) {
        // Rebuilds one item for the selected entity and emits it at that key's current position,
        // which may be -1.
        currentDevicePlayEntity?.let {
            val item = generateBottomMenuItem(key, it)
            viewModelScope.launch {
                updateBottomBarItemPrivate.emit(Pair(getPositionByMenuItemKey(key), item))
            }
        }
    }

    /**
     * 获取APP内分组信息
     */
    suspend fun getChannelSelectGroup(): List<ChannelSelectGroup> = coroutineScope {
        // Builds the channel picker data. Every online, non-privacy entity becomes an item,
        // checked when its "deviceId+channelId" key is among the windows shown now, for example
        // "dev1+2". The whole group holds all items. Other groups hold only their matching items
        // and are left out when empty. One group is always marked expanded.
        val channelSelectGroup = ArrayList<ChannelSelectGroup>()
        // 所有分组下的所有通道数据
        val channelSelectItemList = ArrayList<ChannelSelectItem>()
        // 所有正在预览的设备+通道id
        val previewingDevices =
            devicePlayEntitiesInGroup.map { entity -> "${entity.deviceId}+${entity.channelId}" }.toHashSet()
        // 只取在线且非隐私模式的设备
        val channelDevices = devicePlayEntities.filter {
            it.isOnlineMode && !it.isPrivacyMode
        }
        // 通道分组转换数据结构，包含判断是否正在预览
        channelDevices.forEach {
            // Thumbnail path for each channel comes from the play provider.
            val filePath = SMBProviderManager.getPlayProvider().getCustomScreenShotFilePath(it.deviceEntity, it.currentChannel)
            channelSelectItemList.add(
                ChannelSelectItem(
                    it.groupId,
                    it.deviceId ?: "",
                    it.deviceEntity.getDeviceName() ?: "",
                    it.channelId?.toInt() ?: 0,
                    it.displayName ?: "",
                    it.isLocalDev,
                    filePath,
                    previewingDevices.contains("${it.deviceId}+${it.channelId}"),
                    ChannelSelectItemType.CHANNEL
                )
            )
        }
        // Uses the last emitted group list when there is one, otherwise builds the same "-1" plus
        // provider groups list directly.
        val groupEntities = if (groupList.replayCache.isNotEmpty()) {
            groupList.replayCache[0]
        } else {
            // 设备分组数据
            ArrayList<GroupEntity>().apply {
                add(GroupEntity("-1", getString(R.string.device_mudule_dvice_filter_all_type)))
                addAll(SMBProviderManager.getHomeProvider().getAllGroups())
            }
        }
        groupEntities.forEach { group ->
            if (group.groupId == "-1") {
                // 加载全部设备/通道
                channelSelectGroup.add(
                    ChannelSelectGroup(
                        group.groupId,
                        group.groupName,
                        channelSelectItemList.any { it.isChecked },
                        channelSelectItemList,
                        currentGroupId == group.groupId,
                        ChannelSelectGroupType.GROUP_WHOLE
                    )
                )
            } else {
                // 其他分组
                val groupChannels = if (!isGalteDexProject() && !hasLoadedGroupChannelsInfo) {
                    // 所有自定义分组的所有通道数据
                    val directoryChannels = SMBProviderManager.getHomeProvider().getChannelInfoListByGroupId(group.groupId)
                    // Used on the first call in non-GalteDex builds: channels are matched against
                    // the group's directory by device id, channel id string and isLocalDev, and
                    // the group id is added to each matched item's groupId list.
                    channelSelectItemList.filter { item ->
                        directoryChannels.any { directoryChannel ->
                            item.deviceId == directoryChannel.first
                                    && item.channelId.toString() == directoryChannel.second
                                    && item.isLocalDev == directoryChannel.third
                        }
                    }.also {
                        // 补充通道所属的分组id
                        it.forEach { item ->
                            if (!item.groupId.contains(group.groupId)) item.groupId.add(group.groupId)
                        }
                    }
                } else {
                    // GalteDex builds and every later call match by the item's groupId list, with
                    // no directory query.
                    channelSelectItemList.filter { item ->
                        item.groupId.contains(group.groupId)
                    }
                }
                if (groupChannels.isNotEmpty()) {
                    // 是否包含选中的设备/通道
                    channelSelectGroup.add(
                        ChannelSelectGroup(
                            group.groupId,
                            group.groupName,
                            groupChannels.any { it.isChecked },
                            groupChannels,
                            currentGroupId == group.groupId,
                            ChannelSelectGroupType.GROUP
                        )
                    )
                }
            }
        }
        // Set after the first build, so later calls take the groupId branch.
        hasLoadedGroupChannelsInfo = true
        // The group matching currentGroupId is expanded. When none matches, the first group, the
        // whole group, is expanded instead.
        if (!channelSelectGroup.any { it.isExpand }) channelSelectGroup[0].isExpand = true
        channelSelectGroup
    }

    /**
     * 分屏模式列表
     */
    fun getSplitScreenModeList(): List<SplitScreenItem> {
        // Labels are the window counts, spanCount squared: column count 1 shows "1", 2 shows "4",
        // 3 shows "9" and 4 shows "16". The entry equal to the current column count is marked
        // selected.
        val currentSpacCount = playWindowMode.value.spanCount
        val result = ArrayList<SplitScreenItem>().apply {
            add(SplitScreenItem("1", 1, currentSpacCount == 1))
            add(SplitScreenItem("4", 2, currentSpacCount == 2))
            add(SplitScreenItem("9", 3, currentSpacCount == 3))
            add(SplitScreenItem("16", 4, currentSpacCount == 4))
        }
        return result
    }

    /**
     * 改变分屏模式
     */
    fun changeSplitScreenMode(item: SplitScreenItem) {
        // 若目标个数与当前个数不同，则切换窗口模式
        if (item.spanCount != playWindowMode.value.spanCount) {
            // Split screen always switches into GRID_HORIZONTAL with the chosen column count and
            // keeps the selected window index.
            val windowMode = PlayWindowMode.GRID_HORIZONTAL().apply { spanCount = item.spanCount }
            playManagerProxy.switchWindowMode(windowMode, getCurrentSelectWinIndex())
        }
    }

    /**
     * 设置自定义窗口
     */
    private fun setupCustomView(context: Context) {
        // The generator builds the views, and each key registered below is later fetched by key:
        // "multi_window_info" by the listeners, "player_empty_list" after camera changes,
        // "player_no_channel" by notifyPlayResult. The debug view is added only when the project
        // config enables it.
        playManagerProxy.addCustomViewGenerator(SetupCustomViewGenerator(context, this))
        playManagerProxy.addCustomView(CustomViewType.IN_CELL_WINDOW, "multi_window_info")
        playManagerProxy.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_failed")
        playManagerProxy.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_snap_and_record")
        playManagerProxy.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_offline")
        playManagerProxy.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_private_mode")
        playManagerProxy.addCustomView(
            CustomViewType.IN_CELL_WINDOW,
            "player_permission_error"
        )
        playManagerProxy.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_sleep_mode")
        playManagerProxy.addCustomView(CustomViewType.IN_PLAY_WINDOW, "player_empty_list")
        playManagerProxy.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_no_channel")
        playManagerProxy.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_loading")

        if (getProjectConfig().isShowPlayDebugInfo()) {
            playManagerProxy.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_debug_info")
        }
    }

    /**
     * 获取当前选择的窗口下标
     */
    fun getCurrentSelectWinIndex(): Int {
        // -1 when no window is selected.
        return currentDevicePlayEntity?.winIndex ?: -1
    }

    //<editor-fold  desc = "底部菜单相关">
    fun checkOpenAudioSwitch(context: Context, position: Int, item: MultiWindowBottomMenuItem) {
        // Nothing happens while the stream is not playing. A talking window only shows a tip.
        // Closing audio skips the device query. Opening audio on a cloud device with an
        // audio-control ability reads the device switch on IO first: if that read gives true the
        // switch prompt is emitted, otherwise the normal toggle runs. Multi-channel devices check
        // the channel ability, single-channel ones the device ability, and non-cloud devices never
        // query.
        currentDevicePlayEntity?.run{
            if (playManagerProxy.isTalking(winIndex)) {
                viewModelScope.launch {
                    mTipState.emit(getString(R.string.Video_Talking))
                }
            } else if (playManagerProxy.isStreamPlayed(winIndex)) {
                if(!playManagerProxy.isOpenAudio(winIndex)){
                    //判断是否有此能力集
                    val checkAblitity =  if (deviceEntity.isFromCloud) {
                            if (deviceEntity.channelNum > 1) {
                                this.currentChannel.channelAbility?.let { hasAudioControlAbility(it) } ?: false
                            } else {
                                deviceEntity.ability?.let { hasAudioControlAbility(it) } ?: false
                            }
                        } else false

                    if(checkAblitity){  //具有音频开关能力集
                        viewModelScope.launch {
                            loadingProgressPrivate.emit(LoadingProgressConfig(true))
                            var deviceStatus = false
                            withContext(Dispatchers.IO) {
                                // readOpenAudioSwitch receives the selected entity and writes into
                                // the BooleanRef, whose element is false unless set.
                                deviceStatus = Ref.BooleanRef().apply { readOpenAudioSwitch(this@run) }.element
                            }
                            loadingProgressPrivate.emit(LoadingProgressConfig(false))
                            if (deviceStatus) {
                                openAudioSwitchShowPrivate.emit(true)
                            } else {
                                menuItemClick(context , position,item)
                            }
                        }
                    }else{
                        //无音频开关能力集,直接打开
                        menuItemClick(context , position,item)
                    }
                }else{
                    //关闭时无需进行查询
                    menuItemClick(context , position,item)
                }
            }
        }
    }

    /**
     * 判断能力集是否具有音频控制
     */
    fun hasAudioControlAbility(ability: String): Boolean =
        ability.contains("AudioEncodeControl") ||
                ability.contains("AudioEncodeControlV2") ||
                ability.contains("AECV3")

    /**
     * 打开音频开关
     */
    fun openAudioSettingSwitch() {
        // Runs only with a selected window. On success the audio intent is recorded and the stream
        // restarts. When the new stream reports eStreamPlayed and no talk is active, the listener
        // reopens audio because isOperateAudioOpened is true. On failure an error tip is shown.
        viewModelScope.launch {
            var deviceStatus = false
            val entity = currentDevicePlayEntity ?: return@launch
            withContext(Dispatchers.IO) {
                deviceStatus = Ref.BooleanRef().also { AudioSettingSwitchAction(it, entity)() }.element
            }
            if (deviceStatus) {
                entity.isOperateAudioOpened = true
                playManagerProxy.stopSingle(entity.winIndex)
                playManagerProxy.playSingle(entity.winIndex)
            } else {
                mTipState.emit(getString(R.string.mobile_common_bec_operate_fail))
            }
        }
    }

    /**
     * 打开或关闭音频，打开时需要停止音乐
     */
    private fun operateAudio(
        devicePlayEntity: DevicePlayEntity,
        position: Int,
        open: Boolean? = null,
    ): Boolean {
        // Returns true only when the proxy's open or close call returns 0. A null open toggles:
        // closed audio opens and open audio closes. Nothing happens while any window is talking or
        // while the stream is not playing. Other audio is asked to pause before opening, and the
        // AUDIO item at the given position is refreshed on success.
        if (playManagerProxy.talkingIndex != -1) {
            //正在喊话
            viewModelScope.launch {
                mTipState.emit(getString(R.string.Video_Talking))
            }
        } else if (playManagerProxy.isStreamPlayed(devicePlayEntity.winIndex)) {
            val code = if (open ?: (!playManagerProxy.isOpenAudio(devicePlayEntity.winIndex))) {
                tryStopMusicAction()
                playManagerProxy.openAudio(devicePlayEntity.winIndex)
            } else {
                playManagerProxy.closeAudio(devicePlayEntity.winIndex)
            }
            if (code == 0) {
                val item = generateBottomMenuItem(MultiWindowBottomBarItemKey.AUDIO, devicePlayEntity)
                viewModelScope.launch {
                    updateBottomBarItemPrivate.emit(Pair(position,item))
                }
                return true
            }
        }
        return false
    }

    private fun operatePTZ(devicePlayEntity: DevicePlayEntity,position: Int) {
        if (playManagerProxy.isStreamPlayed(devicePlayEntity.winIndex)) {
            // Toggled only while the stream plays, then pushed to ptzShow and to the PTZ item at
            // the given position.
            devicePlayEntity.isPTZ = !devicePlayEntity.isPTZ
            viewModelScope.launch {
                ptzShowPrivate.value = devicePlayEntity.isPTZ
            }
            val item = generateBottomMenuItem(MultiWindowBottomBarItemKey.PTZ,devicePlayEntity)
            viewModelScope.launch {
                updateBottomBarItemPrivate.emit(Pair(position,item))
            }
        }
    }
    //</editor-fold >

    /**
     * 对讲逻辑处理
     */
    private fun operateTalk(devicePlayEntity: DevicePlayEntity, position: Int) {
        // Stopping one's own talk is flagged as user-initiated. Starting talk first stops any
        // other talking window, because a talking window is tracked through the proxy's single
        // talkingIndex. The talk object is built from the entity's devTalkType.
        if (!playManagerProxy.isStreamPlayed(devicePlayEntity.winIndex)) {
            return
        }
        if (playManagerProxy.isTalking(devicePlayEntity.winIndex)) {
            stopTalkByUser = true
            playManagerProxy.stopTalk(devicePlayEntity.winIndex)
        } else {

            viewModelScope.launch {
                //进行开启对讲操作，如果有窗口正在对讲，需要先将其停止对讲
                if (playManagerProxy.talkingIndex != -1) {
                    playManagerProxy.stopTalk(playManagerProxy.talkingIndex)
                    //等待一段时间后再开启对讲
                    delay(100)
                }
                val talk =
                    SMBPlayUtil.convertDevicePlayEntity2Talk(
                        devicePlayEntity,
                        devicePlayEntity.devTalkType,
                        "talk",
                        "MultiWindow"
                    )
                playManagerProxy.startTalk(devicePlayEntity.winIndex, talk)
            }
        }
    }

    /**
     * 抓拍事件处理
     */
    private fun operateSnapshot(
        context: Context,
        devicePlayEntity: DevicePlayEntity,
        position: Int
    ) {
        // A snapshot needs a playing stream and a files directory. On return code 0 the provider's
        // post-snap action runs, a saved tip is shown and the path is emitted as a picture capture
        // for snapshotPicClick.
        val aroundDevPath = SMBProviderManager.playProvider.getSnapPath()
        if (playManagerProxy.isStreamPlayed(devicePlayEntity.winIndex)) {
            if (context.filesDir?.absolutePath == null) return

            var value = playManagerProxy.snapShot(devicePlayEntity.winIndex, aroundDevPath, true)
            if (value == 0) {
                SMBProviderManager.playProvider.doActionAfterSnap(false, aroundDevPath)
                viewModelScope.launch {
                    mTipState.emit(getString(R.string.Video_Snapshot_File_Saved))
                }
                viewModelScope.launch {
                    snapshotPicPrivate.emit(Pair(aroundDevPath, CaptureType.picture))
                }
            }
        }
    }

    /**
     * 录制事件逻辑处理
     */
    private fun operateRecord(
        context: Context,
        devicePlayEntity: DevicePlayEntity,
        position: Int
    ) {

        // Stopping reads back the record path stored in the window's attribute table when
        // recording began and hands it to the provider with the movie flag true. A stop result of
        // -1 shows a failure tip instead. Starting runs a pre-record action for local devices and
        // stores recordPath[1] under FLAG_RECORD_PATH before startRecord, so the stop step can
        // find it. The path array must therefore hold at least two entries.
        if (!playManagerProxy.isStreamPlayed(devicePlayEntity.winIndex)) return
        if (playManagerProxy.isRecording(devicePlayEntity.winIndex)) {
            // 停止录像
            var result = playManagerProxy.stopRecord(devicePlayEntity.winIndex)
            if (result == -1) {
                //停止录像失败，提示用户
                viewModelScope.launch {
                    mTipState.emit(getString(R.string.preview_record_failed))
                }
            } else {
                val extandAttributeTable =
                    playManagerProxy.getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable
                if (extandAttributeTable != null) {
                    SMBProviderManager.playProvider.doActionAfterSnap(
                        true,
                        extandAttributeTable[SMBPlayConstant.FLAG_RECORD_PATH] as String
                    )
                }
            }
        } else {
            // 开始录制
            if (devicePlayEntity.isLocalDev) {
                SMBProviderManager.playProvider.doActionBeforeRecord(
                    devicePlayEntity.deviceEntity,
                    devicePlayEntity.currentChannel,
                    devicePlayEntity.playInfo?.userToken,
                    devicePlayEntity.streamAddr,
                    devicePlayEntity.sourceType
                )
            }
            var recordPath = SMBProviderManager.playProvider.getRecordPaths(true)
            val extendTable =
                playManagerProxy.getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable
                    ?: Hashtable()
            extendTable[SMBPlayConstant.FLAG_RECORD_PATH] = recordPath[1]
            playManagerProxy.getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable =
                extendTable

            val tempExtandAttributeTable =
                playManagerProxy.getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable
            var result =
                playManagerProxy.startRecord(
                    devicePlayEntity.winIndex,
                    recordPath,
                    0
                )
            if (result == 0) {
                viewModelScope.launch {
                    mTipState.emit(getString(R.string.Video_Start_Record))
                }
            } else {
                viewModelScope.launch {
                    mTipState.emit(getString(R.string.preview_record_failed))
                }
            }
        }
        // Rebuilt in every case, so the icon reflects isRecording after both success and failure.
        val updatedItem =
            generateBottomMenuItem(MultiWindowBottomBarItemKey.RECORD, devicePlayEntity)
        viewModelScope.launch {
            updateBottomBarItemPrivate.emit(Pair(position, updatedItem))
        }
    }

    fun changeVideoResolutionMode(
        resolution: ResolutionItem,
    ) {
        // The entity's resolution is set by name first and is null if no name matches. An
        // imageSize other than -1 goes through the network switch, and -1 changes the player
        // camera's stream type locally.
        currentDevicePlayEntity?.let {
            it.currentResolution =
                it.currentChannel.resolutions.find { it.name == resolution.name }
            if (resolution.imageSize != -1) {//网络换接口
                changeStreamTypeByNet(resolution, it)
            } else {
                changePlayerCameraStreamType(resolution, it)
            }
        }
    }

    /**
     * Returns the other entity of the same double-camera device in the current group, meaning the
     * same deviceId with a different channel id. Otherwise it returns null.
     */
    private fun findAnotherDevicePlayEntityOnDoubleCamera(playEntity: DevicePlayEntity): DevicePlayEntity? {
        var result: DevicePlayEntity? = null
        if (playEntity.deviceEntity.isDoubleCamera()) {
            result = devicePlayEntitiesInGroup.find {
                it.deviceId == playEntity.deviceId && it.currentChannel.id != playEntity.currentChannel.id
            }
        }
        return result
    }

    private fun changeStreamTypeByNet(
        resolution: ResolutionItem,
        devicePlayEntity: DevicePlayEntity
    ) {
        // The network call runs on IO. Each UI emission is launched back on viewModelScope. Any
        // throwable, including the declared BusinessException, lands in onFailure. A false result
        // and a failure both hide the loading state and show the same error tip.
        viewModelScope.launch(Dispatchers.IO) {
            viewModelScope.launch {
                showLoadingProgress()
            }
            runCatching {
                switchResolutionMode(
                    devicePlayEntity.deviceId,
                    devicePlayEntity.channelId.toString(),
                    resolution.mode
                )
            }.onSuccess { result ->
                if (result == true) {
                    // The chosen resolution is saved with enable false, the same way
                    // updateStreamTypeState saves it.
                    val targetResolution = ResolutionEntity(
                        streamType = resolution.streamType,
                        name = resolution.name,
                        imageSize = resolution.imageSize,
                        mode = resolution.mode,
                        enable = false
                    )
                    SMBProviderManager.playProvider.saveCurrentResolution(
                        deviceEntity = devicePlayEntity.deviceEntity,
                        channelEntity = devicePlayEntity.currentChannel,
                        resolutionEntity = targetResolution
                    )
                    viewModelScope.launch {
                        hideLoadingProgress()
                    }

                    //更新底部菜单
                    val bottomMenuItem = generateBottomMenuItem(
                        MultiWindowBottomBarItemKey.RESOLUTION,
                        devicePlayEntity
                    )

                    viewModelScope.launch {
                        emitUpdatedResolutionItem(bottomMenuItem)
                    }

                    if (devicePlayEntity.deviceEntity.isDoubleCamera()) {
                        val theOtherPlayEntity = findAnotherDevicePlayEntityOnDoubleCamera(
                            devicePlayEntity
                        )
                        // The twin lens picks its resolution by the same name, so both windows
                        // show the same label. It is null if that name is missing on its channel.
                        theOtherPlayEntity?.let { other ->
                            other.currentResolution =
                                other.currentChannel.resolutions.firstOrNull { it.name == resolution.name }
                        }
                    }

                    viewModelScope.launch {
                        emitDefinitionChangedTip(resolution)
                    }
                } else {
                    viewModelScope.launch {
                        hideLoadingProgress()
                        mTipState.emit(getString(R.string.mobile_common_bec_operate_fail))
                    }
                }
            }.onFailure { failure ->
                failure.printStackTrace()
                viewModelScope.launch {
                    hideLoadingProgress()
                    mTipState.emit(getString(R.string.mobile_common_bec_operate_fail))
                }
            }
        }
    }

    /**
     * 切换分辨率码流
     */
    @Throws(BusinessException::class)
    private fun switchResolutionMode(deviceId: String?, channelId: String?, mode: String?): Boolean {
        // May throw BusinessException, which changeStreamTypeByNet catches through runCatching.
        return SMBProviderManager.playProvider.switchResolutionMode(deviceId, channelId, mode)
    }

    /**
     * 修改码流类型
     */
    private fun changePlayerCameraStreamType(
        resolution: ResolutionItem,
        devicePlayEntity: DevicePlayEntity
    ) {
        // Does nothing when the window has no camera. The new stream type goes on the camera and
        // its child. When background switching is enabled and the window is playing, the stream
        // changes seamlessly with a 15000 timeout and saves state only if the callback reports
        // success. Otherwise the camera is updated, stopped and replayed, and state is saved at
        // once.
        val camera = playManagerProxy.getCamera(devicePlayEntity.winIndex)
        camera?.let {
            updateCameraStreamType(it, resolution.streamType)
            camera.childCamera?.let {
                updateCameraStreamType(it, resolution.streamType)
            }

            viewModelScope.launch {
                applicationContext?.let {
                    // The loading indicator shows only when applicationContext has been set.
                    loadingProgressPrivate.emit(LoadingProgressConfig(show = true))
                }
            }
            // 播放中则执行无缝切换
            if (SMBProviderManager.playProvider.isStreamChangeBGEnable() && playManagerProxy.isStreamPlayed(
                    devicePlayEntity.winIndex
                )
            ) {
                playManagerProxy.changeStreamSeamless(
                    devicePlayEntity.winIndex,
                    it,
                    15000
                ) { result ->
                    if (result) {
                        playManagerProxy.onlyUpdateCameraInfo(devicePlayEntity.winIndex, it)
                        updateStreamTypeState(resolution, devicePlayEntity)
                    }
                }
            } else {
                playManagerProxy.onlyUpdateCameraInfo(devicePlayEntity.winIndex, it)
                playManagerProxy.stopSingle(devicePlayEntity.winIndex)
                playManagerProxy.playSingle(devicePlayEntity.winIndex)
                updateStreamTypeState(resolution, devicePlayEntity)
            }

            // Marks a switch in progress. While set, eStreamPlayed skips
            // hidePlayStatusLoadingAgain, and onResolutionChanged for the selected window clears
            // it.
            isChangingStream = true
        }
    }

    /**
     * 修改码流类型之后需要处理的状态变更
     */
    private fun updateStreamTypeState(
        resolution: ResolutionItem,
        devicePlayEntity: DevicePlayEntity
    ) {
        // Persists the choice for this device and channel, then refreshes the RESOLUTION item at
        // its current position.
        val targetResolution = ResolutionEntity(
            streamType = resolution.streamType,
            name = resolution.name,
            imageSize = resolution.imageSize,
            mode = resolution.mode,
            enable = false
        )
        SMBProviderManager.playProvider.saveCurrentResolution(
            deviceEntity = devicePlayEntity.deviceEntity,
            channelEntity = devicePlayEntity.currentChannel,
            resolutionEntity = targetResolution
        )

        //更新底部菜单
        val bottomMenuItem = generateBottomMenuItem(
            MultiWindowBottomBarItemKey.RESOLUTION,
            devicePlayEntity
        )

        viewModelScope.launch {
            updateBottomBarItemPrivate.emit(
                Pair(
                    getPositionByMenuItemKey(MultiWindowBottomBarItemKey.RESOLUTION),
                    bottomMenuItem
                )
            )
        }
    }

    /**
     * The item is built from the entity's current state only, and emitted at the RESOLUTION
     * position.
     */
    fun updateReslution(
        resolution: ResolutionEntity,
        devicePlayEntity: DevicePlayEntity
    ) {
        //更新底部菜单
        val bottomMenuItem = generateBottomMenuItem(
            MultiWindowBottomBarItemKey.RESOLUTION,
            devicePlayEntity
        )

        viewModelScope.launch {
            updateBottomBarItemPrivate.emit(
                Pair(
                    getPositionByMenuItemKey(MultiWindowBottomBarItemKey.RESOLUTION),
                    bottomMenuItem
                )
            )
        }
    }

    /**
     * HTTP and RTSP cameras keep the stream type both in their params and in their protocol ext
     * info. Direct cameras have it only in params.
     */
    private fun updateCameraStreamType(camera: Camera, streamType: Int) {
        if (camera is HttpRTCamera) {
            camera.cameraParam?.apply {
                this.streamType = streamType
                httpExtInfo?.apply {
                    this.streamType = streamType
                }
            }
        } else if (camera is RTSPRTCamera) {
            camera.cameraParam?.apply {
                this.streamType = streamType
                rtspExtInfo?.apply {
                    this.streamType = streamType
                }
            }
        } else if (camera is DirectRTCamera) {
            camera.cameraParam?.apply {
                this.streamType = streamType
            }
        }
    }

    /**
     * 底部工具栏菜单
     */
    internal fun updateBottomToolbar(currentDevicePlayEntity: DevicePlayEntity) {
        // Positions in the emitted list are what getPositionByMenuItemKey returns. For a non-VTO
        // device with talk allowed and playback off the order is AUDIO 0, PTZ 1, TALK 2, SNAPSHOT
        // 3, RECORD 4, RESOLUTION 5. A VTO device replaces PTZ with OPEN_DOOR placed after TALK.
        val list = mutableListOf<MultiWindowBottomMenuItem>()

        // 音频在所有菜单中排第一
        list.add(generateBottomMenuItem(MultiWindowBottomBarItemKey.AUDIO, currentDevicePlayEntity))

        if (currentDevicePlayEntity.isVTODevice) {
            // 门铃设备没有PTZ功能，有开锁功能
            if (SMBProviderManager.playProvider.isAllowTalkFunction()) {
                list.add(
                    generateBottomMenuItem(
                        MultiWindowBottomBarItemKey.TALK,
                        currentDevicePlayEntity
                    )
                )
            }

            list.add(
                generateBottomMenuItem(
                    MultiWindowBottomBarItemKey.OPEN_DOOR,
                    currentDevicePlayEntity
                )
            )

        } else {
            // 其他设备有PTZ功能
            list.add(generateBottomMenuItem(MultiWindowBottomBarItemKey.PTZ, currentDevicePlayEntity))
            if (SMBProviderManager.playProvider.isAllowTalkFunction()) {
                list.add(
                    generateBottomMenuItem(
                        MultiWindowBottomBarItemKey.TALK,
                        currentDevicePlayEntity
                    )
                )
            }
        }
        list.add(generateBottomMenuItem(MultiWindowBottomBarItemKey.SNAPSHOT, currentDevicePlayEntity))
        list.add(generateBottomMenuItem(MultiWindowBottomBarItemKey.RECORD, currentDevicePlayEntity))
        //多窗口预览，选中窗口的分辨率
        list.add(generateBottomMenuItem(MultiWindowBottomBarItemKey.RESOLUTION, currentDevicePlayEntity))

        if (projectConfig.isMultiWindowShowPlayback()) {
            list.add(generateBottomMenuItem(MultiWindowBottomBarItemKey.PLAYBACK, currentDevicePlayEntity))
        }

        // The list is emitted before the toolbar is shown, in one coroutine, so the bar has items
        // when it appears.
        viewModelScope.launch {
            menuItemListPrivate.emit(list)
            bottomToolbarShowPrivate.emit(true)
        }
    }

    private fun tryStopMusicAction() {
        // Only when music is playing: requests transient focus on the music stream with no
        // listener, which asks other players to pause. Errors are printed and ignored.
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioManager.isMusicActive) {
            @Suppress("DEPRECATION")
            try {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 重置当前窗口状态：关闭云台和音频，清空当前窗口并隐藏底部工具栏
     */
    private fun resetCurrentWindowStatus() {
        // Closes PTZ and audio on the selected window but leaves isOperateAudioOpened set, so
        // selecting that window again reopens its audio. Then clears the selection and hides the
        // toolbar.
        currentDevicePlayEntity?.let {
            if (it.isPTZ) {
                it.isPTZ = false
                viewModelScope.launch {
                    ptzShowPrivate.value = false
                }
            }

            if (it.isOperateAudioOpened) {
                operateAudio(
                    it,
                    getPositionByMenuItemKey(MultiWindowBottomBarItemKey.AUDIO),
                    false
                )
            }
        }
        currentDevicePlayEntity = null
        viewModelScope.launch {
            bottomToolbarShowPrivate.emit(false)
        }
    }

    /**
     * Unregisters the receiver under the same GalteDex condition used in init.
     */
    override fun onCleared() {
        super.onCleared()
        SMBProviderManager.playProvider.removePushListener(this)
        if (isGalteDexProject()) {
            applicationContext?.unregisterReceiver(networkChangeReceiver)
        }
    }

    /**
     * 获得最新的底部按钮信息
     * @param key 要生成的按钮key
     */
    internal fun generateBottomMenuItem(
        key: MultiWindowBottomBarItemKey,
        devicePlayEntity: DevicePlayEntity,
    ): MultiWindowBottomMenuItem {

        // State comes from the proxy at call time, so an item reflects the moment it is built. The
        // PTZ open flag is read from currentDevicePlayEntity rather than from the passed entity.
        val isPlayed = playManagerProxy.isStreamPlayed(devicePlayEntity.winIndex)
        val isAudioOpen = playManagerProxy.isOpenAudio(devicePlayEntity.winIndex)
        val isPTZOpen = currentDevicePlayEntity?.isPTZ ?: false
        DHTraceLogger.debug("SMBPlay", "generateBottomMenuItem key=$key winIndex=${devicePlayEntity.winIndex} isPlayed=$isPlayed isAudioOpen=$isAudioOpen isPTZOpen=$isPTZOpen")

        return when (key) {
            MultiWindowBottomBarItemKey.AUDIO -> MultiWindowBottomMenuItem(
                key,
                getString(R.string.web_cos_video_opt_voice),
                if (isAudioOpen) R.drawable.selector_play_multi_window_audio_open else R.drawable.selector_play_multi_window_audio_close,
                if (isAudioOpen) R.drawable.selector_play_multi_window_audio_open_n else R.drawable.selector_play_multi_window_audio_close_n,
                enable = isPlayed
            )

            MultiWindowBottomBarItemKey.PTZ -> MultiWindowBottomMenuItem(
                key,
                getString(R.string.ptz_tab_title),
                if (isPTZOpen) R.drawable.selector_play_multi_window_ptz_open else R.drawable.selector_play_multi_window_ptz_close,
                if (isPTZOpen) R.drawable.selector_play_multi_window_ptz_open_n else R.drawable.selector_play_multi_window_ptz_close_n,
                enable = isPlayed && isCurrentChannelSupportPTZ(devicePlayEntity),
                selected = isPTZOpen
            )

            MultiWindowBottomBarItemKey.TALK -> {
                // While talking both static icons are 0 and the lottie animations are used
                // instead.
                val isTaking = playManagerProxy.isTalking(devicePlayEntity.winIndex)
                MultiWindowBottomMenuItem(
                    key,
                    getString(R.string.play_module_talk_title),
                    if (isTaking) 0 else R.drawable.selector_play_multi_window_talk_close,
                    if (isTaking) 0 else R.drawable.selector_play_multi_window_talk_close_n,
                    showLoading = true,
                    enable = isPlayed && devicePlayEntity.supportAudioTalk,
                    selected = isTaking,
                    false,
                    lottieJson = if (isTaking) "lottie_play_talking.json" else null,
                    lottieJsonHorizontal = if (isTaking) "lottie_play_talking_fullscreen.json" else null,
                    isTaking,
                )
            }

            MultiWindowBottomBarItemKey.SNAPSHOT -> MultiWindowBottomMenuItem(
                key,
                getString(R.string.Video_Snapshot),
                R.drawable.selector_play_multi_window_snapshot,
                R.drawable.selector_play_multi_window_snapshot_n,
                enable = isPlayed
            )

            MultiWindowBottomBarItemKey.RECORD -> {
                val isRecording = playManagerProxy.isRecording(devicePlayEntity.winIndex)
                MultiWindowBottomMenuItem(
                    key,
                    getString(R.string.Video_Record),
                    if (isRecording) R.drawable.selector_play_multi_window_record_open else R.drawable.selector_play_multi_window_record_close,
                    if (isRecording) R.drawable.selector_play_multi_window_record_open_n else R.drawable.selector_play_multi_window_record_close_n,
                    enable = isPlayed,
                    selected = isRecording
                )
            }

            MultiWindowBottomBarItemKey.SWITCH_MODE -> {
                // One column shows the small-card icon; any other count shows the big-card icon.
                val spanCount = playWindowMode.value.spanCount
                MultiWindowBottomMenuItem(
                    key,
                    "",
                    if (spanCount == 1) R.drawable.smb_icon_multiscreen_smallcard_32_n_dark else R.drawable.smb_icon_multiscreen_bigcard_32_n_dark,
                    if (spanCount == 1) R.drawable.smb_icon_multiscreen_smallcard_32_n_dark else R.drawable.smb_icon_multiscreen_bigcard_32_n_dark,
                    enable = true
                )
            }

            MultiWindowBottomBarItemKey.RESOLUTION -> {
                // Falls back to the channel's last resolution when none is set. That fallback
                // throws on an empty resolution list.
                val resolutionName =
                    devicePlayEntity.currentResolution ?: devicePlayEntity.currentChannel.resolutions.last()
                MultiWindowBottomMenuItem(
                    key,
                    getString(R.string.Video_Resolution),
                    enable = !devicePlayEntity.deviceEntity.isOffline() && !devicePlayEntity.isPrivacyMode && !devicePlayEntity.isZeroChannel,//已连接、非私密模式、非零通道时才可用
                    textIconStr = resolutionName.name,
                    textIconBgResource = R.drawable.selector_player_resolution_bg,
                )
            }

            MultiWindowBottomBarItemKey.SELECT_CHANNELS -> MultiWindowBottomMenuItem(
                key,
                "",
                R.drawable.smb_icon_multiscreen_increase_32_n_dark,
                R.drawable.smb_icon_multiscreen_increase_32_n_dark,
                enable = true,
            )

            MultiWindowBottomBarItemKey.SPLIT_SCREEN -> MultiWindowBottomMenuItem(
                key,
                "",
                R.drawable.smb_icon_multiscreen_splitscreen_32_n_dark,
                R.drawable.smb_icon_multiscreen_splitscreen_32_n_dark,
                enable = true,
            )

            MultiWindowBottomBarItemKey.OPEN_DOOR -> MultiWindowBottomMenuItem(
                key,
                "",
                R.drawable.selector_play_multi_window_open_door,
                R.drawable.selector_play_multi_window_open_door_dark,
                enable = true
            )

            MultiWindowBottomBarItemKey.PLAYBACK -> MultiWindowBottomMenuItem(
                key,
                "回放",
                R.drawable.selector_play_multi_window_playback,
                R.drawable.selector_play_multi_window_playback_dark,
                enable = true,
            )

            else -> {
                // Any key without its own branch yields a MORE item with no icons.
                MultiWindowBottomMenuItem(
                    MultiWindowBottomBarItemKey.MORE,
                    "",
                    0,
                    0,
                    enable = true,
                )
            }
        }
    }

    /**
     * 根据菜单按钮的key获取菜单item的位置下标
     * @param key 要获得位置的菜单按钮key
     */
    internal fun getPositionByMenuItemKey(key: MultiWindowBottomBarItemKey): Int {
        // Linear scan of the last emitted menu list. Example: with [AUDIO, PTZ, TALK], TALK gives
        // 2 and RECORD gives -1. It is also -1 before any list was emitted.
        if (menuItemListPrivate.replayCache.isNotEmpty()) {
            for (i in 0 until menuItemList.replayCache[0].size) {
                if (menuItemList.replayCache[0][i].key == key) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * 接收推送消息的回调
     * 这里只处理需要在多窗口内响应的消息
     */
    fun handlePushMsg(pushMsgInfo: PushMsgInfo) {
        DHTraceLogger.debug("SMBPlay", "handlePushMsg deviceId=${pushMsgInfo.deviceId} msgType=${pushMsgInfo.msgType} event=${pushMsgInfo.event}")
        // Message types other than the four below are ignored. A channel id that cannot be turned
        // into an Int throws in toInt.
        when (pushMsgInfo.msgType) {
            "3" -> {
                // 设备状态变更
                dealPushDeviceStatus(pushMsgInfo)
            }

            "109" -> {
                // 设备删除
                updateDeviceDeletedStatus(pushMsgInfo.deviceId, pushMsgInfo.channelId?.toInt())
            }

            "108" -> {
                // 私密模式开启
                updatePrivateMode(pushMsgInfo.deviceId, pushMsgInfo.channelId?.toInt(), true)
            }

            "107" -> {
                // 私密模式关闭
                updatePrivateMode(pushMsgInfo.deviceId, pushMsgInfo.channelId?.toInt(), false)
            }
        }
    }

    private val _routePreviewPage = MutableSharedFlow<Int>()

    /**
     * Events are compared with DevicePlayerStatus keys. A sleep event puts to sleep only the first
     * matching entity in the full list, matched by device alone when no channel id is given.
     */
    private fun dealPushDeviceStatus(pushMsgInfo: PushMsgInfo) {
        if (pushMsgInfo.event == DevicePlayerStatus.ONLINE.key) {
            updateOnlineStatus(pushMsgInfo.deviceId, pushMsgInfo.channelId?.toInt(), true)
        } else if (pushMsgInfo.event == DevicePlayerStatus.OFFLINE.key) {
            updateOnlineStatus(pushMsgInfo.deviceId, pushMsgInfo.channelId?.toInt(), false)
        } else if (pushMsgInfo.event == DevicePlayerStatus.DELETE.key) {
            updateDeviceDeletedStatus(pushMsgInfo.deviceId, pushMsgInfo.channelId?.toInt())
        } else if (pushMsgInfo.event == DevicePlayerStatus.SLEEP.key) {
            val devicePlayEntity = devicePlayEntities.find { entity ->
                if (pushMsgInfo.channelId == null) {
                    entity.deviceId == pushMsgInfo.deviceId
                } else {
                    entity.deviceId == pushMsgInfo.deviceId && entity.channelId == pushMsgInfo.channelId
                }
            }
            devicePlayEntity?.let {
                updateSleepStatus(it)
            }
        }
    }

    /**
     * Without a channel id every channel of the device matches. Each match leaves both lists and
     * its camera is removed at the winIndex it had. The toolbar is hidden if it was the selected
     * one. The deleted tip is emitted even when nothing matched, and the empty-list view is
     * re-evaluated.
     */
    fun updateDeviceDeletedStatus(deviceId: String, channelId: Int?){
        DHTraceLogger.debug("SMBPlay", "updateDeviceDeletedStatus deviceId=" + deviceId)
        val find : List<DevicePlayEntity> = devicePlayEntities.filter { entity ->
            if (channelId == null) {
                deviceId == entity.deviceId
            } else {
                deviceId == entity.deviceId && entity.channelId?.toInt() == channelId
            }
        }
        find?.forEach {
            val index = it.winIndex
            devicePlayEntities.remove(it)
            devicePlayEntitiesInGroup.remove(it)
            playManagerProxy.removeCamera(index)
            if (currentDevicePlayEntity == it) {
                viewModelScope.launch {
                    bottomToolbarShowPrivate.emit(false)
                }
            }
        }
        viewModelScope.launch {
            mTipState.emit(getString(R.string.Video_Device_Deleted_Or_Cancel_Share))
        }
        val allViewList = playManagerProxy.getCustomView(0, CustomViewType.IN_PLAY_WINDOW,"player_empty_list")
        allViewList?.let {
            if (devicePlayEntitiesInGroup.isEmpty()) {
                it.show()
            } else {
                it.hide()
            }
        }
    }

    /**
     * Marks sleep on both the entity and the proxy's window info, notifies the proxy, stops the
     * stream and refreshes the toolbar if this is the selected window.
     */
    private fun updateSleepStatus(devicePlayEntity: DevicePlayEntity) {
        devicePlayEntity.isSleepMode = true
        var playerInfo = playManagerProxy.getPlayerWindowInfo(devicePlayEntity.winIndex)
        playerInfo?.isSleeping = true
        playManagerProxy.notifyPlayInfoBeanChange(devicePlayEntity.winIndex)
        playManagerProxy.stopSingle(devicePlayEntity.winIndex)
        currentDevicePlayEntity?.apply {
            if (this == devicePlayEntity) {
                updateBottomToolbar(this)
            }
        }
    }

    /**
     * Without a channel id every channel of the device is updated. Going offline clears privacy
     * mode on the entity and the window info and stops the stream. Coming online clears the camera
     * and child offline flags and replays. The offline time fields change only when given, as a
     * positive timestamp or a non-empty text, so push updates leave them alone.
     */
    fun updateOnlineStatus(deviceId:String,channelId: Int?, isOnline:Boolean,displayOfflineTime: Long = 0L,displayOfflineTimeStr: String? = null) {
        DHTraceLogger.debug("SMBPlay", "updateOnlineStatus deviceId=" + deviceId + " channelId=" + channelId + " isOnline=" + isOnline + " displayOfflineTime=" + displayOfflineTime + " displayOfflineTimeStr=" + displayOfflineTimeStr)
        val find : List<DevicePlayEntity> = devicePlayEntities.filter { entity ->
            if (channelId == null) {
                deviceId == entity.deviceId
            } else {
                deviceId == entity.deviceId && entity.channelId?.toInt() == channelId
            }
        }
        find?.forEach {
            it.isOnlineMode = isOnline
            if (displayOfflineTime > 0) {
                // The timestamp is stored as its decimal string.
                it.deviceEntity.lastStatusTimestamp = ""+displayOfflineTime
            }
            if (displayOfflineTimeStr != null && displayOfflineTimeStr.length > 0) {
                it.displayOffTime = displayOfflineTimeStr
            }
            if (!isOnline) {
                it.isPrivacyMode = false
            }
            var playerInfo = playManagerProxy.getPlayerWindowInfo(it.winIndex)
            playerInfo?.let {
                it.isOfflineDevice = !isOnline
                if (!isOnline) {
                    it.isPrivacyMode = false
                }
            }
            playManagerProxy.notifyPlayInfoBeanChange(it.winIndex)
            if (isOnline) {
                var cameraInfo = playManagerProxy.getCamera(it.winIndex)
                cameraInfo?.let { camera ->
                    camera.isOffline = false
                    camera.childCamera?.isOffline = false
                    playManagerProxy.onlyUpdateCameraInfo(it.winIndex,cameraInfo)
                    playManagerProxy.playSingle(it.winIndex)
                }
            } else {
                playManagerProxy.stopSingle(it.winIndex)
            }
            currentDevicePlayEntity?.apply {
                if (this == it) {
                    updateBottomToolbar(this)
                }
            }
        }
    }

    fun notifyPlayResult(winIndex: Int, code: Int) {
        // Searches the full entity list by window index. On the no-camera result the window stops
        // and its no-channel view is shown.
        val devicePlayEntity = devicePlayEntities.find { entity ->
            entity.winIndex == winIndex
        }
        devicePlayEntity?.apply {
            if (code == SMBPlayConstant.ND_PLAY_NO_CAMERA) {
                playManagerProxy.stopSingle(this.winIndex);
                val cellView = playManagerProxy.getCustomView(winIndex, CustomViewType.IN_CELL_WINDOW,"player_no_channel")
                cellView?.let {
                    it.show()
                }
            }
        }
    }

    /**
     * Without a channel id every channel of the device changes. Private mode stops the stream and
     * public mode replays it. Entity and window info are kept in step, and the toolbar refreshes
     * if the window is selected.
     */
    fun updatePrivateMode(deviceId:String,channelId: Int?, isPrivate:Boolean) {
        DHTraceLogger.debug("SMBPlay", "updatePrivateMode deviceId=" + deviceId + " channelId=" + channelId + " isPrivate=" + isPrivate)
        val find : List<DevicePlayEntity> = devicePlayEntities.filter { entity ->
            if (channelId == null) {
                deviceId == entity.deviceId
            } else {
                deviceId == entity.deviceId && entity.channelId?.toInt() == channelId
            }
        }
        find?.forEach {
            it.isPrivacyMode = isPrivate
            var playerInfo = playManagerProxy.getPlayerWindowInfo(it.winIndex)
            playerInfo?.isPrivacyMode = isPrivate
            playManagerProxy.notifyPlayInfoBeanChange(it.winIndex)
            if (isPrivate) {
                playManagerProxy.stopSingle(it.winIndex)
            } else {
                playManagerProxy.playSingle(it.winIndex)
            }
            currentDevicePlayEntity?.apply {
                if (this == it) {
                    updateBottomToolbar(it)
                }
            }
        }
    }

    fun updateNetworkConnectStatsChanged(isConnected:Boolean) {
        viewModelScope.launch {
            networkStatusPrivate.emit(isConnected)
        }
    }

    /**
     * Only windows in the current group can be opened. An active talk is flagged as user-stopped
     * before the window stops, and the preview page receives the current group id.
     */
    fun routePreviewPage(context: Context, winIndex: Int, isLandscape: Boolean) {
        val devicePlayEntity = devicePlayEntitiesInGroup.find { entity ->
            entity.winIndex == winIndex
        }

        devicePlayEntity?.let {
            val isTalking = playManagerProxy.isTalking(winIndex)
            if (isTalking) {
                stopTalkByUser = true
            }
            playManagerProxy.stopSingle(winIndex,true)
            SMBProviderManager.playProvider.goPreviewActivity(context, it.deviceEntity, it.currentChannel, isLandscape, null, currentGroupId)
        }
    }

    /**
     * Resolves the window to its device and channel, then applies the status to every matching
     * entity through the id-based overload.
     */
    fun updateOnlineStatus(winIndex: Int, isOnline: Boolean) {
        val devicePlayEntity = devicePlayEntitiesInGroup.find { entity ->
            entity.winIndex == winIndex
        }
        devicePlayEntity?.let {
            updateOnlineStatus(it.deviceId?:"",it.channelId?.toInt(),isOnline)
        }
    }

    /**
     * Every error stops the window, refreshes the toolbar if it is the selected one and hides
     * loading. Status type 5 with code "504036" is the one case that goes further. When
     * SMBPlayUtil.canUseLHTS allows it, TCP is recorded for the device with the current time,
     * applied to HTTP cameras and their child, and the window replays.
     */
    private fun handlePlayError(winIndex: Int, playStatusType: PlayStatusType) {
        playManagerProxy.stopSingle(winIndex)
        currentDevicePlayEntity?.run {
            if (this.winIndex == winIndex) {
                updateBottomToolbar(this)
            }
        }
        viewModelScope.launch {
            loadingProgressPrivate.emit(LoadingProgressConfig(false))
        }
        when (playStatusType.type) {
            5 -> {
                if (playStatusType.code == "504036") {
                    val devicePlayEntity = devicePlayEntitiesInGroup.find { winIndex == it.winIndex }
                    if (false == SMBPlayUtil.canUseLHTS(devicePlayEntity?.ability.orEmpty())) {
                        return
                    }

                    val trueProtocol = MTSTransportProtocol.TCP
                    SMBPlayUtil.setDeviceTransportData(
                        devicePlayEntity?.deviceId.orEmpty(),
                        TransportProtocolData(trueProtocol, System.currentTimeMillis())
                    )

                    val camera = playManagerProxy.getCamera(winIndex)
                    if (camera != null) {
                        updateCameraProtocol(camera, trueProtocol)
                        camera.childCamera?.run {
                            updateCameraProtocol(this, trueProtocol)
                        }
                    }
                    playManagerProxy.onlyUpdateCameraInfo(
                        winIndex,
                        camera
                    )
                    playManagerProxy.playSingle(winIndex)
                    return
                }
            }
        }
    }

    /**
     * Returns an empty string when applicationContext is null.
     */
    fun getString(res: Int): String {
        return applicationContext?.getString(res).orEmpty()
    }

    /**
     * True only when the window is among those the proxy reports for the current page. A null page
     * list gives false.
     */
    fun isInCurPage(winIndex: Int): Boolean {
        return playManagerProxy.getPlayerWindowInfoInCurrentPage()
            ?.any { winIndex == it.winIndex } ?: false
    }

    /**
     * Only HTTP cameras carry a transport protocol. Other types are left unchanged.
     */
    private fun updateCameraProtocol(camera: Camera, trueProtocol: Int) {
        if (camera is HttpRTCamera) {
            camera.cameraParam?.run {
                transportProtocol = trueProtocol
            }
        }
    }

    private fun isCurrentChannelSupportPTZ(devicePlayEntity: DevicePlayEntity): Boolean {
        // Local devices always count as PTZ-capable. Others need the PT/PTZ ability on their
        // current channel.
        return if (devicePlayEntity.isLocalDev) true
        else DeviceAbilityHelper.supportPTAndPTZ(devicePlayEntity.currentChannel.channelAbility)
    }

    /**
     * 处理多屏预览引导
     */
    fun handleMuliteGuide(context: Context) {
        // Waits 500 before starting the guide on the main thread.
        viewModelScope.launch {
            delay(500L)
            withContext(Dispatchers.Main) {
                MultiGuideStarter(this@MultiWindowPreviewViewModel, context)()
            }
        }
    }

    /**
     * Turns player status callbacks into toolbar, info-view and loading updates. Errors are routed
     * to handlePlayError.
     */
    inner class MultiWindowMediaPlayListener : IMediaPlayListener() {
        override fun onPlayStatusCallback(
            winIndex: Int,
            subWinIndex: Int,
            playStatusType: PlayStatusType?
        ) {
            super.onPlayStatusCallback(winIndex, subWinIndex, playStatusType)
            when (playStatusType) {
                PlayStatusType.ePlaySleep -> {
                    // Only the selected window's toolbar refreshes, but status loading is hidden
                    // for any window.
                    currentDevicePlayEntity?.run {
                        if (winIndex == this.winIndex) {
                            //更新视频底部Bar
                            updateBottomToolbar(this)
                        }
                    }
                    viewModelScope.launch {
                        hidePlayStatusLoading()
                    }
                }

                PlayStatusType.eStreamPlayed -> {
                    // The entity is taken by grid position, not by winIndex. A position beyond the
                    // group size skips the info-view and snapshot update.
                    val logicIndex = playManagerProxy.getWindowPositionByIndex(winIndex)
                    if (logicIndex < devicePlayEntitiesInGroup.size) {
                        (playManagerProxy.getCustomView(
                            winIndex,
                            CustomViewType.IN_CELL_WINDOW, "multi_window_info"
                        ) as MultiWindowInfoCustomView?)?.run {
                            val devicePlayEntity = devicePlayEntitiesInGroup[logicIndex]
                            setDevicePlayEntity(devicePlayEntity)
                            SMBProviderManager.getHomeProvider().notifySnapshotUpdate(
                                devicePlayEntity.deviceId.orEmpty(),
                                devicePlayEntity.channelId.orEmpty(),
                                devicePlayEntity.deviceEntity.fromCloud()
                            )
                        }
                    }
                    // For the selected window the toolbar is rebuilt and the PTZ panel shown again
                    // if it was open. Audio is reopened when it had been opened and no window is
                    // talking.
                    currentDevicePlayEntity?.run {
                        if (winIndex == this.winIndex) {
                            updateBottomToolbar(this)
                            if (this.isPTZ) {
                                viewModelScope.launch {
                                    showPtzPrivate(this@MultiWindowPreviewViewModel)
                                }
                            }
                            if (playManagerProxy.talkingIndex == -1) {
                                if (this.isOperateAudioOpened) {
                                    operateAudio(
                                        this,
                                        getPositionByMenuItemKey(MultiWindowBottomBarItemKey.AUDIO),
                                        true
                                    )
                                }
                            }
                        }
                    }
                    // During a stream switch the loading is left for onResolutionChanged to hide.
                    if (!isChangingStream) {
                        viewModelScope.launch {
                            hidePlayStatusLoadingAgain()
                        }
                    }
                }

                PlayStatusType.eStatusTimeOut,
                PlayStatusType.ePlayFailed,
                PlayStatusType.eplayRtspKeyMismatch -> {
                    handlePlayError(winIndex, playStatusType)
                }

                PlayStatusType.ePlayDhHttpKeyError -> {
                    handlePlayError(winIndex, playStatusType)
                }

                // Unknown statuses count as errors only for types 3 and 99.
                PlayStatusType.eStatusUnknown -> {
                    when (playStatusType.type) {
                        3,
                        99 -> handlePlayError(
                            winIndex,
                            playStatusType
                        )
                    }
                }
                else -> {}
            }
        }

        override fun onShowBitrate(winIndex: Int, subWinIndex: Int, bitrate: Float) {
            super.onShowBitrate(winIndex, subWinIndex, bitrate)
            (playManagerProxy.getCustomView(
                winIndex,
                CustomViewType.IN_CELL_WINDOW,
                "multi_window_info"
            ) as MultiWindowInfoCustomView?)?.run {
                // The bitrate is truncated to an integer, so 123.7 becomes "123KB/s".
                this.setBitrate("${bitrate.toInt()}KB/s")
            }
        }

        override fun onPlayTime(winIndex: Int, time: Long) {
            super.onPlayTime(winIndex, time)
            (playManagerProxy.getCustomView(
                winIndex,
                CustomViewType.IN_CELL_WINDOW,
                "multi_window_info"
            ) as MultiWindowInfoCustomView?)?.run {
                this.updateRecordTime(time)
            }
        }

        override fun onResolutionChanged(winIndex: Int, width: Int, height: Int) {
            super.onResolutionChanged(winIndex, width, height)
            // 只在切换码流完成时更新UI
            if (isChangingStream && winIndex == currentDevicePlayEntity?.winIndex) {
                currentDevicePlayEntity?.run {
                    currentResolution?.run{
                        name?.run{
                            viewModelScope.launch {
                                showResolutionChanged(this@run)
                            }
                        }
                    }
                }
                // 码流切换完成，重置标记
                isChangingStream = false
                viewModelScope.launch {
                    hideResolutionLoading()
                }
            }
        }

    }

    /**
     * Turns window gestures, selection, mode changes, recording, talk stop, IVS data and
     * visibility into state changes on this ViewModel.
     */
    inner class MultiWindowOperationListener : IOperationListener() {
        override fun onWindowDBClick(winIndex: Int, screenNo: Int): Boolean {
            viewModelScope.launch {
                windowDbClickEmit(this@MultiWindowPreviewViewModel, winIndex)
            }
            // Returning true reports the double click as handled.
            return true
        }

        /**
         * Runs only when the selection really changes. The old window is reset, then the entity at
         * the new grid position becomes current. A position outside the group leaves nothing
         * selected and no toolbar. Audio reopens if it had been opened on that entity and no talk
         * is active.
         */
        override fun onWindowSelected(nWinIndex: Int) {
            super.onWindowSelected(nWinIndex)
            if (nWinIndex != getCurrentSelectWinIndex()) {
                resetCurrentWindowStatus()
                val position = playManagerProxy.getWindowPositionByIndex(nWinIndex)
                if (position < devicePlayEntitiesInGroup.size) {
                    currentDevicePlayEntity = devicePlayEntitiesInGroup[position]
                }
                val devicePlayEntity = currentDevicePlayEntity
                if (devicePlayEntity != null) {
                    // 如果此前有声音播放的窗口，而当前并不在对讲状态，此时会打开新窗口的声音
                    if (playManagerProxy.getTalkingIndex() == -1 && devicePlayEntity.isOperateAudioOpened) {
                        operateAudio(
                            devicePlayEntity,
                            getPositionByMenuItemKey(MultiWindowBottomBarItemKey.AUDIO), true
                        )
                    }
                    updateBottomToolbar(devicePlayEntity)
                }
            }
        }

        override fun onWindowUnSelected(nWinIndex: Int) {
            super.onWindowUnSelected(nWinIndex)
            val selectedIndex = getCurrentSelectWinIndex()
            // Clears state only when the unselected window is the one tracked as current.
            if (selectedIndex == nWinIndex) {
                resetCurrentWindowStatus()
            }
        }

        /**
         * The new mode is stored first. Without split screen only the switch-mode item refreshes.
         * With split screen the column count is remembered per orientation, and the landscape
         * count, mode 3, is also saved through the provider.
         */
        override fun onPlayWindowModeChange(playWindowMode: PlayWindowMode?) {
            super.onPlayWindowModeChange(playWindowMode)
            viewModelScope.launch {
                playWindowMode?.let { setPlayWindowMode(it) }
            }
            if (splitScreenModeEnableProvider().not()) {
                currentDevicePlayEntity?.run {
                    viewModelScope.launch {
                        emitSwitchModeItem(this@run)
                    }
                }
            } else if (playWindowMode != null) {
                if (playWindowMode.mode == 3) {
                    splitScreenSpanCountLandscape = playWindowMode.spanCount
                    SMBProviderManager.getPlayProvider()
                        .saveSplitScreenSpanCount(splitScreenSpanCountLandscape)
                } else {
                    splitScreenSpanCountPortrait = playWindowMode.spanCount
                }
            }
        }

        override fun onRecordEnd(nWinIndex: Int, data: Array<out String>?) {
            super.onRecordEnd(nWinIndex, data)
            // Both events fire only when the proxy passes record data. The array is cast to
            // Array<String> for the emitter.
            data?.also {
                viewModelScope.launch {
                    showRecordSaved()
                }
                viewModelScope.launch {
                    recordEndMovieEmit(this@MultiWindowPreviewViewModel, data as Array<String>)
                }
            }
        }

        override fun onTalkStop(winIndex: Int) {
            super.onTalkStop(winIndex)

            // The talk item always refreshes. Audio reopens only for the selected window when it
            // had been opened before the talk.
            getDevicePlayEntityByWinIndex(winIndex)?.apply {
                // 对讲关闭后更新底部对讲按钮状态
                val talkMenuItem = generateBottomMenuItem(
                    MultiWindowBottomBarItemKey.TALK,
                    this
                )
                viewModelScope.launch {
                    talkStopUpdateEmit(this@MultiWindowPreviewViewModel, talkMenuItem)
                }

                if (this@MultiWindowPreviewViewModel.currentDevicePlayEntity == this && isOperateAudioOpened) {
                    operateAudio(
                        this,
                        getPositionByMenuItemKey(MultiWindowBottomBarItemKey.AUDIO), true
                    )
                }
            }
        }

        override fun onIVSInfo(
            winIndex: Int,
            info: Int,
            json: String?,
            pImgBuffer: ByteArray?,
            dwBufferSize: Long,
            dwOffset: Long,
            dwImgBufferSize: Long
        ) {
            super.onIVSInfo(
                winIndex,
                info,
                json,
                pImgBuffer,
                dwBufferSize,
                dwOffset,
                dwImgBufferSize
            )
            // The buffer is read as UTF-8 JSON. Only text containing "PtzLimitStatus" is parsed,
            // and only a list of exactly two values is emitted. Parse errors are printed and
            // dropped.
            if (pImgBuffer != null && pImgBuffer.isNotEmpty()) {
                try {
                    // 解析ptz限位信息
                    val originInfo = String(pImgBuffer, Charsets.UTF_8)
                    if (!TextUtils.isEmpty(originInfo) && originInfo.contains("PtzLimitStatus")) {
                        val ptzMoveInfo =
                            Gson().fromJson(originInfo, PtzMoveInfo::class.java)
                        val ptzLimitStatus: List<Int>? =
                            ptzMoveInfo.ptz?.ptzLimitStatus
                        if (ptzLimitStatus != null && ptzLimitStatus.size == 2) {
                            viewModelScope.launch {
                                emitIvsInfo(ptzLimitStatus)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        override fun onWindowVisibleChanged(winIndex: Int, isVisible: Boolean) {
            super.onWindowVisibleChanged(winIndex, isVisible)
            // Visibility changes are forwarded only for the selected window.
            if (winIndex == getCurrentSelectWinIndex()) {
                viewModelScope.launch {
                    windowVisibleChangedEmit(isVisible, this@MultiWindowPreviewViewModel)
                }
            }
            // The guide emission happens once per ViewModel, on the first visibility change of any
            // window.
            if (!isGuideShow) {
                isGuideShow = true
                viewModelScope.launch {
                    windowVisibleGuideEmit()
                }
            }
        }
    }

    /**
     * Handles talk results only for the selected window. Busy and any other failure stop the talk.
     * The AUDIO and TALK items are then refreshed, but only when each is present in the current
     * menu list.
     */
    inner class MultiWindowTalkResultListener : ITalkListener() {
        override fun onTalkResult(
            winIndex: Int,
            talkResutl: TalkResultType?,
            devSn: String?,
            errorCode: Int
        ) {
            super.onTalkResult(winIndex, talkResutl, devSn, errorCode)
            val devicePlayEntity = currentDevicePlayEntity
            if (devicePlayEntity != null && winIndex == devicePlayEntity.winIndex) {
                when (talkResutl) {
                    TalkResultType.eTalkSuccess -> {
                        viewModelScope.launch {
                            talkResultStartEmit(this@MultiWindowPreviewViewModel)
                        }
                    }
                    TalkResultType.eTalkBusyLine -> {
                        viewModelScope.launch {
                            talkResultBusyEmit(this@MultiWindowPreviewViewModel)
                        }
                        playManagerProxy.stopTalk(winIndex)
                    }
                    else -> {
                        viewModelScope.launch {
                            talkResultFailedEmit(this@MultiWindowPreviewViewModel)
                        }
                        playManagerProxy.stopTalk(winIndex)
                    }
                }

                // 更新底部音频按钮状态
                val audioMenuItem = generateBottomMenuItem(
                    MultiWindowBottomBarItemKey.AUDIO,
                    devicePlayEntity
                )
                getPositionByMenuItemKey(MultiWindowBottomBarItemKey.AUDIO).run {
                    if (this > -1) {
                        viewModelScope.launch {
                            emitUpdatedAudioItem(this@run, audioMenuItem)
                        }
                    }
                }

                // 更新底部对讲按钮状态
                val talkMenuItem = generateBottomMenuItem(
                    MultiWindowBottomBarItemKey.TALK,
                    devicePlayEntity
                )
                getPositionByMenuItemKey(MultiWindowBottomBarItemKey.TALK).run {
                    if (this > -1) {
                        viewModelScope.launch {
                            emitUpdatedItem(this@run, talkMenuItem)
                        }
                    }
                }
            }
        }
    }

}
