/*
 * Handles a more-item selection by switching to the IO dispatcher and running the siren handler
 * there; the caller suspends until it finishes.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.bean.MultiPlayModeItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayLiveToolBarFixController.playLiveToolBarFixControllerMoreItem(
    devicePlayEntity: DevicePlayEntity,
    multiPlayModeItem: MultiPlayModeItem,
    position: Int
) {
    withContext(Dispatchers.IO) {
        playLiveToolBarFixControllerMoreItemSiren(devicePlayEntity, multiPlayModeItem, position)
    }
}
