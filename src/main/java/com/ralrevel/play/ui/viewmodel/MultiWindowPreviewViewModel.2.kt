package com.ralrevel.play.ui.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.fendarel.SMBProviderManager
import com.fendarel.api.getProjectConfig
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.isGalteDexProject
import com.ralrevel.play.R
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.provider.CustomPlayerScreenShotProvider
import com.galtedex.core.base.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MultiWindowPreviewViewModel : BaseViewModel(), IPushMsgDispatcher, ISMBPlayerAbility {
    companion object {
    }

    var applicationContext: Context? = null
    private var sourceTag: String? = null
    private var currentGroupId = "-1"

    private var devicePlayEntities: MutableList<DevicePlayEntity> = mutableListOf()//切换分组、切换设备加载播放数据的操作基于该数据源

    private var devicePlayEntitiesInGroup: MutableList<DevicePlayEntity> = mutableListOf()//按分组、设备或通道筛选后的播放数据

    private var allPlayDevices: MutableList<DeviceEntity> = mutableListOf()

    private lateinit var tabLayoutShowPrivate: MutableStateFlow<Boolean>
    private lateinit var groupListPrivate: MutableSharedFlow<List<GroupEntity>>
    lateinit var playWindowModePrivate: MutableStateFlow<PlayWindowMode>
    private lateinit var playWindowMode: StateFlow<PlayWindowMode>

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
                // The filter result is reused as the mutable source for the windows, so any change
                // to it changes what is played; the later fill only runs when at least one entity
                // matched.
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
            // A channel is matched by device id plus channel id, with the selected numeric channel
            // id compared as a string, e.g. 3 against "3".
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
            viewModelScope.launch {
                tabLayoutShowPrivate.value = true
            }
            resetPlayWindowMode(isLandscape)
        }
    }

    fun getDeviceGroupList(){
        viewModelScope.launch {
            val groups = mutableListOf<GroupEntity>()
            // The group list always starts with the "all" entry "-1"; real groups are appended
            // only when channel selection is supported for this source tag.
            if (getProjectConfig().isSupportSelectChannelInMultiWindow(sourceTag)) {
                groups.add(
                    GroupEntity(
                        "-1",
                        applicationContext?.getString(R.string.device_mudule_dvice_filter_all_type)
                    )
                )
                groups.addAll(SMBProviderManager.homeProvider.allGroups)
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
     * Builds one play entity per online channel of each playable device; an empty device list
     * gives an empty result.
     */
    suspend fun initDevicePlayEntities(): MutableList<DevicePlayEntity> {
        return coroutineScope {
            val playEntities = mutableListOf<DevicePlayEntity>()
            val playProvider = SMBProviderManager.multiWindowPlayProvider
            val allDevices = SMBProviderManager.homeProvider.getAllVideoDevices(sourceTag)
            setAllPlayDevices(allDevices)
            val filterResult =
                getAllPlayDevices()
                    .filter {
                        // Keep only devices that are online, have privacy mode off and have
                        // preview permission; any one of these failing drops every channel of that
                        // device.
                        !(it.isOffline || it.isPrivacyOpen || !SMBProviderManager.playProvider.hasPreviewPermission(it))
                    }

            for (device in filterResult) {
                val channelList =
                    device.deviceChannels.filter { !(it.isOffline) }

                for (channel in channelList) {
                    val devicePlayEntity = DevicePlayEntity(device, channel)
                    devicePlayEntity.sleepMode = false
                    // Every entity joins group "-1", so the "all" group matches every playable
                    // channel and filtering by "-1" never excludes anything.
                    devicePlayEntity.groupId.add("-1")
                    // Only orgs with extension type 21 count as groups; other org types never
                    // become group ids for the channel.
                    for (org in channel.orgs.filter { it.orgExtType == 21 }) {
                        devicePlayEntity.groupId.add(org.orgId)
                    }
                    // A null device id is looked up as an empty key; the stored password is kept
                    // unless a newer one is found.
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

    fun setupPlayWindow(
            context: Context,
            playWindow: PlayWindow,
            lifecycle: Lifecycle,
            isLandscape: Boolean = false
        ) {
        // Landscape forces the horizontal grid mode before the proxy is initialised with the
        // current mode value.
        if (isLandscape) {
            viewModelScope.launch {
                playWindowModePrivate.value = PlayWindowMode.GRID_HORIZONTAL()
            }
        }
        getPlayManagerProxy().init(context, playWindow, playWindowMode.value, lifecycle)//设置播放窗口模式
        getPlayManagerProxy().setCancelSelectedWindowEnable(true)//如果实在选中模式下，点击已经选择的，取消选择
        getPlayManagerProxy().setScreenShotEnable(true)
        getPlayManagerProxy().setBitrateCallbackEnable(true)
        getPlayManagerProxy().showDefaultPlayFailedLayout(false)
        // Request timeout is 10 for this project type and 40 otherwise.
        getPlayManagerProxy().setRequestTimeOut(
            if (isGalteDexProject()){
                10
            } else {
                40
            }
        )
        getPlayManagerProxy().setShowLoadingView(false)
        getPlayManagerProxy().setWindowGestureListener(MultiWindowGestureManager())
        getPlayManagerProxy().addOnMediaPlayListener(MultiWindowMediaPlayListener())
        getPlayManagerProxy().addOnOperationListener(MultiWindowOperationListener())
        getPlayManagerProxy().setOnTalkListener(MultiWindowTalkResultListener())

        if (getProjectConfig().needSetCustomPlayerScreenshotProvider()) {
            getPlayManagerProxy().setCustomPlayerScreenshotProvider(
                CustomPlayerScreenShotProvider { i, s ->
                    getDevicePlayEntitiesInGroup().firstOrNull { it.winIndex == i }
                }
            )
        }

        val playWhenInvisibleEnable = SMBProviderManager.playProvider.isPlayWhenInvisibleEnable
        getPlayManagerProxy().setPlayWhenInvisibleTimeout(
            SMBProviderManager.playProvider.playWhenInvisibleTimeout()
        )
        getPlayManagerProxy()
            .setPlayWhenInvisible(playWhenInvisibleEnable)
        // When playing while invisible, more item views (20 rather than 6) stay cached so
        // off-screen windows keep their views.
        getPlayManagerProxy().getPlayerRecyclerView()?.setItemViewCacheSize(
            if (playWhenInvisibleEnable) {
                20
            } else {
                6
            }
        )
        setupCustomView(context)
    }

}
