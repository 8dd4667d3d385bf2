/*
 * Stores each new resolution for the current device, both locally under its device ID and on the
 * play entity, then pushes a rebuilt resolution item to the bottom bar flow. Nothing happens when
 * no device entity is current.
 */
package com.galtedex.play2.ui

import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.galtedex.play2.util.live.saveResolutionLocal
import kotlinx.coroutines.flow.FlowCollector

/** 收集清晰度变化流并刷新设备与工具栏入口。 */
internal class ResolutionCollector(
    private val activity: VideoMainActivity,
) : FlowCollector<ResolutionEntity> {
    override suspend fun emit(value: ResolutionEntity) {
        val resolution = value
        val currentDevicePlayEntity = activity.mVideoPlayModel.currentDevicePlayEntity
        if (currentDevicePlayEntity != null) {
            saveResolutionLocal(activity, resolution, currentDevicePlayEntity.deviceId)
            // Set before the menu item is generated from this entity below, so the item is built
            // from the new resolution.
            currentDevicePlayEntity.currentResolution = resolution
            /** 订阅Entity的变化 主动去告诉toolbar去更新自己显示的图标*/
            val position = activity.mVideoPlayModel.playLiveToolBarFixController?.getPositionByMenuItemKey(MultiWindowBottomBarItemKey.RESOLUTION)
            val menuItem = activity.mVideoPlayModel.playLiveToolBarFixController?.generateToolBarMenuItem(MultiWindowBottomBarItemKey.RESOLUTION, currentDevicePlayEntity)
            // An update is emitted only when the controller exists and returns both a position and
            // a menu item.
            position?.let {
                menuItem?.let { activity.mVideoPlayModel.emitUpdateBottomBarItemPrivateFlow(Pair(position, it)) }
            }
        }
    }
}
