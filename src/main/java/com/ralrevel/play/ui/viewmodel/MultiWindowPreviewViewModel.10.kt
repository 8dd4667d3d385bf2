package com.ralrevel.play.ui.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.chad.library.adapter.base2.util.toInt
import com.fendarel.SMBProviderManager
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SMBPlayConstant
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.galtedex.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MultiWindowPreviewViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {
    private var currentDevicePlayEntity :DevicePlayEntity? = null

    val bottomToolbarShowPrivate = MutableStateFlow<Boolean>(false)

    var stopTalkByUser = false

    private val _routePreviewPage = MutableSharedFlow<Int>()
    val routePreviewPage: SharedFlow<Int> = _routePreviewPage.asSharedFlow()

    private val networkStatusPrivate = MutableSharedFlow<Boolean>()

    private var devicePlayEntities = mutableListOf<DevicePlayEntity>()
    private var devicePlayEntitiesInGroup = mutableListOf<DevicePlayEntity>()

    private var currentGroupId ="-1"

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
                    // Here the channel is compared in its raw form, while the other handlers
                    // compare it after toInt.
                    entity.deviceId == pushMsgInfo.deviceId && entity.channelId == pushMsgInfo.channelId
                }
            }
            devicePlayEntity?.let {
                updateSleepStatus(it)
            }
        }
    }

    fun updateDeviceDeletedStatus(deviceId: String, channelId: Int?){
        DHTraceLogger.debug("SMBPlay", "updateDeviceDeletedStatus deviceId=" + deviceId)
        val find : List<DevicePlayEntity> = devicePlayEntities.filter { entity ->
            if (channelId == null) {
                deviceId == entity.deviceId
            } else {
                // A null channel means the event applies to every channel of the device; otherwise
                // the entity's channel is converted with toInt before comparing.
                deviceId == entity.deviceId && entity.channelId?.toInt() == channelId
            }
        }
        find?.forEach {
            // The window index is read before removal so the camera can still be cleared from that
            // window after the entity leaves both lists.
            val index = it.winIndex
            devicePlayEntities.remove(it)
            devicePlayEntitiesInGroup.remove(it)
            getPlayManagerProxy().removeCamera(index)
            if (currentDevicePlayEntity == it) {
                viewModelScope.launch {
                    bottomToolbarShowPrivate.emit(false)
                }
            }
        }
        // The deleted tip is emitted once per push, even when no entity matched and nothing was
        // removed.
        viewModelScope.launch {
            mTipState.emit(getString(R.string.Video_Device_Deleted_Or_Cancel_Share))
        }
        // The empty-list overlay is looked up on window 0 but covers the whole play area; it is
        // shown only once the current group has no entities left.
        val allViewList = getPlayManagerProxy().getCustomView(0, CustomViewType.IN_PLAY_WINDOW,"player_empty_list")
        allViewList?.let {
            if (devicePlayEntitiesInGroup.isEmpty()) {
                it.show()
            } else {
                it.hide()
            }
        }
    }

    private fun updateSleepStatus(devicePlayEntity: DevicePlayEntity) {
        // The sleep flag is set on both the entity and the window info, then the stream is stopped
        // so the window shows the sleep state instead of video.
        devicePlayEntity.sleepMode = true
        var playerInfo = getPlayManagerProxy().getPlayerWindowInfo(devicePlayEntity.winIndex)
        playerInfo?.sleeping = true
        getPlayManagerProxy().notifyPlayInfoBeanChange(devicePlayEntity.winIndex)
        getPlayManagerProxy().stopSingle(devicePlayEntity.winIndex)
        currentDevicePlayEntity?.apply {
            if (this == devicePlayEntity) {
                updateBottomToolbar(this)
            }
        }
    }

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
            it.onlineMode = isOnline
            // Zero, the default, means no timestamp was supplied, so the stored value is kept.
            if (displayOfflineTime > 0) {
                it.deviceEntity.lastStatusTimestamp = ""+displayOfflineTime
            }
            // An empty or null display string leaves the previous offline time text in place.
            if (displayOfflineTimeStr != null && displayOfflineTimeStr.length > 0) {
                it.displayOffTime = displayOfflineTimeStr
            }
            // An offline device cannot report privacy, so privacy is cleared on both the entity
            // and the window info to keep the overlays consistent.
            if (!isOnline) {
                it.privacyMode = false
            }
            var playerInfo = getPlayManagerProxy().getPlayerWindowInfo(it.winIndex)
            playerInfo?.let {
                it.offlineDevice = !isOnline
                if (!isOnline) {
                    it.privacyMode = false
                }
            }
            // The window is refreshed before play or stop so its overlay reflects the new flags
            // first.
            getPlayManagerProxy().notifyPlayInfoBeanChange(it.winIndex)
            if (isOnline) {
                // Offline flags on the camera and its child are cleared before playSingle; play is
                // restarted only when the window still holds a camera.
                var cameraInfo = getPlayManagerProxy().getCamera(it.winIndex)
                cameraInfo?.let { camera ->
                    camera.offline = false
                    camera.childCamera?.offline = false
                    getPlayManagerProxy().onlyUpdateCameraInfo(it.winIndex,cameraInfo)
                    getPlayManagerProxy().playSingle(it.winIndex)
                }
            } else {
                getPlayManagerProxy().stopSingle(it.winIndex)
            }
            // The bottom toolbar is redrawn only when the changed entity is the one currently
            // selected.
            currentDevicePlayEntity?.apply {
                if (this == it) {
                    updateBottomToolbar(this)
                }
            }
        }
    }

    fun notifyPlayResult(winIndex: Int, code: Int) {
        val devicePlayEntity = devicePlayEntities.find { entity ->
            entity.winIndex == winIndex
        }
        devicePlayEntity?.apply {
            // A no-camera result stops the window and shows the no-channel overlay in that cell;
            // other codes are ignored here.
            if (code == SMBPlayConstant.ND_PLAY_NO_CAMERA) {
                getPlayManagerProxy().stopSingle(this.winIndex);
                val cellView = getPlayManagerProxy().getCustomView(winIndex, CustomViewType.IN_CELL_WINDOW,"player_no_channel")
                cellView?.let {
                    it.show()
                }
            }
        }
    }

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
            it.privacyMode = isPrivate
            var playerInfo = getPlayManagerProxy().getPlayerWindowInfo(it.winIndex)
            playerInfo?.privacyMode = isPrivate
            getPlayManagerProxy().notifyPlayInfoBeanChange(it.winIndex)
            // Entering privacy stops the stream and leaving it restarts playback for every
            // matching window.
            if (isPrivate) {
                getPlayManagerProxy().stopSingle(it.winIndex)
            } else {
                getPlayManagerProxy().playSingle(it.winIndex)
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
     * Only entities in the current group can open the preview page; the group id is passed along.
     */
    fun routePreviewPage(context: Context, winIndex: Int, isLandscape: Boolean) {
        val devicePlayEntity = devicePlayEntitiesInGroup.find { entity ->
            entity.winIndex == winIndex
        }

        devicePlayEntity?.let {
            // A talk in progress is marked as stopped by the user before the window is stopped, so
            // later handling can tell it apart from a talk that ended by itself.
            val isTalking = getPlayManagerProxy().isTalking(winIndex)
            if (isTalking) {
                stopTalkByUser = true
            }
            getPlayManagerProxy().stopSingle(winIndex,true)
            SMBProviderManager.playProvider.goPreviewActivity(context, it.deviceEntity, it.currentChannel, isLandscape, null, currentGroupId)
        }
    }

    /**
     * Resolves the window to its device and channel, then applies the status to every window
     * showing that device and channel. A null device id becomes an empty string, which matches no
     * device unless an entity also has an empty id.
     */
    fun updateOnlineStatus(winIndex: Int, isOnline: Boolean) {
        val devicePlayEntity = devicePlayEntities.find { entity ->
            entity.winIndex == winIndex
        }
        devicePlayEntity?.let {
            updateOnlineStatus(it.deviceId?:"",it.channelId?.toInt(),isOnline)
        }
    }
}
