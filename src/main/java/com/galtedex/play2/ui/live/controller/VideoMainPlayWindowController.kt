/*
 * Manages the overlay views and camera play settings for the main playback window, using state
 * held on the shared VideoPlayViewModel: the current device entity, orientation, multi-device flag
 * and flows. Each overlay getter asks playManager for a view by the entity's winIndex (0 when the
 * entity is null), a location type and a string key. It casts the result with as?, so a missing or
 * differently typed view gives null and callers skip it. The camera methods pick a cell window
 * mode from orientation and multi-play mode, and set isAutoPlay from the online and privacy flags.
 * The reset and play-over methods clear popups, PTZ flags and bitrate text, and move the current
 * entity into the replay state.
 */
package com.galtedex.play2.ui.live.controller

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.ralrevel.bean.MultiPlayMode
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.customview.PlayerYINoRecordCustomView
import com.galtedex.play2.customview.PlayerYIRecordReplayCustomView
import com.galtedex.play2.customview.PlayerYLPTZPositionCustomView
import com.galtedex.play2.customview.PlayerYlLoadingCustomView
import com.galtedex.play2.customview.PlayerYlOfflineModeCustomView
import com.galtedex.play2.customview.PlayerYlPermissionErrorCustomView
import com.galtedex.play2.customview.PlayerYlPrivateModeCustomView
import com.galtedex.play2.customview.PlayerYlRecordFlingCustomView
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.live.controller.toolbar.PlayLiveToolBarFixController

import kotlinx.coroutines.launch

/**
 * @description：主页面画面播放
 */
