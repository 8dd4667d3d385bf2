package com.ralrevel.play.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.fendarel.SMBProviderManager
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.isDMSSProject
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.LoadingProgressConfig
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MultiWindowPreviewViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {
    private var resetWindowModeFirstTimeChangeGroup: Boolean = false
    private var devicePlayEntities: MutableList<DevicePlayEntity> = mutableListOf()
    private var devicePlayEntitiesInGroup: MutableList<DevicePlayEntity> = mutableListOf()
    private var currentGroupId = "-1"

    private fun addCamerasByDevicePlayEntities() {
        DHTraceLogger.debug("SMBPlay", "addCamerasByDevicePlayEntities size = ${devicePlayEntitiesInGroup.size}")

        val needDispatchVk = mutableListOf<String?>()
        // Every player is stopped before the camera list is replaced, so no stream keeps running
        // for a window that changes its camera.
        getPlayManagerProxy().stopAll()
        if (devicePlayEntitiesInGroup.isEmpty()) {
            getPlayManagerProxy().removeAllCamera()
        } else {
            val cameraList = mutableListOf<Camera>()
            devicePlayEntitiesInGroup.forEachIndexed { index, devicePlayEntity ->
                if (devicePlayEntity.currentChannel.resolutions.isEmpty()) {
                    devicePlayEntity.mockStreamTypeToResolution()
                }

                val getResolution =
                    SMBProviderManager.playProvider.getSavedResolution(devicePlayEntity.deviceEntity, devicePlayEntity.currentChannel)
                // Uses the saved stream type and image size only when both match an entry of this
                // channel; otherwise falls back to the last resolution in the list, which is never
                // empty here after the mock step above.
                val currentResolution = devicePlayEntity.currentChannel.resolutions
                    .firstOrNull { getResolution?.streamType == it.streamType && getResolution.imageSize == it.imageSize }
                    ?: devicePlayEntity.currentChannel.resolutions.last()

                devicePlayEntity.currentResolution = currentResolution

                val camera = SMBPlayUtil.convertDevicePlayEntity2RTCamera(devicePlayEntity, "MultiWindow")
                camera.childCamera = null // 过滤
                cameraList.add(camera)
                // Window index follows position in the group list; getDevicePlayEntityByWinIndex
                // relies on this to map a window back to its entity.
                devicePlayEntity.winIndex = index

                // 计算被选的摄像机的vk
                if (!needDispatchVk.contains(devicePlayEntity.deviceEntity.deviceEntityEx?.dId.toString())) {
                    needDispatchVk.add(devicePlayEntity.deviceEntity.deviceEntityEx?.dId?.toString())
                }
            }

            if (cameraList.isNotEmpty()) {
                getPlayManagerProxy().addCameras(cameraList)
            }
        }
        // The empty-list view sits on window 0 and is shown only when the group has no entities.
        getPlayManagerProxy()
            .getCustomView(0, CustomViewType.IN_PLAY_WINDOW, "player_empty_list")?.let {
                if (devicePlayEntitiesInGroup.isEmpty()) {
                    it.show()
                } else {
                    it.hide()
                }
            }

        // 重置当前窗
        resetCurrentWindowStatus()

        // Dispatch runs after cameras are added and the current window is reset, and still runs
        // with an empty list when the group is empty.
        SMBProviderManager.playProvider.dispatchVK(needDispatchVk)
    }

    private val loadingProgressPrivate = MutableSharedFlow<LoadingProgressConfig>()

    private val playWindowMode = MutableStateFlow(PlayWindowMode.Auto)

    /**
     * Launches on viewModelScope, so the new mode lands in playWindowMode later; a caller reading
     * playWindowMode.value right after this returns still sees the previous mode.
     */
    private fun resetPlayWindowMode(isLandscape: Boolean? = null) {
        viewModelScope.launch {
            resetPlayWindowModeBlock(isLandscape)
        }
    }

    private suspend fun resetPlayWindowModeBlock(isLandscape: Boolean? = null) {
        val resolutionConfig =
            SMBProviderManager.smbDeviceProvider.getResolutionConfig().getOrNull<DataList<ResolutionConfig>>()?.result?.firstOrNull()
        val resolution = if (isLandscape == null) {
            // A configured width or height of 1 or less skips the ratio conversion and uses a
            // fixed 3 by 3 split.
            if (resolutionConfig != null && (resolutionConfig.width <= 1 || resolutionConfig.height <= 1)) {
                Resolution(3, 3)
            } else {
                val activity = ActivityContainer.get().own()?.topActivity()
                val screenWidth = activity?.let { ScreenUtils.getScreenWidth(it) } ?: ScreenUtils.getAppScreenWidth()
                val screenHeight = activity?.let { ScreenUtils.getScreenHeight(it) } ?: ScreenUtils.getAppScreenHeight()
                resolutionConfig?.let { resolutionConfig ->
                    Resolution.convertRealRatio2Resolution(
                        resolutionConfig.width,
                        resolutionConfig.height,
                        screenWidth,
                        screenHeight
                    )
                } ?: Resolution(3, 3)
            }
        } else {
            // With the orientation known, the fixed split is 3 by 3 in landscape and 2 by 3 in
            // portrait.
            if (resolutionConfig != null && (resolutionConfig.width <= 1 || resolutionConfig.height <= 1)) {
                if (isLandscape) Resolution(3, 3) else Resolution(2, 3)
            } else {
                // Screen width and height are taken from the orientation asked for, not the
                // current one: landscape makes width the larger side, so 1080 by 2340 becomes 2340
                // wide and 1080 high.
                val screenWidth = if (isLandscape) {
                    maxOf(ScreenUtils.getAppScreenHeight(), ScreenUtils.getAppScreenWidth())
                } else {
                    minOf(ScreenUtils.getAppScreenHeight(), ScreenUtils.getAppScreenWidth())
                }
                val screenHeight = if (isLandscape) {
                    minOf(ScreenUtils.getAppScreenHeight(), ScreenUtils.getAppScreenWidth())
                } else {
                    maxOf(ScreenUtils.getAppScreenHeight(), ScreenUtils.getAppScreenWidth())
                }
                resolutionConfig?.let { resolutionConfig ->
                    Resolution.convertRealRatio2Resolution(
                        resolutionConfig.width,
                        resolutionConfig.height,
                        screenWidth,
                        screenHeight
                    )
                } ?: Resolution(3, 3)
            }
        }

        DHTraceLogger.debug("SMBPlay", "resetPlayWindowMode config = $resolutionConfig isLandscape = $isLandscape resolution = $resolution  ")
        playWindowMode.emit(
            PlayWindowMode.Auto.apply {
                columnSplit = resolution.columnSplit
                rowSplit = resolution.rowSplit
            }
        )
    }

    override fun dispatchPushMsg(pushMsgInfo: PushMsgInfo) {
        handlePushMsg(pushMsgInfo)
    }

    override fun getDevicePlayEntityByWinIndex(winIndex: Int): DevicePlayEntity? {
        return devicePlayEntitiesInGroup.firstOrNull { it.winIndex == winIndex }
    }

    override fun operatePrivateMode(devicePlayEntity: DevicePlayEntity, openPrivateMode: Boolean) {
        viewModelScope.launch {
            loadingProgressPrivate.emit(LoadingProgressConfig(true, "", true))
            launchCatchFlow(operatePrivateModeBlock(devicePlayEntity, openPrivateMode),
                onError = operatePrivateModeOnError(),
                onComplete = operatePrivateModeOnComplete()
            ).collect(operatePrivateModeCollector(devicePlayEntity, openPrivateMode))
        }
    }

    override fun verifyDevicePassword(winIndex: Int, keyErrorType: PlayKeyErrorType, pwd: String) {
        getDevicePlayEntityByWinIndex(winIndex)?.let { devicePlayEntity ->
            devicePlayEntity.deviceEntity?.let { device ->
                viewModelScope.launch {
                    loadingProgressPrivate.emit(LoadingProgressConfig(true))
                    launchCatchFlow(
                        verifyDevicePasswordBlock(device, keyErrorType, devicePlayEntity, pwd),
                        onError = verifyDevicePasswordOnError(),
                        onComplete = verifyDevicePasswordOnComplete()
                    ).collect(verifyDevicePasswordCollector(devicePlayEntity, winIndex))
                }
            }
        }
    }

    override fun enterSleepMode(winIndex: Int) {
        getDevicePlayEntityByWinIndex(winIndex)?.let { updateSleepStatus(it) }
    }

    override fun reWakePlayer(winIndex: Int) {
        getPlayManagerProxy().rewake(winIndex)
    }

    /**
     * Clears the sleep flag on both the entity and the window info before playing, so the window
     * is not treated as still asleep.
     */
    override fun exitSleepMode(winIndex: Int) {
        getDevicePlayEntityByWinIndex(winIndex)?.let {
            it.sleepMode = false
        }

        getPlayManagerProxy().getPlayerWindowInfo(winIndex)?.let {
            it.sleeping = false
        }

        getPlayManagerProxy().playSingle(winIndex)
    }

    fun replayCurrentPage() {
        DHTraceLogger.debug("SMBPlay", "replayCurrentPage")
        getPlayManagerProxy().playCurpage()
    }

    fun stopAllPlay() {
        DHTraceLogger.debug("SMBPlay", "stopAllPlay")
        getPlayManagerProxy().stopAll()
    }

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
                            // A channel belongs to the group only when device id, channel id and
                            // the local flag all match one entry of the group's channel list.
                            devicePlayEntity.deviceId == it.first && devicePlayEntity.channelId == it.second && devicePlayEntity.isLocalDev == it.third
                        }
                    }.toMutableList()
                } else {
                    // Uses contains on the entity's groupId, so any entity whose groupId holds
                    // this group id as a substring is included.
                    devicePlayEntities.filter { it.groupId.contains(groupId) }.toMutableList()
                }
            })
        // Only the first group change recomputes the split, so switchWindowMode below reads the
        // Auto default on that first call and later group changes keep whatever split was last
        // emitted.
        if (!resetWindowModeFirstTimeChangeGroup) {
            resetPlayWindowMode()
            resetWindowModeFirstTimeChangeGroup = true
        }
        addCamerasByDevicePlayEntities()
        getPlayManagerProxy().switchWindowMode(
            playWindowMode.value
        )
        // Reapplies the selection after cameras and window mode change, only when a window was
        // selected.
        if (getPlayManagerProxy().selectedWindowIndex > -1) {
            getPlayManagerProxy().setSelectWindow(getPlayManagerProxy().selectedWindowIndex)
        }
    }
}
