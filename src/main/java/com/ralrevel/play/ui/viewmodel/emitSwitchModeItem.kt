/*
 * Rebuilds the switch-mode bottom bar item for the given window entity and publishes it through
 * updateBottomBarRightItemPrivate.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.DevicePlayEntity

internal suspend fun MultiWindowPreviewViewModel.emitSwitchModeItem(windowModel: DevicePlayEntity) {
    // The item is sent as a pair whose first value is 1.
    updateBottomBarRightItemPrivate.emit(
        1 to generateBottomMenuItem(
            MultiWindowBottomBarItemKey.SWITCH_MODE,
            windowModel
        )
    );
}
