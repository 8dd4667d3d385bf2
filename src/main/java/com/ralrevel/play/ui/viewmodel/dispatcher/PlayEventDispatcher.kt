/*
 * Routes playback callbacks to a multi-window preview. Player events carry a play handle, which is
 * mapped back to a window index on the current page. That index then drives a talk stop, an
 * online-status update or a play-result notice. When a key arrives for a device id, unplayed
 * local-device windows get new camera encryption settings, and those on the current page are
 * replayed. Password, channel-name, private-mode, online, deletion and network callbacks pass
 * straight to the view model. The proxy owns the player and camera state, and the view model owns
 * the entity list and UI state.
 */
package com.ralrevel.play.ui.viewmodel.dispatcher

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.inner.DirectBaseCameraParam
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.ralrevel.constant.SMBPlayConstant
import com.ralrevel.datacenter.IPlayEventCallBack
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.ui.viewmodel.MultiWindowPreviewViewModel
import kotlinx.coroutines.launch

/**
 * @description 预览模块关于播放控制的所有回调集合
 */
class PlayEventDispatcher(
    private val playManagerProxy: PlayManagerProxy,
    private val viewModel: MultiWindowPreviewViewModel
): IPlayEventCallBack {
    override fun invokeEvent(event: String, playHandle: Long, code: String) {
        val winIndex = getWinIndexByHandle(playHandle)
        // Events whose handle matches no window on the current page are dropped before any branch
        // runs.
        if (winIndex == -1) return
        when (event) {
            SMBPlayConstant.ND_DOOR_STOP_TALK_EVENT -> {
                // 停止对讲
                playManagerProxy.stopTalk(winIndex)
            }
            SMBPlayConstant.ND_PREVIEW_REALPLAY_FAILED_EVENT -> {
                when (code) {
                    // code arrives as a String, so the numeric constants are compared in text
                    // form. Failure codes other than these two are ignored. The view-model updates
                    // are launched in viewModelScope.
                    SMBPlayConstant.ND_PLAY_CAMERA_OFFLINE.toString() -> {
                        // 设备离线处理
                        viewModel.viewModelScope.launch {
                            viewModel.updateOnlineStatus(winIndex, false)
                        }
                    }
                    SMBPlayConstant.ND_PLAY_NO_CAMERA.toString() -> {
                        // 通道不存在处理
                        viewModel.viewModelScope.launch {
                            viewModel.notifyPlayResult(winIndex, SMBPlayConstant.ND_PLAY_NO_CAMERA)
                        }
                    }
                }
            }
            SMBPlayConstant.ND_PREVIEW_STOP_TALK_EVENT,
            SMBPlayConstant.ND_PREVIEW_TALK_FAILED_EVENT -> {
                playManagerProxy.stopTalk(winIndex)
            }
        }
    }

    /**
     * 可针对所有未播放成功的视频去播放
     */
    override fun invokeVKEvent(did: String?, vk: String?) {
        for (entity in viewModel.devicePlayEntitiesInGroup) {
            val winIndex = entity.winIndex
            // 已播放的窗口不需要处理
            if (playManagerProxy.getPlayerWindowInfo(winIndex).isPlayed) continue
            // Computed for every local-device candidate. It decides whether play() starts playback
            // or only stores the camera settings.
            val curPage = viewModel.isInCurPage(winIndex)
            if (!entity.isLocalDev) continue
            val deviceEntityEx = entity.deviceEntity.deviceEntityEx
            // Matching uses the text form of dId, so an entity is handled only when that text
            // equals did exactly.
            if (deviceEntityEx?.dId.toString() != did) continue
            // A "getcapsbutclosed" or empty key plays without encryption, because play() turns an
            // empty key into isEncrypt false and psk "".
            if ("getcapsbutclosed" == vk || TextUtils.isEmpty(vk)) {
                play(entity, "", curPage)
                continue
            }
            val playerStatus = playManagerProxy.getPlayerStatus(winIndex)
            // If the current-page window is already playing, the key goes straight to the live
            // player. The camera is reconfigured and played again only if the stream has not
            // played yet.
            if (curPage && playerStatus == SMBPlayConstant.PlayState.STATUS_PLAYING.ordinal) {
                playManagerProxy.setEncryptKey(winIndex, vk)
                // 已播放，无需再去播放
                if (playManagerProxy.isStreamPlayed(winIndex)) continue
            }
            play(entity, vk, curPage)
        }
        val playerWindowInfoInCurrentPage = playManagerProxy.playerWindowInfoInCurrentPage ?: return
        for (playerWindowInfo in playerWindowInfoInCurrentPage) {
            if (playerWindowInfo.isPlayed) {
                continue
            }
        }
    }

    override fun invokePwdChangeEvent(did: String?, pwd: String) {
        viewModel.updatePwdByDid(did, pwd)
    }

    /**
     * 通道名称变更回调
     */
    override fun invokeChannelNameUpdated(id: String?, channelId: String?, updatedName: String?) {
        // Both the device id text and channelId must match. With no match, nothing is renamed.
        val devicePlayEntity =
            viewModel.devicePlayEntitiesInGroup.firstOrNull { it.did?.toString() == id && it.channelId == channelId }
                ?: return
        viewModel.updateChannelName(devicePlayEntity, updatedName)
    }

    /**
     * 私有模式变更
     */
    override fun invokePrivateModeChange(deviceSN: String, channelId: Int?, isPrivateMode: Boolean) {
        viewModel.updatePrivateMode(deviceSN, channelId, isPrivateMode)
    }

    /**
     * 刷新设备在线状态【非硬件上下线概念】
     */
    override fun invokeDeviceOnlineStatus(
        deviceSN: String,
        channelId: Int?,
        isOnline: Boolean,
        offlineTime: Long,
        offlineTimeStr: String?
    ) {
        viewModel.updateOnlineStatus(deviceSN, channelId, isOnline, offlineTime, offlineTimeStr)
    }

    /**
     * 删除设备或设备取消分享
     */
    override fun invokeDeviceShareCanceledOrDeleted(deviceSN: String) {
        viewModel.updateDeviceDeletedStatus(deviceSN, null)
    }

    /**
     * 网络状态变更
     */
    override fun invokeNetworkConnectStatusChanged(isConnected: Boolean) {
        viewModel.updateNetworkConnectStatsChanged(isConnected)
    }

    /**
     * Sets isEncrypt to true exactly when vk is non-empty, and sets psk to vk, or to "" when vk is
     * empty. HTTP and RTSP cameras also get encryptType 3 when the entity supports TCM, but direct
     * cameras never do. For example, vk "abc" on a TCM HTTP camera gives isEncrypt true, psk "abc"
     * and encryptType 3.
     */
    private fun play(
        devicePlayEntity: DevicePlayEntity, vk: String?, playImmediately: Boolean
    ) {
        val winIndex: Int = devicePlayEntity.winIndex
        val camera = playManagerProxy.getCamera(winIndex)
        if (camera is HttpRTCamera) {
            val param = camera.cameraParam
            if (param != null) {
                param.isEncrypt = !TextUtils.isEmpty(vk)
                param.psk = if (TextUtils.isEmpty(vk)) "" else vk
                if (devicePlayEntity.isSupportTCM) {
                    param.encryptType = 3
                }
            }
        } else if (camera is RTSPRTCamera) {
            val param = camera.cameraParam
            if (param != null) {
                param.isEncrypt = !TextUtils.isEmpty(vk)
                param.psk = if (TextUtils.isEmpty(vk)) "" else vk
                if (devicePlayEntity.isSupportTCM) {
                    param.encryptType = 3
                }
            }
        } else if (camera is DirectRTCamera) {
            val param: DirectBaseCameraParam? = camera.cameraParam
            if (param != null) {
                param.isEncrypt = !TextUtils.isEmpty(vk)
                param.psk = if (TextUtils.isEmpty(vk)) "" else vk
            }
        }
        // The camera is written back even when its param was null or its type matched none of the
        // branches.
        playManagerProxy.onlyUpdateCameraInfo(winIndex, camera)
        // 设备摄像头信息更新，如果当前页需要去播放，则播放
        if (playImmediately) {
            // Off-page windows only keep the updated camera and are not started here.
            playManagerProxy.playSingle(winIndex)
        }
    }

    /**
     * Scans the current page's windows in order and returns the first window index whose play
     * handle equals playHandle. It returns -1 when the list is null or no handle matches.
     */
    private fun getWinIndexByHandle(playHandle: Long): Int {
        val playHandles = LongArray(1)
        val loginHandles = LongArray(1)
        val playerWindowInfoList: List<PlayerWindowInfo> = playManagerProxy.playerWindowInfoInCurrentPage ?: return -1
        for (playerWindowInfo in playerWindowInfoList) {
            val handle = playerWindowInfo.winIndex
            // The handles come back through one-element out arrays, which are reused and
            // overwritten on each iteration.
            playManagerProxy.getPlayAndLoginHandle(handle, playHandles, loginHandles)
            if (playHandles[0] == playHandle) {
                return handle
            }
        }
        return -1
    }
}
