/*
 * Forwards a landscape dialog's more-item selection, with its device, mode item and position,
 * unchanged to handleLandscapeMoreItemClick on the same controller.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.bean.MultiPlayModeItem

internal suspend fun PlayLiveToolBarFixController.playLiveToolBarFixControllerLandScapeDialogMoreItem(
    devicePlayEntity: DevicePlayEntity,
    resolution: MultiPlayModeItem,
    position: Int
) {
    handleLandscapeMoreItemClick(devicePlayEntity, resolution, position)
}
