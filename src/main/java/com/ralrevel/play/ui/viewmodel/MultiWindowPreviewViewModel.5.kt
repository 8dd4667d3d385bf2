package com.ralrevel.play.ui.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.chad.library.adapter.base2.util.toInt
import com.fendarel.SMBProviderManager
import com.fendarel.api.getProjectConfig
import com.ralrevel.bean.GroupEntity
import com.ralrevel.isGalteDexProject
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.play.R
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectGroupType
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.ChannelSelectItemType
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.bean.SplitScreenItem
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MultiWindowPreviewViewModel : BaseViewModel(), ISMBPlayerAbility,
    IPushMsgDispatcher {

    companion object

    /**
     * 源数据列表
     */
    private var devicePlayEntities: MutableList<DevicePlayEntity> = ArrayList()

    /**
     * 正在预览的分组数据列表
     */
    private var devicePlayEntitiesInGroup: MutableList<DevicePlayEntity> = ArrayList()

    /**
     * 当前窗口对应的数据
     */
    private var currentDevicePlayEntity: DevicePlayEntity? = null

    /**
     * 修改底部menu item的Flow
     */
    internal val updateBottomBarItemPrivate = MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()

    /**
     * 当前的窗口模式
     */
    private val playWindowMode: StateFlow<PlayWindowMode>

    /**
     * 是否已经加载过了通道分组信息
     */
    private var hasLoadedGroupChannelsInfo = false

    /**
     * menu item点击处理
     */
    fun menuItemClick(context: Context, position: Int, item: MultiWindowBottomMenuItem) {
        // Every action needs a selected window. Without one, taps do nothing.
        currentDevicePlayEntity?.let {
            when (item.key) {
                MultiWindowBottomBarItemKey.AUDIO -> {
                    it.let { dpe ->
                        if (operateAudio(dpe, position)) {
                            // 记录当前对当前通道的声音操作状态
                            dpe.operateAudioOpened = playManagerProxy.isOpenAudio(dpe.winIndex)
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
        currentDevicePlayEntity?.let {
            SMBProviderManager.getAPPBridgeProvider().openDoor(activity, it.deviceEntity, isLandscape)
        }
    }

    /**
     * 回放
     */
    fun playback(activity: Activity, isLandscape: Boolean) {
        currentDevicePlayEntity?.let {
            SMBProviderManager.getPlayProvider().goPlaybackActivity(
                activity,
                it.deviceEntity,
                it.currentChannel,
                isLandscape
            )
        }
    }


    /**
     * Calls the same PTZ operation as the menu, at the PTZ button's position, so its button state
     * is updated in the same way as a tap.
     */
    fun closePtz() {
        currentDevicePlayEntity?.let {
            operatePTZ(it, getPositionByMenuItemKey(MultiWindowBottomBarItemKey.PTZ))
        }
    }

    /**
     * 更新底部按钮
     */
    fun updateBottomItemBar(key: MultiWindowBottomBarItemKey) {
        currentDevicePlayEntity?.let {
            val item = generateBottomMenuItem(key, it)
            // Emitting is a suspend call, so it runs in viewModelScope. Nothing is emitted when no
            // window is selected.
            viewModelScope.launch {
                updateBottomBarItemPrivate.emit(Pair(getPositionByMenuItemKey(key), item))
            }
        }
    }

    /**
     * 获取APP内分组信息
     */
    suspend fun getChannelSelectGroup(): List<ChannelSelectGroup> = coroutineScope {
        val channelSelectGroup = ArrayList<ChannelSelectGroup>()
        // 所有分组下的所有通道数据
        val channelSelectItemList = ArrayList<ChannelSelectItem>()
        // 所有正在预览的设备+通道id
        val previewingDevices =
            getDevicePlayEntitiesInGroup().map { entity -> "${entity.deviceId}+${entity.channelId}" }.toHashSet()
        // 只取在线且非隐私模式的设备
        val channelDevices = getDevicePlayEntities().filter {
            // Offline and privacy-mode devices are left out of every group, including the
            // all-devices group.
            it.isOnlineMode && !it.isPrivacyMode
        }
        // 通道分组转换数据结构，包含判断是否正在预览
        channelDevices.forEach {
            val filePath = SMBProviderManager.getPlayProvider().getCustomScreenShotFilePath(it.deviceEntity, it.currentChannel)
            channelSelectItemList.add(
                ChannelSelectItem(
                    it.groupId,
                    it.deviceId ?: "",
                    it.deviceEntity.deviceName ?: "",
                    it.channelId?.toInt() ?: 0,
                    it.displayName ?: "",
                    it.isLocalDev,
                    filePath,
                    previewingDevices.contains("${it.deviceId}+${it.channelId}"),
                    ChannelSelectItemType.CHANNEL
                )
            )
        }
        // A cached group list is used as is. Only without one is the synthetic "-1" (all devices)
        // entry put first, followed by the provider's groups.
        val groupEntities = if (groupList.replayCache.isNotEmpty()) {
            groupList.replayCache[0]
        } else {
            // 设备分组数据
            ArrayList<GroupEntity>().apply {
                add(GroupEntity("-1", getString(R.string.device_mudule_dvice_filter_all_type)))
                addAll(SMBProviderManager.getHomeProvider().getAllGroups())
            }
        }
        // Group "-1" always gets the full item list, even if empty. Other groups are added only
        // when they hold at least one channel.
        groupEntities.forEach { group ->
            if (group.groupId == "-1") {
                // 加载全部设备/通道
                channelSelectGroup.add(
                    ChannelSelectGroup(
                        group.groupId,
                        group.groupName,
                        channelSelectItemList.any { it.isChecked },
                        channelSelectItemList,
                        getCurrentGroupId() == group.groupId,
                        ChannelSelectGroupType.GROUP_WHOLE
                    )
                )
            } else {
                // 其他分组
                val groupChannels = if (!isGalteDexProject() && !hasLoadedGroupChannelsInfo) {
                    // 所有自定义分组的所有通道数据
                    val directoryChannels = SMBProviderManager.getHomeProvider().getChannelInfoListByGroupId(group.groupId)
                    // Matches on device id, channel id as a string, and the local flag together.
                    // Channel id 0 is used for a missing id, so it compares as "0".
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
                            getCurrentGroupId() == group.groupId,
                            ChannelSelectGroupType.GROUP
                        )
                    )
                }
            }
        }
        // Set after the first full pass, so on later calls custom groups are matched only through
        // the group ids already stored on each item. The flag is never reset here.
        hasLoadedGroupChannelsInfo = true
        // Keeps at least one group expanded, defaulting to the first. With no groups this index
        // throws, but the "-1" entry is always added when the cached list is empty, so it is first
        // in that case.
        if (!channelSelectGroup.any { it.isExpand }) channelSelectGroup[0].isExpand = true
        channelSelectGroup
    }

    /**
     * 分屏模式列表
     */
    fun getSplitScreenModeList(): List<SplitScreenItem> {
        // spanCount is the grid side length, so the label is its square. For example, span 3 gives
        // "9" windows.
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
            // Only switches when the span differs, so picking the current mode does not rebuild
            // the windows. The selected window index is passed so that selection can be carried
            // into the new grid.
            val windowMode = PlayWindowMode.GRID_HORIZONTAL().apply { spanCount = item.spanCount }
            playManagerProxy.switchWindowMode(windowMode, getCurrentSelectWinIndex())
        }
    }

    /**
     * 设置自定义窗口
     */
    private fun setupCustomView(context: Context) {
        // The generator is registered before the views it builds are declared.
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

        // The debug overlay is added only when the project config enables it.
        if (getProjectConfig().isShowPlayDebugInfo) {
            playManagerProxy.addCustomView(CustomViewType.IN_CELL_WINDOW, "player_debug_info")
        }
    }

    /**
     * 获取当前选择的窗口下标
     */
    fun getCurrentSelectWinIndex(): Int {
        // -1 means no window is selected.
        return currentDevicePlayEntity?.winIndex ?: -1
    }
}
