/*
 * Emits the given menu item paired with the resolution entry's position, letting the bottom bar
 * replace that slot with the new item.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.MultiWindowBottomMenuItem

internal suspend fun PlayLiveToolBarFixController.playLiveToolBarFixControllerStreamTypeResolution(
    updateItem: MultiWindowBottomMenuItem
) {
    videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(
        getPositionByMenuItemKey(MultiWindowBottomBarItemKey.RESOLUTION) to updateItem
    )
}
