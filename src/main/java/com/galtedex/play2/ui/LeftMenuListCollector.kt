/*
 * Applies an emitted left-menu list to the single-window toolbar, then refreshes the right side
 * from the model's fixed-toolbar controller.
 */
package com.galtedex.play2.ui

import com.ralrevel.play.bean.MultiWindowBottomMenuItem

import kotlinx.coroutines.flow.FlowCollector

internal class LeftMenuListCollector(
    private val activity: VideoMainActivity
) : FlowCollector<List<MultiWindowBottomMenuItem>> {
    override suspend fun emit(value: List<MultiWindowBottomMenuItem>) {
        activity.actViewBinding.singleWindowToolbar.setLeftDataList(value)
        // When the controller or its right list is null, the right side keeps its previous items.
        activity.mVideoPlayModel.playLiveToolBarFixController?.getRightMenuItemList()?.let {
            activity.actViewBinding.singleWindowToolbar.setRightList(
                it
            )
        }
    }
}
