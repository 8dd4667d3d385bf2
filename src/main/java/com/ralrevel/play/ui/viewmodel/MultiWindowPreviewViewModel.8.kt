package com.ralrevel.play.ui.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.talberel.base.business.BusinessException
import com.fendarel.SMBProviderManager
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.LoadingProgressConfig
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.bean.ResolutionItem
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MultiWindowPreviewViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {

    companion object

    private var applicationContext: Context? = null

    private var isChangingStream = false

    /**
     * This SharedFlow has no replay, so anything emitted while no collector is active is lost.
     */
    private val updateBottomBarItemPrivate = MutableSharedFlow<
            Pair<Int, MultiWindowBottomMenuItem>>()

    private val loadingProgressPrivate = MutableSharedFlow<LoadingProgressConfig>()

    private fun changeStreamTypeByNet(
        resolution: ResolutionItem,
        devicePlayEntity: DevicePlayEntity
    ) {
        // The network switch runs on IO. UI notifications are launched back on viewModelScope's
        // default dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            viewModelScope.launch {
                notifyStreamChangeStart()
            }
            runCatching {
                switchResolutionMode(
                    devicePlayEntity.deviceId,
                    devicePlayEntity.channelId.toString(),
                    resolution.mode
                )
            }.onSuccess { result ->
                if (result == true) {
                    // defaultDefinition is false because this resolution was picked explicitly
                    // rather than taken as the default.
                    val targetResolution = ResolutionEntity(
                        streamType = resolution.streamType,
                        name = resolution.name,
                        imageSize = resolution.imageSize,
                        mode = resolution.mode,
                        defaultDefinition = false
                    )
                    SMBProviderManager.playProvider.saveCurrentResolution(
                        deviceEntity = devicePlayEntity.deviceEntity,
                        channelEntity = devicePlayEntity.currentChannel,
                        resolution = targetResolution
                    )
                    viewModelScope.launch {
                        notifyResolutionSaved()
                    }

                    //更新底部菜单
                    val bottomMenuItem = generateBottomMenuItem(
                        MultiWindowBottomBarItemKey.RESOLUTION,
                        devicePlayEntity
                    )

                    viewModelScope.launch {
                        notifyBottomItemUpdated(bottomMenuItem)
                    }

                    // On a double camera the paired entity takes the resolution whose name
                    // matches. If no name matches, its currentResolution becomes null.
                    if (devicePlayEntity.deviceEntity.isDoubleCamera) {
                        val theOtherPlayEntity = findAnotherDevicePlayEntityOnDoubleCamera(
                            devicePlayEntity
                        )
                        theOtherPlayEntity?.let { other ->
                            other.currentResolution =
                                other.currentChannel.resolutions.firstOrNull { it.name == resolution.name }
                        }
                    }

                    viewModelScope.launch {
                        notifyResolutionApplied(resolution)
                    }
                }
            }.onFailure { failure ->
                failure.printStackTrace()
            }
        }
    }

    /**
     * 切换分辨率码流
     */
    @Throws(BusinessException::class)
    private fun switchResolutionMode(deviceId: String, channelId: String, mode: String): Boolean {
        return SMBProviderManager.playProvider.switchResolutionMode(deviceId, channelId, mode)
    }

    /**
     * 修改码流类型
     */
    private fun changePlayerCameraStreamType(
        resolution: ResolutionItem,
        devicePlayEntity: DevicePlayEntity
    ) {
        val camera = playManagerProxy.getCamera(devicePlayEntity.winIndex)
        camera?.let {
            // The parent camera and its child camera both get the new stream type, so the two
            // streams stay in step.
            updateCameraStreamType(it, resolution.streamType)
            camera.childCamera?.let {
                updateCameraStreamType(it, resolution.streamType)
            }

            viewModelScope.launch {
                applicationContext?.let {
                    // The loading indicator is shown only after applicationContext has been set.
                    // Otherwise nothing is emitted.
                    loadingProgressPrivate.emit(LoadingProgressConfig(toggleOn = true))
                }
            }
            // 播放中则执行无缝切换
            if (SMBProviderManager.playProvider.isStreamChangeBGEnable && playManagerProxy.isStreamPlayed(
                    devicePlayEntity.winIndex
                )
            ) {
                // The 15000 timeout is handed to changeStreamSeamless together with the
                // already-mutated camera. The switch runs only when the background stream-change
                // flag is on and this window is playing.
                playManagerProxy.changeStreamSeamless(
                    devicePlayEntity.winIndex,
                    it,
                    15000
                ) { result ->
                    if (result) {
                        // Only a seamless switch that reports success updates the camera info and
                        // saves the resolution. On failure the saved resolution and the bottom
                        // menu keep the previous value.
                        playManagerProxy.onlyUpdateCameraInfo(devicePlayEntity.winIndex, it)
                        updateStreamTypeState(resolution, devicePlayEntity)
                    }
                }
            } else {
                // Camera info must be updated before stopSingle/playSingle so that the restart
                // picks up the new stream type set above.
                playManagerProxy.onlyUpdateCameraInfo(devicePlayEntity.winIndex, it)
                playManagerProxy.stopSingle(devicePlayEntity.winIndex)
                playManagerProxy.playSingle(devicePlayEntity.winIndex)
                updateStreamTypeState(resolution, devicePlayEntity)
            }

            // This flag is set whichever branch ran, and before the seamless callback has
            // reported. It is never cleared here.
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
        val targetResolution = ResolutionEntity(
            streamType = resolution.streamType,
            name = resolution.name,
            imageSize = resolution.imageSize,
            mode = resolution.mode,
            defaultDefinition = false
        )
        SMBProviderManager.playProvider.saveCurrentResolution(
            deviceEntity = devicePlayEntity.deviceEntity,
            channelEntity = devicePlayEntity.currentChannel,
            resolution = targetResolution
        )

        //更新底部菜单
        val bottomMenuItem = generateBottomMenuItem(
            MultiWindowBottomBarItemKey.RESOLUTION,
            devicePlayEntity
        )

        // The bottom bar item is emitted at the RESOLUTION key's position, so collectors can
        // replace that one slot.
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
     * Only the bottom menu is refreshed from devicePlayEntity. The resolution argument is not
     * read.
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
     * Only HttpRTCamera, RTSPRTCamera and DirectRTCamera are updated. Any other Camera subtype, or
     * a null cameraParam, is left unchanged.
     */
    private fun updateCameraStreamType(camera: Camera, streamType: Int) {
        if (camera is HttpRTCamera) {
            camera.cameraParam?.apply {
                this.streamType = streamType
                // The HTTP extension info keeps its own streamType copy, so it has to be set as
                // well as the base parameter.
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
}
