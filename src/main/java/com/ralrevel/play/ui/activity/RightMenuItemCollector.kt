/*
 * Applies each emitted pair to the bottom toolbar's replaceRightItem, passing the Int first and
 * the menu item second.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import kotlinx.coroutines.flow.FlowCollector

class RightMenuItemCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<Pair<Int, MultiWindowBottomMenuItem>> {
    override suspend fun emit(rightMenuItem: Pair<Int, MultiWindowBottomMenuItem>) {
        activity.actViewBinding.multiWindowBottomToolbar.replaceRightItem(
            rightMenuItem.first,
            rightMenuItem.second
        )
    }

}
