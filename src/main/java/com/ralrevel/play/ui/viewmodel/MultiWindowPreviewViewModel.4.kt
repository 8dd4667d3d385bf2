package com.ralrevel.play.ui.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView
import com.fendarel.SMBProviderManager
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.constant.CaptureType
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.PlayType
import com.ralrevel.play.R
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.customview.MultiWindowInfoCustomView
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MultiWindowPreviewViewModel : BaseViewModel(), ISMBPlayerAbility,IPushMsgDispatcher {

    //窗口模式切换显示相关属性
    var splitScreenSpanCountPortrait = 0
    var splitScreenSpanCountLandscape = 0

    //是否显示tab栏
    private val tabLayoutShowPrivate: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val tabLayoutShow: StateFlow<Boolean> = tabLayoutShowPrivate

    //本地播放
    private var localPlayPrivate: MutableStateFlow<String> = MutableStateFlow("")
    val localPlay:StateFlow<String> = localPlayPrivate

    private var devicePlayEntities: MutableList<DevicePlayEntity> = ArrayList()
    private var devicePlayEntitiesInGroup: MutableList<DevicePlayEntity> = ArrayList()

    private var currentDevicePlayEntity: DevicePlayEntity? = null

    //抓拍
    private val snapshotPicPrivate: MutableSharedFlow<Pair<String, String>> = MutableSharedFlow()
    val snapshotPic: SharedFlow<Pair<String, String>> = snapshotPicPrivate
    //播放窗口模式切换属性
    private var playWindowModePrivate: MutableStateFlow<PlayWindowMode> =
        MutableStateFlow(PlayWindowMode.GRID().apply {
            spanCount = 1
        })
    val playWindowMode: StateFlow<PlayWindowMode> = playWindowModePrivate


    /** 当前页面是否显示选择通道按钮*/
    private val showSelectChannelBtnPrivate: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /** 当前页面窗口列数*/
    fun getSpanCount(): Int {
        return playWindowModePrivate.value.spanCount
    }


    /** 强制选择指定通道进行播放*/
    fun selectChannelItems(context: Context, channelList: List<ChannelSelectItem>) {
        // The filter is stored before any check, so it is recorded even when no channel ends up
        // playable and the method returns early.
        SMBPlayUtil.setMultiFilterDevicePlayEntities(channelList)
        // A copy of the caller's list is made because withParcelableArrayList needs an ArrayList.
        val list = ArrayList<ChannelSelectItem>()
        list.addAll(channelList)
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
        // enablePlayCameraEntityList is never null here; the check only catches an empty selection
        // or every match being offline or in privacy mode. In that case a tip is emitted and
        // nothing is played or navigated.
        if (enablePlayCameraEntityList.isNullOrEmpty()) {
            viewModelScope.launch {
                mTipState.emit(context.getString(R.string.Video_Playable_Channel_Empty))
            }
            return
        }

        //root页面，弹出多窗口预览页面
        if (tabLayoutShow.value) {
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
        // replayCache holds values only if snapshotPicPrivate was built with a replay buffer. With
        // the default MutableSharedFlow() it stays empty and this click does nothing.
        if (snapshotPic.replayCache.isNotEmpty()) {
            SMBProviderManager.playProvider.goLocalFilePage(
                context,
                CaptureType.movie == snapshotPic.replayCache[0].second,
                false
            )
        }
    }


    internal fun handleVerifyPwdResult(
        devicePlayEntity: DevicePlayEntity,
        pwd: String
    ) {
        DHTraceLogger.debug("SMBPlay", "handleVerifyPwdResult winIndex="+devicePlayEntity.winIndex)
        // Every window showing the same device gets the new password, not only the window that
        // asked. Windows off the current page are updated without being replayed.
        var sameEntityList = devicePlayEntities.filter {
            devicePlayEntity.deviceId == it.deviceId
        }.toMutableList()
        sameEntityList.forEach {
            updateDevicePwd(it, pwd, isInCurPage(it.winIndex))
        }
        //更新数据库里的密码
        devicePlayEntity.did?.run {
            SMBProviderManager.playProvider.updateDevPwd(
                this.toString(), pwd
            )
        }
    }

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

    fun updatePwdByDid(did: String?, pwd: String) {
        var sameEntityList = devicePlayEntities.filter {
            // A null dId becomes the text "null" here. A null did therefore matches no entity,
            // because "null" does not equal null.
            did == it.deviceEntity.deviceEntityEx?.dId.toString()
        }.toMutableList()
        sameEntityList.forEach {
            updateDevicePwd(it, pwd, isInCurPage(it.winIndex))
        }
    }


    fun updateChannelName(devicePlayEntity: DevicePlayEntity, updatedName: String?) {
        with(devicePlayEntity) {
            channelName = updatedName
        }
        val resultView: CustomBaseView? = playManagerProxy.getCustomView(
            devicePlayEntity.winIndex,
            CustomViewType.IN_CELL_WINDOW, "multi_window_info"
        )
        // The cast assumes the view registered as "multi_window_info" is always a
        // MultiWindowInfoCustomView; any other type throws ClassCastException.
        if (resultView != null) {
            (resultView as MultiWindowInfoCustomView).devicePlayEntity =
                devicePlayEntity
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
                // The child camera holds its own parameters, so it needs the password set
                // separately or it would keep the old one.
                getCamera.childCamera?.let {
                    updateCameraDevicePwd(it, pwd)
                }
                //更新信息
                playManagerProxy.onlyUpdateCameraInfo(devicePlayEntity.winIndex, getCamera)
                if (needPlay) {
                    playManagerProxy.playSingle(winIndex = devicePlayEntity.winIndex)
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
            null -> {
            }
            else -> {
                updateCameraDevicePsk(getCamera, devicePlayEntity, psk)
                getCamera.childCamera?.let {
                    updateCameraDevicePsk(it, devicePlayEntity, psk)
                }
                //更新信息
                playManagerProxy.onlyUpdateCameraInfo(devicePlayEntity.winIndex, getCamera)
                if (needPlay) {
                    playManagerProxy.playSingle(winIndex = devicePlayEntity.winIndex)
                }
            }
        }
    }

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
        when (camera) {
            is HttpRTCamera -> {
                camera.cameraParam?.apply {
                    // The HTTP and RTSP cameras always turn encryption on and take the type from
                    // source type and ability. The direct camera enables encryption only when psk
                    // is not empty.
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
        return SMBProviderManager.playProvider.setCameraPrivacyStatus(
            deviceId,
            channelId,
            enableType,
            enable
        )
    }

    fun switchPlayWindowMode() {
        // Only modes 2 and 3 toggle. Any other mode leaves the layout unchanged. The span count
        // flips 1 to 2 and anything else to 1, for example 4 becomes 1.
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
            // The selected window index is passed so that the selected window is the one kept in
            // view after the layout change.
            playManagerProxy.switchWindowMode(windowMode, getCurrentSelectWinIndex())
        }
    }

    fun switchPlayWindowOrientation(isFullScreen: Boolean, selectedIndex: Int = -1) {
        DHTraceLogger.debug("SMBPlay", "switchPlayWindowOrientation  isFullScreen=$isFullScreen selectedIndex=$selectedIndex")
        val windowMode: PlayWindowMode
        // In split-screen mode the span count comes from the orientation-specific setting. Zero or
        // a negative value falls back to 2.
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
            // Otherwise the current span count is carried across the orientation change, for
            // example 1 stays 1 and 0 becomes 2.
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

        // Both branches above force spanCount to be at least 1, so this check always passes.
        if (windowMode.spanCount > 0) {
            playManagerProxy.switchWindowMode(windowMode, selectedIndex)
        }
    }

    /**
     * The list is empty until a current entity is set. Split screen and switch mode never appear
     * together.
     */
    fun getRightMenuItemList(): List<MultiWindowBottomMenuItem?> {
        return ArrayList<MultiWindowBottomMenuItem?>().apply {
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

}
