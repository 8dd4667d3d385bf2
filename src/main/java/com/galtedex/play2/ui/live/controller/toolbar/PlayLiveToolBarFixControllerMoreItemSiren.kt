/*
 * Starts the landscape siren through the view model's ability controller, passing this
 * controller's activity with the selection; does nothing when that controller is null.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.bean.MultiPlayModeItem

internal suspend fun PlayLiveToolBarFixController.playLiveToolBarFixControllerMoreItemSiren(
    devicePlayEntity: DevicePlayEntity,
    multiPlayModeItem: MultiPlayModeItem,
    position: Int
) {
    videoPlayViewModel.playLiveAbilityController?.handleLandscapeSirenStart(
        activity,
        devicePlayEntity,
        multiPlayModeItem,
        position
    )
}