class VideoMainPlayWindowController(
    val videoPlayViewModel: VideoPlayViewModel,
    val context: Context
) {

    /**
     * 录像失败 无效录像
     */
    fun shouldHidePreBack(): Boolean =
        videoPlayViewModel.currentDevicePlayEntity?.let {
            // Returns true when either the main or the sub window status is failed, no record or
            // replay. With no current entity the elvis gives false.
            it.deviceWindowStatus == DevicePlayerStatus.PLAYER_FAILED.key
                    || it.subWindowDeviceStatus == DevicePlayerStatus.PLAYER_FAILED.key
                    || it.deviceWindowStatus == DevicePlayerStatus.PLAYER_NO_RECORD.key
                    || it.subWindowDeviceStatus == DevicePlayerStatus.PLAYER_NO_RECORD.key
                    || it.deviceWindowStatus == DevicePlayerStatus.PLAYER_REPLAY.key
                    || it.subWindowDeviceStatus == DevicePlayerStatus.PLAYER_REPLAY.key
        } ?: false


    /**
     * 展示播放失败
     */
    fun getPlayFailedView(isShown: Boolean) {
        // A multi-device entity has two sub-windows, 0 and 1, so the failed view is looked up in
        // each one with the four-argument overload. A single device uses the three-argument
        // overload, which takes no sub-window index. When a lookup returns null, that window is
        // skipped silently.
        if (videoPlayViewModel.isMultiDevice()) {
            videoPlayViewModel.playManager.getCustomView(
                videoPlayViewModel.currentDevicePlayEntity?.winIndex ?: 0,
                0,
                CustomViewType.IN_SURFACE_WINDOW,
                "player_failed"
            )?.let {
                if (isShown) {
                    it.show()
                } else {
                    it.hide()
                }
            }
            videoPlayViewModel.playManager.getCustomView(
                videoPlayViewModel.currentDevicePlayEntity?.winIndex ?: 0,
                1,
                CustomViewType.IN_SURFACE_WINDOW,
                "player_failed"
            )?.let {
                if (isShown) {
                    it.show()
                } else {
                    it.hide()
                }
            }
        } else {
            videoPlayViewModel.playManager.getCustomView(
                videoPlayViewModel.currentDevicePlayEntity?.winIndex ?: 0,
                CustomViewType.IN_SURFACE_WINDOW,
                "player_failed"
            )?.let {
                if (isShown) {
                    it.show()
                } else {
                    it.hide()
                }
            }
        }

    }

    /**
     * 获取离线自定义view
     * @param devicePlayEntity device
     * @return view
     */
    fun getOfflineView(devicePlayEntity: DevicePlayEntity?) =
        videoPlayViewModel.playManager.getCustomView(
            devicePlayEntity?.winIndex ?: 0,
            CustomViewType.IN_CELL_WINDOW, "player_offline"
        ) as? PlayerYlOfflineModeCustomView

    /**
     * 获取隐私模式自定义view
     * @param devicePlayEntity device
     * @return view
     */
    fun getPrivacyView(devicePlayEntity: DevicePlayEntity?) =
        videoPlayViewModel.playManager.getCustomView(
            devicePlayEntity?.winIndex ?: 0,
            CustomViewType.IN_CELL_WINDOW, "player_private_mode"
        ) as? PlayerYlPrivateModeCustomView

    /**
     * 获取重新播放自定义view
     * @param devicePlayEntity device
     * @return view
     */
    fun getRecordReplayView(devicePlayEntity: DevicePlayEntity?) =
        videoPlayViewModel.playManager.getCustomView(
            devicePlayEntity?.winIndex ?: 0,
            CustomViewType.IN_CELL_WINDOW, "player_replay_record"
        ) as? PlayerYIRecordReplayCustomView

    /**
     * 获取无录像自定义view
     * @param devicePlayEntity device
     * @return view
     */
    fun getNoRecordView(devicePlayEntity: DevicePlayEntity?) =
        videoPlayViewModel.playManager.getCustomView(
            devicePlayEntity?.winIndex ?: 0,
            CustomViewType.IN_CELL_WINDOW, "player_no_record"
        ) as? PlayerYINoRecordCustomView

    /**
     * 获取请求权限错误自定义view
     * @param devicePlayEntity device
     * @return view
     */
    fun getPermissionErrorView(devicePlayEntity: DevicePlayEntity?) =
        videoPlayViewModel.playManager.getCustomView(
            devicePlayEntity?.winIndex ?: 0,
            CustomViewType.IN_CELL_WINDOW, "player_permission_error"
        ) as? PlayerYlPermissionErrorCustomView


    /**
     * 获取滑动录像自定义view
     * @param devicePlayEntity device
     * @return view
     */
    fun getRecordFlingView(devicePlayEntity: DevicePlayEntity?) =
        videoPlayViewModel.playManager.getCustomView(
            devicePlayEntity?.winIndex ?: 0,
            CustomViewType.IN_PLAY_WINDOW, "player_record_vertical"
        ) as? PlayerYlRecordFlingCustomView

    /**
     * 获取播放loading自定义view
     * @param devicePlayEntity device
     * @return view
     */
    fun getPlayLoadingView(devicePlayEntity: DevicePlayEntity?, subWinIndex: Int = 0) =
        videoPlayViewModel.playManager.getCustomView(
            devicePlayEntity?.winIndex ?: 0,
            subWinIndex, CustomViewType.IN_SURFACE_WINDOW, "player_loading"
        ) as? PlayerYlLoadingCustomView

    /**
     * 获取ptz移动自定义view
     * @param devicePlayEntity device
     * @return view
     */
    fun getPlayPtzPositionView(devicePlayEntity: DevicePlayEntity?) =
        videoPlayViewModel.playManager.getCustomView(
            devicePlayEntity?.winIndex ?: 0,
            CustomViewType.IN_SURFACE_WINDOW, "player_ptz_position"
        ) as? PlayerYLPTZPositionCustomView


    /**
     * 更新播放状态
     * @param devicePlayEntity DevicePlayEntity
     * @param status Boolean
     */
    fun updateCameraAutoPlay(
        devicePlayEntity: DevicePlayEntity,
        status: Boolean
    ) {
        // The camera may be null, so every mode assignment uses it?. and a missing camera makes
        // the whole call a no-op. The multi-camera check reads the view model's current entity,
        // not the devicePlayEntity argument.
        videoPlayViewModel.playManager.getCamera(devicePlayEntity.winIndex)
            .let {
                if (videoPlayViewModel.currentDevicePlayEntity?.isMultiCameraDevice == true) {
                    if (videoPlayViewModel.isLandScape) {
                        it?.cellWindowMode = CellWindowMode.PicInPic
                        it?.childCamera?.cellWindowMode = CellWindowMode.PicInPic
                    } else {
                        it?.cellWindowMode = CellWindowMode.TopBottom
                        it?.childCamera?.cellWindowMode = CellWindowMode.TopBottom
                    }
                }
                it?.let { camera ->
                    camera.isAutoPlay = status
                    // Hands the changed camera back to playManager for the same winIndex, so the
                    // stored camera info carries the new isAutoPlay value and cell modes.
                    videoPlayViewModel.playManager.onlyUpdateCameraInfo(
                        devicePlayEntity.winIndex,
                        camera
                    )
                }
            }
    }


    /**
     * Auto play is true only when the entity is online and not in privacy mode. It is then forced
     * to false when this entity is the current one and msgEntity is set. For example, an online,
     * non-private current entity with a pending msgEntity ends with isAutoPlay false.
     */
    fun handleDeviceAutoPlay(camera: Camera, devicePlayEntity: DevicePlayEntity) {
        //更新自动播放状态
        camera.isAutoPlay = if (devicePlayEntity.isOnlineMode && !devicePlayEntity.isPrivacyMode) {
            true
        } else {
            false
        }
        //播放失败不会自动重新播放
        if (videoPlayViewModel.currentDevicePlayEntity == devicePlayEntity) {
            if (videoPlayViewModel.msgEntity != null) {
                camera.isAutoPlay = false
            }
        }

    }

    /**
     * 恢复临时的弹框
     */
    fun resetScreenPop() {
        // Closes the toolbar popups first, then the landscape popups.
        videoPlayViewModel.playLiveToolBarFixController?.resetScreenPop()
        videoPlayViewModel.mVideoMainLSController?.handleControlLandscapePopShow(false)
        // emitPtzShowPrivateFlow is called inside a coroutine on viewModelScope, so the flow
        // update runs asynchronously, after this method has returned.
        videoPlayViewModel.viewModelScope.launch {
            videoPlayViewModel.mVideoMainLSController?.emitPtzShowPrivateFlow(false)
        }
        // Clears the PTZ flag on every device entity, not only on the current one.
        videoPlayViewModel.devicePlayEntities.forEach {
            it.isPTZ = false
        }
    }

    /**
     * 重置码流显示，-1 表示主副窗口都重置
     */
    fun resetBitrateFlow(subWinIndex: Int = -1) {
        // Each call launches its own coroutine. With the default of -1 it calls itself for 0 and
        // then for 1, so the main and sub bitrate flows both emit "0KB/s". Any other value besides
        // -1, 0 and 1 emits nothing.
        videoPlayViewModel.viewModelScope.launch {
            if (subWinIndex == -1) {
                resetBitrateFlow(0)
                resetBitrateFlow(1)
            } else {
                if (subWinIndex == 0) {
                    videoPlayViewModel.mMainBitrateFlow.emit("0KB/s")
                } else if (subWinIndex == 1) {
                    videoPlayViewModel.mSubBitrateFlow.emit("0KB/s")
                }
            }
        }

    }


    /**
     * 登录成功 更新multi mode
     * @param camera Camera
     */
    fun handleMultiMode(camera: Camera) {
        // Does nothing for single-device entities. In landscape the parent and child cameras both
        // switch to PicInPic, whatever the multi-play mode.
        if (videoPlayViewModel.isMultiDevice()) {
            if (videoPlayViewModel.isLandScape) {
                camera.setCellWindowMode(CellWindowMode.PicInPic)
                camera.childCamera.setCellWindowMode(CellWindowMode.PicInPic)
                DHTraceLogger.debug(msg = "handleMultiMode  横屏画中画模式")
            } else {
                // In portrait the mode decides the layout. roatePlay hides the child cell in
                // single mode at selIndex and uses Normal. fixPlay shows the child cell and uses
                // Normal. Any other value, including null, uses TopBottom.
                val multiPlayMode = videoPlayViewModel.currentDevicePlayEntity?.multiPlayMode
                if (multiPlayMode == MultiPlayMode.roatePlay) {//轮巡模式
                    videoPlayViewModel.playManager.setShowChildCellInSingleMode(
                        videoPlayViewModel.selIndex,
                        false
                    )
                    camera.setCellWindowMode(CellWindowMode.Normal)
                    camera.childCamera.setCellWindowMode(CellWindowMode.Normal)
                } else if (multiPlayMode == MultiPlayMode.fixPlay) {//固定模式
                    videoPlayViewModel.playManager.setShowChildCellInSingleMode(
                        videoPlayViewModel.selIndex, true
                    )
                    camera.setCellWindowMode(CellWindowMode.Normal)
                    camera.childCamera.setCellWindowMode(CellWindowMode.Normal)
                } else {
                    camera.setCellWindowMode(CellWindowMode.TopBottom)
                    camera.childCamera.setCellWindowMode(CellWindowMode.TopBottom)
                }

            }
        }

    }


    /**
     * 自定义播放loading
     * @param isShown Boolean 是否展示
     */
    fun showCustomPlayLoading(isShown: Boolean) {
        // Reaches the loading view through the view model's mVideoMainPlayWindowController
        // reference, not through this instance, so nothing happens while that reference is null.
        // Sub-window 0 is always toggled.
        videoPlayViewModel.mVideoMainPlayWindowController?.getPlayLoadingView(
            videoPlayViewModel.currentDevicePlayEntity, 0
        ).let {
            if (isShown) {
                it?.show()
            } else {
                it?.hide()
            }
        }
        // Sub-window 1 is only toggled for multi-device entities, matching the layout that
        // getPlayFailedView assumes.
        if (videoPlayViewModel.isMultiDevice()) {
            videoPlayViewModel.mVideoMainPlayWindowController?.getPlayLoadingView(
                videoPlayViewModel.currentDevicePlayEntity, 1
            ).let {
                if (isShown) {
                    it?.show()
                } else {
                    it?.hide()
                }
            }
        }
    }

    /**
     * 录像播放结束
     * @param error PlayStatusType
     * @param devicePlayEntity DevicePlayEntity
     */
    fun handlePlayOver(
        error: PlayStatusType,
        devicePlayEntity: DevicePlayEntity?
    ) {
        DHTraceLogger.debug(
            msg = "handlePlayStatus === 播放结束，展示重播：$error"
        )
        // Shows the replay overlay and refreshes its config, then hides the record fling overlay
        // so the two do not show at the same time.
        videoPlayViewModel.mVideoMainPlayWindowController?.getRecordReplayView(
            devicePlayEntity
        )?.let {
            it.show()
            it.updateViewConfig()
        }
        videoPlayViewModel.mVideoMainPlayWindowController?.getRecordFlingView(
            devicePlayEntity
        )?.hide()
        // The button and status changes go to currentDevicePlayEntity, while the overlays above
        // use the passed entity. Marking the status as replay also makes shouldHidePreBack return
        // true for the current entity.
        videoPlayViewModel.currentDevicePlayEntity?.btnPlayStatus = BtnPlayStatus.stop
        videoPlayViewModel.currentDevicePlayEntity?.updateDeviceStatus(DevicePlayerStatus.PLAYER_REPLAY.key)
        // The toolbar is refreshed only when an entity was passed. The play-over flow below emits
        // true in every case, even for a null argument.
        devicePlayEntity?.let {
            videoPlayViewModel.updatePlayLiveToolbar(devicePlayEntity = it)
        }
        videoPlayViewModel.emitRecordPlayOverFlow(true)
    }
}
