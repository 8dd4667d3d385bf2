/*
 * Passes each emitted list of menu items to the bottom toolbar's setLeftList, so the left side
 * follows the latest list.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import kotlinx.coroutines.flow.FlowCollector

class LeftMenuListCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<List<MultiWindowBottomMenuItem>> {
    override suspend fun emit(leftMenuItemList: List<MultiWindowBottomMenuItem>) {
        activity.actViewBinding.multiWindowBottomToolbar.setLeftList(leftMenuItemList)
    }

}
