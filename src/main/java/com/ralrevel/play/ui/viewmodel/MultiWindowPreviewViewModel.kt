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

/**
 * @Description 多通道预览vm
 */
class MultiWindowPreviewViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {

    companion object {
        const val HANDLE_KEY_PREFIX = "MultiWindow"
        const val RECYCLERVIEW_CACHE_SIZE = 6
        const val RECYCLERVIEW_MAX_CACHE_SIZE = 20
        /**
         * This group id stands for every device, not a single group. currentGroupId starts with
         * this value.
         */
        const val WHOLE_GROUP_ID = "-1"
    }

    /**
     * This is set only in init. Any access before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var applicationContext: Context

    private val tabLayoutShowPrivate = MutableStateFlow(false)
    val tabLayoutShow: StateFlow<Boolean> = tabLayoutShowPrivate

    /**
     * The first argument is replay = 1, so the menu list is replayed to new collectors.
     */
    private val menuItemListPrivate: MutableSharedFlow<List<MultiWindowBottomMenuItem>> =
        MutableSharedFlow(1)
    val menuItemList: SharedFlow<List<MultiWindowBottomMenuItem>> = menuItemListPrivate

    private val bottomToolbarShowPrivate = MutableStateFlow(false)
    val bottomToolbarShow: StateFlow<Boolean> = bottomToolbarShowPrivate

    /**
     * This flow has no replay, so a guide event emitted before the UI collects is dropped.
     */
    private val guidePrivate = MutableSharedFlow<Boolean>()
    val guideShow: SharedFlow<Boolean> = guidePrivate.asSharedFlow()

    private val updateBottomBarItemPrivate =
        MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()
    val updateBottomBarItem: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>> =
        updateBottomBarItemPrivate

    private val updateBottomBarRightItemPrivate =
        MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()
    val updateBottomBarRightItem: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>> =
        updateBottomBarRightItemPrivate

    private val snapshotPicPrivate =
        MutableSharedFlow<Pair<String, String>>(replay = 1)

    val snapshotPic: SharedFlow<Pair<String, String>> = snapshotPicPrivate

    private val groupListPrivate = MutableSharedFlow<List<GroupEntity>>(replay = 1)
    val groupList: SharedFlow<List<GroupEntity>> = groupListPrivate

    /**
     * The initial layout is a grid with two columns per row.
     */
    private val playWindowModePrivate = MutableStateFlow(
        PlayWindowMode.GRID().apply {
            spanCount = 2
        }
    )
    val playWindowMode: StateFlow<PlayWindowMode> = playWindowModePrivate

    private val ptzShowPrivate = MutableStateFlow(false)
    val ptzShow: StateFlow<Boolean> = ptzShowPrivate

    /**
     * Replay 1 means a collector that subscribes late still gets the last visibility value. The
     * same applies to the other replay flows.
     */
    private val openAudioSwitchShowPrivate = MutableSharedFlow<Boolean>(replay = 1)
    val openAudioSwitchShow: SharedFlow<Boolean> = openAudioSwitchShowPrivate

    private val loadingProgressPrivate = MutableSharedFlow<LoadingProgressConfig>(
        replay = 1
    )
    val loadingProgress: SharedFlow<LoadingProgressConfig> = loadingProgressPrivate

    private val routePreviewPagePrivate = MutableSharedFlow<Int>(
        replay = 1
    )
    val routePreviewPage: SharedFlow<Int> = routePreviewPagePrivate

    private val ivsInfoPrivate = MutableSharedFlow<List<Int>>(
        replay = 1
    )
    val ivsInfo: SharedFlow<List<Int>> = ivsInfoPrivate

    /**
     * The default is true, so the select-channel button shows until the project config says
     * otherwise during init.
     */
    private val showSelectChannelBtnPrivate = MutableStateFlow(true)
    val showSelectChannelBtn: SharedFlow<Boolean> =
        showSelectChannelBtnPrivate.asSharedFlow()

