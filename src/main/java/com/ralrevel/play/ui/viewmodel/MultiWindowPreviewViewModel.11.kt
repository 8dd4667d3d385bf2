package com.ralrevel.play.ui.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.fendarel.SMBProviderManager
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.constant.MTSTransportProtocol
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.LoadingProgressConfig
import com.ralrevel.play.bean.TransportProtocolData
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.customview.MultiWindowInfoCustomView
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.DeviceAbilityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiWindowPreviewViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {
    /**
     * A SharedFlow with no replay, so emissions made while no collector is active are lost.
     */
    val loadingProgressPrivate: MutableSharedFlow<LoadingProgressConfig> = MutableSharedFlow()

    private var applicationContext: Context? = null
    private var devicePlayEntitiesInGroup: List<DevicePlayEntity> = mutableListOf()
    private var currentDevicePlayEntity: DevicePlayEntity? = null

    // 标记是否正在切换码流
    private var isChangingStream = false

    private fun handlePlayError(winIndex: Int, playStatusType: PlayStatusType) {
        // The window is stopped first, so the toolbar update and the loading flag below see a
        // stopped player.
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
                    // Only an explicit false from canUseLHTS stops the retry; the window then
                    // stays stopped with no further attempt.
                    if (false == SMBPlayUtil.canUseLHTS(devicePlayEntity?.ability.orEmpty())) {
                        return
                    }

                    // After error code 504036 on a type-5 status, the device is switched to TCP
                    // and the time of the switch is stored with it, so later plays of this device
                    // read TCP as its transport.
                    val trueProtocol = MTSTransportProtocol.TCP
                    SMBPlayUtil.setDeviceTransportData(
                        devicePlayEntity?.deviceId.orEmpty(),
                        TransportProtocolData(trueProtocol, System.currentTimeMillis())
                    )

                    // Both the camera and its child camera get the new protocol; a camera that is
                    // not an HttpRTCamera is passed through unchanged.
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
                    // The window was stopped at the top of this method, so this replays it with
                    // the updated camera info; other error codes leave it stopped.
                    playManagerProxy.playSingle(winIndex)
                    return
                }
            }
        }
    }

    fun getString(res: Int): String {
        // An empty string is returned until an application context is set.
        return applicationContext?.getString(res).orEmpty()
    }

    fun isInCurPage(winIndex: Int): Boolean {
        return playManagerProxy.getPlayerWindowInfoInCurrentPage()
            ?.any { winIndex == it.winIndex } ?: false
    }

    private fun updateCameraProtocol(camera: Camera, trueProtocol: Int) {
        if (camera is HttpRTCamera) {
            camera.cameraParam?.run {
                transportProtocol = trueProtocol
            }
        }
    }

    private fun isCurrentChannelSupportPTZ(devicePlayEntity: DevicePlayEntity): Boolean {
        // Local devices are always treated as PTZ-capable; others depend on the current channel's
        // ability.
        return if (devicePlayEntity.isLocalDev) true
        else DeviceAbilityHelper.supportPTAndPTZ(devicePlayEntity.currentChannel.channelAbility)
    }

    /**
     * 处理多屏预览引导
     */
    fun handleMuliteGuide(context: Context) {
        viewModelScope.launch {
            // The 500 ms delay pushes the guide past the first layout pass; it is skipped if
            // viewModelScope is cancelled first, because the launch is cancelled with it.
            delay(500L)
            withContext(Dispatchers.Main) {
                showMuliteGuide(this@MultiWindowPreviewViewModel, context)
            }
        }
    }

    companion object

    inner class MultiWindowMediaPlayListener : IMediaPlayListener() {
        override fun onPlayStatusCallback(
            winIndex: Int,
            subWinIndex: Int,
            playStatusType: PlayStatusType?
        ) {
            super.onPlayStatusCallback(winIndex, subWinIndex, playStatusType)
            when (playStatusType) {
                PlayStatusType.ePlaySleep -> {
                    currentDevicePlayEntity?.run {
                        if (winIndex == this.winIndex) {
                            //更新视频底部Bar
                            updateBottomToolbar(this)
                        }
                    }
                    viewModelScope.launch {
                        refreshAfterStop()
                    }
                }

                PlayStatusType.eStreamPlayed -> {
                    val logicIndex = playManagerProxy.getWindowPositionByIndex(winIndex)
                    // The window position is used as an index into the group list; the bound check
                    // guards against windows with no matching entity.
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
                    currentDevicePlayEntity?.run {
                        if (winIndex == this.winIndex) {
                            updateBottomToolbar(this)
                            if (this.isPTZ) {
                                viewModelScope.launch {
                                    syncPtzState()
                                }
                            }
                            // Audio is reopened only when no window is talking (talkingIndex is
                            // -1) and the user had opened audio before, so a resumed stream keeps
                            // its sound without cutting into talk.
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
                    // While the stream is being switched, the device-state refresh waits;
                    // onResolutionChanged clears the flag and refreshes the resolution state
                    // instead.
                    if (!isChangingStream) {
                        viewModelScope.launch {
                            refreshDeviceState()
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

                PlayStatusType.eStatusUnknown -> {
                    // Unknown statuses count as errors only for types 3 and 99; every other type
                    // is ignored.
                    when (playStatusType.type) {
                        3,
                        99 -> handlePlayError(
                            winIndex,
                            playStatusType
                        )
                    }
                }
            }
        }

        override fun onShowBitrate(winIndex: Int, subWinIndex: Int, bitrate: Float) {
            super.onShowBitrate(winIndex, subWinIndex, bitrate)
            (playManagerProxy.getCustomView(
                winIndex,
                CustomViewType.IN_CELL_WINDOW,
                "multi_window_info"
            ) as MultiWindowInfoCustomView?)?.run {
                // The bitrate is truncated, not rounded, for display: 512.9 shows as "512KB/s".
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
                                applyResolutionName(this@run)
                            }
                        }
                    }
                }
                // 码流切换完成，重置标记
                isChangingStream = false
                viewModelScope.launch {
                    refreshResolutionState()
                }
            }
        }

    }
}
