/*
 * Applies each emitted pair to the bottom toolbar's replaceLeftItem, passing the Int as the first
 * argument and the menu item as the second.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import kotlinx.coroutines.flow.FlowCollector

class LeftMenuItemCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<Pair<Int, MultiWindowBottomMenuItem>> {
    override suspend fun emit(leftMenuItem: Pair<Int, MultiWindowBottomMenuItem>) {
        activity.actViewBinding.multiWindowBottomToolbar.replaceLeftItem(
            leftMenuItem.first,
            leftMenuItem.second
        )
    }

}