    private val networkStatusPrivate = MutableSharedFlow<Boolean>(replay = 1)
    val networkStatus: SharedFlow<Boolean> = networkStatusPrivate

    //网络状态监听
    private val networkChangeReceiver: NetworkChangeReceiver by lazy {
        NetworkChangeReceiver()
    }

    internal val playManagerProxy: PlayManagerProxy by lazy {
        PlayManagerProxy()
    }

    //是否启用分屏模式
    private val splitScreenModeEnable: Boolean by lazy {
        getProjectConfig().isSplitScreenModeEnable()
    }

    /**
     * 设备列表
     */
    var devicePlayEntities: List<DevicePlayEntity> = arrayListOf()

    /**
     * 当前组内播放设备列表
     */
    var devicePlayEntitiesInGroup: List<DevicePlayEntity> = arrayListOf()

    /**
     * 用于记录是否已经切换过第一分组
     */
    private var resetWindowModeFirstTimeChangeGroup = false
    private var isChangingStream = false

    /**
     * 当前视频所属组
     */
    var currentGroupId: String = WHOLE_GROUP_ID

    private var isGuideShow = false

    //记录是否加载过组通道信息
    private var hasLoadedGroupChannelsInfo = false

    /**
     * 对讲是否由用户主动停止
     */
    private var stopTalkByUser = false

    //全部设备
    var allPlayDevices: List<DeviceEntity> = arrayListOf()

    //本地保存当前所在设备
    var currentDevicePlayEntity: DevicePlayEntity? = null

    private var sourceTag: String? = null

    //分屏横屏、竖屏列数
    private var splitScreenSpanCountLandscape = 0
    private var splitScreenSpanCountPortrait = 0

    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            // The emit runs in viewModelScope, so updates stop once the view model is cleared.
            // activeNetworkInfo is read before launching, so each broadcast emits the state it was
            // received with.
            viewModelScope.launch {
                // A null active network counts as disconnected and emits false.
                networkStatusPrivate.emit(activeNetworkInfo?.isConnected == true)
            }
        }
    }

    /**
     * These overrides only delegate to the ISMBPlayerAbility defaults.
     */
    override fun getSnapshotFilePath(channelId: Int, deviceIndex: Int): String {
        return super.getSnapshotFilePath(channelId, deviceIndex)
    }

    override fun isPTZEnable(channelId: Int, enable: Boolean): Boolean {
        return super.isPTZEnable(channelId, enable)
    }

    fun init(context: Context, intent: Intent) {
        applicationContext = context.applicationContext
        // The connectivity receiver is registered only for GalteDex projects. In other builds
        // networkStatus never emits from this class, and its replay cache stays empty.
        if (isGalteDexProject()) {
            context.registerReceiver(
                networkChangeReceiver,
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        }
        // The callback dispatcher holds both the proxy and this view model. This is why events
        // reaching playManagerProxy can be forwarded back here.
        SMBProviderManager.playProvider.setNetSDKCallback(PlayEventDispatcher(playManagerProxy, this))
        SMBProviderManager.playProvider.initPlayerAdapter()
        SMBProviderManager.playProvider.addPushListener(this)
        // Registration runs first, then this coroutine. sourceTag is read inside the coroutine, so
        // it stays null until the coroutine starts.
        viewModelScope.launch {
            sourceTag = intent.getStringExtra("play_multi_window_source_tag")
            showSelectChannelBtnPrivate.emit(
                getProjectConfig().isSupportSelectChannelInMultiWindow(sourceTag)
            )
            // 设备播放列表在IO线程中准备
            devicePlayEntities = withContext(Dispatchers.IO) {
                ArrayList(devicePlayEntities)
            }
            parseIntent(intent)
            // This runs after parseIntent, so the window mode the proxy receives is the one in
            // effect after the intent is parsed. When nothing changes it, that is the default
            // two-column grid.
            playManagerProxy.switchWindowMode(playWindowMode.value)
        }
    }

}
