/*
 * Emits the audio item paired with its position to updateBottomBarItemPrivate, the same stream
 * emitUpdatedItem uses.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.bean.MultiWindowBottomMenuItem

internal suspend fun MultiWindowPreviewViewModel.emitUpdatedAudioItem(audioPosition: Int, updateAudioItem: MultiWindowBottomMenuItem) {
    updateBottomBarItemPrivate.emit(audioPosition to updateAudioItem)
}
