package com.galtedex.play2.ui

import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.fendarel.SMBProviderManager
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.common.DeviceType
import com.ralrevel.constant.AccessSource
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.play2.ui.live.controller.VideoMainPlayWindowController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**播放视频逻辑 */
class VideoPlayViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {
    /**控制产品主要对外能力的管理类 */
    private var mVideoMainPlayWindowController: VideoMainPlayWindowController? = null

    /**当前播放组的id */
    private var groupId: String = ""

    /**当前播放的设备信息及视频信息 */
    private var currentDevicePlayEntity: DevicePlayEntity? = null

    /**视频播放列表 */
    private var devicePlayEntities: List<DevicePlayEntity> = mutableListOf()

    private var currentAbility: String? = null

    internal var playCamerasList: ArrayList<Camera> = ArrayList()

    /**
     * 处理回看=》直播的逻辑
     */
    fun playByRecordToLive() {
        // The current entry is fetched on the IO dispatcher, and the switch from record to live
        // runs on Main because it touches the play windows.
        viewModelScope.launch(Dispatchers.IO + getExceptionHandler()) {
            val playEntity = getCurrentDevicePlayEntity()
            if (playEntity != null) {
                withContext(Dispatchers.Main) {
                    playByRecordToLiveBlock(playEntity, this@VideoPlayViewModel)
                }
            }
        }
    }

    private fun initDevicePlayEntities(chooseDevChannel: String): List<DevicePlayEntity> {
        val initList = mutableListOf<DevicePlayEntity>()
        // The HONG_DUN_SWITCH_KEY setting is false when it is not stored, so by default all video
        // devices are listed.
        val hasHongDunSwitch = DHCacheHelper.get("HONG_DUN_SWITCH_KEY", false)  // 鸿盾开关

        val isHongDunDevice =
            hasHongDunSwitch && DeviceAbilityHelper.supportHongDun(currentAbility) // 打开了鸿盾开关并 且支援持鸿盾
        val deviceEntities =
            if (hasHongDunSwitch && isHongDunDevice) {
                SMBProviderManager.homeProvider.getAllHongDunDevices()
            } else {
                SMBProviderManager.homeProvider.getAllVideoDevices()
            }
        DHTraceLogger.debug("initDevicePlayEntities chooseDevChannel:$chooseDevChannel,size:${deviceEntities.size}")
        deviceEntities.forEach { deviceEntity ->
            if (deviceEntity.isDoubleCamera()) {

                val devicePlayEntity: DevicePlayEntity?

                // 找到鸿盾设备的可见光转动镜头
                val hongDunPtzChannel =
                    deviceEntity.deviceChannels.firstOrNull { deviceChannel ->
                        DeviceAbilityHelper.supportPTAndPTZ(deviceChannel.channelAbility)
                    }

                // A double-camera device with no PT/PTZ channel is left out of the play list
                // completely.
                if (hongDunPtzChannel == null) {
                    DHTraceLogger.debug("initDevicePlayEntities === 没有找到转动镜头")
                    return@forEach
                }

                // 鸿盾视频分组里显示转动镜头的视频数据
                // 找到鸿盾设备的另一个镜头，与转动镜头一起放入播放数据
                val hongDunThermalImagingChannel =
                    deviceEntity.deviceChannels.firstOrNull { deviceChannel ->
                        deviceChannel != hongDunPtzChannel
                    }

                devicePlayEntity = DevicePlayEntity(deviceEntity, hongDunPtzChannel,
                    hongDunThermalImagingChannel)

                initList.add(devicePlayEntity)

                // The chosen channel key is the serial number and channel id joined by "$", for
                // example "ABC123$1". Only the turning lens is checked, so choosing the second
                // lens of a double-camera device selects nothing.
                if (chooseDevChannel == "${deviceEntity.sn}$${hongDunPtzChannel.channelId}") {
                    currentDevicePlayEntity = devicePlayEntity
                    currentDevicePlayEntity?.groupId?.add("-1")
                    // 类型为 21 的组织为设备分组
                    val devChannelOrg =
                        hongDunPtzChannel.orgs.filter { org ->
                            org.orgExtType == 21
                        }
                    devChannelOrg.forEach { org ->
                        currentDevicePlayEntity?.groupId?.add(org.orgId)
                    }
                    DHTraceLogger.debug("找到转动镜头 sn:${currentDevicePlayEntity?.deviceId},winIndex:${currentDevicePlayEntity?.winIndex}")
                }

                // 设置智安的轴助属性
                if (deviceEntity.accessSource == AccessSource.smartPss) {
                    deviceEntity.setAbility("PTZ,AudioTalk")
                    hongDunPtzChannel.channelAbility = "PTZ,AudioTalkV1"
                }
            } else {
                deviceEntity.deviceChannels.forEach { deviceChannel ->

                    val devicePlayEntity = DevicePlayEntity(deviceEntity, deviceChannel)
                    initList.add(devicePlayEntity)
                    if (chooseDevChannel == "${deviceEntity.sn}$${deviceChannel.channelId}") {
                        currentDevicePlayEntity = devicePlayEntity
                        currentDevicePlayEntity?.groupId?.add("-1")
                        val devChannelOrg =
                            deviceChannel.orgs.filter { org ->
                                org.orgExtType == 21
                            }
                        devChannelOrg.forEach { org ->
                            currentDevicePlayEntity?.groupId?.add(org.orgId)
                        }
                        DHTraceLogger.debug("找到设备 sn:${currentDevicePlayEntity?.deviceId},winIndex:${currentDevicePlayEntity?.winIndex}")
                    }
                    // 设置智安的轴助属性
                    if (deviceEntity.accessSource == AccessSource.smartPss) {
                        deviceEntity.setAbility("PTZ,AudioTalk")
                        deviceChannel.channelAbility = "PTZ,AudioTalkV1"
                    }
                }
            }
        }

        // 过滤分组
        var retList = mutableListOf<DevicePlayEntity>()
        // A group id of "-1" means no group filter; every entry that matches the chosen channel
        // also gets "-1" in its group list.
        if (groupId.isNotEmpty() && groupId != "-1") {
            retList = initList.filter { devicePlayEntity ->
                devicePlayEntity.groupId.contains(groupId)
            }.toMutableList()
        }
        // The multi-select filter runs after the group filter and replaces its result rather than
        // narrowing it, so when both are set only the multi-select match counts.
        if (SMBPlayUtil.getMultiFilterDevicePlayEntities().isNotEmpty()) {
            retList = initList.filter { devicePlayEntity ->
                SMBPlayUtil.getMultiFilterDevicePlayEntities().any {
                    it.deviceId == devicePlayEntity.deviceId && devicePlayEntity.currentChannel.id == it.channelId.toString()
                }
            }.toMutableList()
        }
        // If neither filter matched anything, the full unfiltered list is returned instead of an
        // empty one, so the player never starts with zero windows just because a filter matched
        // nothing.
        if (retList.isNotEmpty()) {
            return retList.toMutableList()
        }
        return initList
    }

