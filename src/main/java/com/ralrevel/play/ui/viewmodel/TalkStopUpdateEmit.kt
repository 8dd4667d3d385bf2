/*
 * Handles the end of talk by showing a stopped tip only when the user ended it, then replacing the
 * TALK bottom-bar item with updateItem.
 */
package com.ralrevel.play.ui.viewmodel

import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.R
import com.ralrevel.play.bean.MultiWindowBottomMenuItem

suspend fun talkStopUpdateEmit(
    model: MultiWindowPreviewViewModel,
    updateItem: MultiWindowBottomMenuItem,
) {
    if (model.stopTalkByUser) {
        model.mTipState.emit(model.getString(R.string.Video_Talk_Stopped))
    }
    // Cleared after the check, so a later stop not flagged by the user shows no tip.
    model.stopTalkByUser = false
    model.updateBottomBarItemPrivate.emit(
        Pair(
            model.getPositionByMenuItemKey(MultiWindowBottomBarItemKey.TALK), updateItem
        )
    )
}
