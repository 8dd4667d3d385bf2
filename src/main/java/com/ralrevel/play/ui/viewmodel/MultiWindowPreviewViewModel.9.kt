package com.ralrevel.play.ui.viewmodel

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.chad.library.adapter.base2.util.toInt
import com.fendarel.SMBProviderManager
import com.fendarel.api.projectConfig
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.Utils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MultiWindowPreviewViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {

    companion object

    private lateinit var menuItemListPrivate: MutableSharedFlow<List<MultiWindowBottomMenuItem>>
    private lateinit var menuItemList: SharedFlow<List<MultiWindowBottomMenuItem>>
    internal lateinit var bottomToolbarShowPrivate: MutableStateFlow<Boolean>
    private lateinit var playWindowMode: StateFlow<PlayWindowMode>
    private var currentDevicePlayEntity: DevicePlayEntity? = null
    internal lateinit var ptzShowPrivate: MutableStateFlow<Boolean>

    /**
     * 底部工具栏菜单
     */
    internal fun updateBottomToolbar(currentDevicePlayEntity: DevicePlayEntity) {
        // The order items are added here is the order positions are looked up in
        // getPositionByMenuItemKey, so moving an item changes its index.
        val list = mutableListOf<MultiWindowBottomMenuItem>()

        // 音频在所有菜单中排第一
        list.add(generateBottomMenuItem(MultiWindowBottomBarItemKey.AUDIO, currentDevicePlayEntity))

        // The doorbell and camera branches differ in the second slot: doorbells get TALK and
        // OPEN_DOOR with no PTZ, other devices get PTZ and then TALK. Both add TALK only when the
        // play provider allows talk.
        if (currentDevicePlayEntity.isVTODevice) {
            // 门铃设备没有PTZ功能，有开锁功能
            if (SMBProviderManager.playProvider.isAllowTalkFunction) {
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
            if (SMBProviderManager.playProvider.isAllowTalkFunction) {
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

        if (projectConfig.isMultiWindowShowPlayback) {
            list.add(generateBottomMenuItem(MultiWindowBottomBarItemKey.PLAYBACK, currentDevicePlayEntity))
        }

        // Both emits run in one coroutine so the list is published before the toolbar is asked to
        // show; collectors that react to the show flag can then read the new items.
        viewModelScope.launch {
            menuItemListPrivate.emit(list)
            bottomToolbarShowPrivate.emit(true)
        }
    }

    private fun tryStopMusicAction() {
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Audio focus is requested only while music is playing. Transient gain asks the other
        // player to pause for a short time and lets it resume afterwards.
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
        // PTZ and audio are closed before the current entity is cleared, because the audio call
        // needs the entity and the AUDIO menu position while they still exist.
        currentDevicePlayEntity?.let {
            if (it.isPTZ) {
                it.isPTZ = false
                // The PTZ flag on the entity changes at once, while the flow update runs later in
                // the view model scope.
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
        // After this, generateBottomMenuItem treats PTZ as closed for any window, since it reads
        // the PTZ state from this field.
        currentDevicePlayEntity = null
        viewModelScope.launch {
            bottomToolbarShowPrivate.emit(false)
        }
    }

    /**
     * The push listener is removed here so the cleared view model no longer gets device messages.
     */
    override fun onCleared() {
        super.onCleared()
        SMBProviderManager.playProvider.removePushListener(this)
    }

    /**
     * 获得最新的底部按钮信息
     * @param key 要生成的按钮key
     */
    internal fun generateBottomMenuItem(
        key: MultiWindowBottomBarItemKey,
        devicePlayEntity: DevicePlayEntity,
    ): MultiWindowBottomMenuItem {

        // Stream and audio state are looked up by window index, so the entity's winIndex must
        // match the window it is shown in.
        val isPlayed = playManagerProxy.isStreamPlayed(devicePlayEntity.winIndex)
        val isAudioOpen = playManagerProxy.isOpenAudio(devicePlayEntity.winIndex)
        // PTZ state comes from the selected entity, not from the entity passed in, so a menu built
        // for another window still shows the selected window's PTZ state.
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
                val isTaking = playManagerProxy.isTalking(devicePlayEntity.winIndex)
                // While talking, the icon ids are 0 and the item is drawn from the lottie
                // animations instead.
                MultiWindowBottomMenuItem(
                    key,
                    getString(R.string.play_module_talk_title),
                    if (isTaking) 0 else R.drawable.selector_play_multi_window_talk_close,
                    if (isTaking) 0 else R.drawable.selector_play_multi_window_talk_close_n,
                    hasSmallIcon = true,
                    enable = isPlayed && devicePlayEntity.supportAudioTalk,
                    selected = isTaking,
                    false,
                    jsonStr = if (isTaking) "lottie_play_talking.json" else null,
                    jsonStrFullScreen = if (isTaking) "lottie_play_talking_fullscreen.json" else null,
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
                // A span count of 1 picks the small-card icon, any other count picks the big-card
                // icon, so the button shows the layout the tap would switch to.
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
                // With no chosen resolution, the last entry of the channel list is shown; an empty
                // resolutions list makes last() throw.
                val resolutionName =
                    devicePlayEntity.currentResolution ?: devicePlayEntity.currentChannel.resolutions.last()
                MultiWindowBottomMenuItem(
                    key,
                    getString(R.string.Video_Resolution),
                    enable = !devicePlayEntity.deviceEntity.isOffline && !devicePlayEntity.isPrivacyMode && !devicePlayEntity.isZeroChannel,//已连接、非私密模式、非零通道时才可用
                    text = resolutionName.name,
                    textBg = R.drawable.selector_player_resolution_bg,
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
        // Reads only the latest emitted list, so positions match what the toolbar last showed;
        // before the first emit, or for a key not in that list, the result is -1. This relies on
        // the menu flow replaying exactly its newest value.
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
    override fun handlePushMsg(pushMsgInfo: PushMsgInfo) {
        DHTraceLogger.debug("SMBPlay", "handlePushMsg deviceId=${pushMsgInfo.deviceId} msgType=${pushMsgInfo.msgType} event=${pushMsgInfo.event}")
        // Message types not listed here are ignored by this view model.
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
}
