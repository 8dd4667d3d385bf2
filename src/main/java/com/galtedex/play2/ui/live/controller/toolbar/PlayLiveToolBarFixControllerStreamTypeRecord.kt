/*
 * Stops any active recording, then rebuilds the record toolbar item for the device and emits it
 * with its position so the bottom bar updates.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.DevicePlayEntity

internal suspend fun PlayLiveToolBarFixController.playLiveToolBarFixControllerStreamTypeRecord(
    devicePlayEntity: DevicePlayEntity
) {
    videoPlayViewModel.mRecordMainController?.stopRecordControl()
    val updateItem = generateToolBarMenuItem(MultiWindowBottomBarItemKey.RECORD, devicePlayEntity)
    videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(
        getPositionByMenuItemKey(MultiWindowBottomBarItemKey.RECORD) to updateItem
    )
}