    private fun addCamerasByDevicePlayEntities() {
        DHTraceLogger.debug("SMBPlay","addCamerasByDevicePlayEntities size = ${devicePlayEntities.size}")
        // 关闭所有视频播放
        mPlayManagerProxy.stopAll()
        if (devicePlayEntities.isNotEmpty()) {
            // A new list is created instead of clearing the old one, so anything still holding the
            // previous list keeps its contents.
            playCamerasList = ArrayList()
            devicePlayEntities.forEachIndexed { index, it ->
                if (!it.supportVQS || it.currentChannel.resolutions.isEmpty()) {
                    it.mockStreamTypeToResolution()
                }
                // Uses the saved resolution only when the same stream type and image size are
                // still listed; otherwise, or if nothing was saved, it falls back to the last
                // resolution. last() throws when the list is empty, which is why the mock step
                // above runs first.
                val rsToPlay =
                    SMBProviderManager.playProvider.getSavedResolution(it.deviceEntity, it.currentChannel)?.let { savedRs ->
                            it.currentChannel.resolutions.firstOrNull { item -> item.streamType == savedRs.streamType && item.imageSize == savedRs.imageSize }
                                ?: it.currentChannel.resolutions.last()
                        } ?: it.currentChannel.resolutions.last()
                it.currentResolution = rsToPlay
                val camera = SMBPlayUtil.convertDevicePlayEntity2RTCamera(it, "video_play")
                if (it.isMultiCameraDevice()) {
                    camera.childCamera = SMBPlayUtil.convertDevicePlayEntity2RTCamera(it, "video_play", true)
                    mVideoMainPlayWindowController?.handleMultiMode(camera)
                }
                mVideoMainPlayWindowController?.handleDeviceAutoPlay(camera,it)
                playCamerasList.add(camera)
                // The window index follows the order of the play list, so the list order decides
                // which window each entry plays in.
                it.winIndex = index
            }
            if (playCamerasList.isNotEmpty()) {
                mPlayManagerProxy.addCameras(playCamerasList)
            } else {
                DHTraceLogger.debug("addCamerasByDevicePlayEntities cameras is empty")
            }
        } else {
            // 显示空窗态
            mPlayManagerProxy.removeAllCamera()
        }
        // 需要在切换播放视频时隐藏掉空窗态
        val emptyView = mPlayManagerProxy.getCustomView(
            0,
            CustomViewType.IN_PLAY_WINDOW,
            "player_empty_list"
        ) ?: return
        // The empty view is looked up on window 0 only. If it is missing, the function returns
        // here and the show/hide step is skipped.
        if (devicePlayEntities.isEmpty()) {
            emptyView.show()
        } else {
            emptyView.hide()
        }
    }

    // 更新标题和切换设备按钮
    fun setTitle() {
        // NVR and multi-door devices show the channel name, because the device name would be the
        // same for every channel; all other devices show the device name.
        val title = if (currentDevicePlayEntity?.deviceEntity?.deviceType != DeviceType.NVR && currentDevicePlayEntity?.deviceEntity?.deviceType != DeviceType.MULTI_DOOR) {
                currentDevicePlayEntity?.deviceEntity?.name
            } else {
                currentDevicePlayEntity?.channelName
            }
        viewModelScope.launch {
            setTitleBlock(title,this@VideoPlayViewModel)
        }
    }
}
