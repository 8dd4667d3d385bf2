/*
 * Looks up the resolution key's position and emits it paired with the updated item to
 * updateBottomBarItemPrivate.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.MultiWindowBottomMenuItem

suspend fun MultiWindowPreviewViewModel.emitUpdatedResolutionItem(updateItem: MultiWindowBottomMenuItem) {
    updateBottomBarItemPrivate.emit(
        getPositionByMenuItemKey(MultiWindowBottomBarItemKey.RESOLUTION) to updateItem
    )
}
