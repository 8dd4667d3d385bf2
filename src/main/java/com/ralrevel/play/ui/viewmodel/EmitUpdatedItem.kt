/*
 * Emits the given item paired with the caller-supplied position to updateBottomBarItemPrivate.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.MultiWindowBottomMenuItem

internal suspend fun MultiWindowPreviewViewModel.emitUpdatedItem(position: Int, updateItem: MultiWindowBottomMenuItem) {
    updateBottomBarItemPrivate.emit(position to updateItem)
}
