/*
 * Rebuilds the group tabs from each emitted list, marks the tab whose groupId matches the view
 * model's current group, and then selects that tab on a later pass of the tab view's message
 * queue.
 */
package com.ralrevel.play.ui.activity

import com.ralrevel.bean.GroupEntity
import kotlinx.coroutines.flow.FlowCollector

class GroupTabsCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<List<GroupEntity>> {
    override suspend fun emit(groupList: List<GroupEntity>) {
        activity.actViewBinding.tabGroup.removeAllTabs()
        // Falls back to index 0 when no group matches; if several match, the last one wins.
        var selectIndex = 0
        groupList.forEachIndexed { index, group ->
            val isSelect = group.groupId == activity.viewModel.currentGroupId
            if (isSelect) selectIndex = index
            // Passing false adds without selecting. For groups [A, B, C] with B current,
            // selectIndex ends at 1.
            activity.actViewBinding.tabGroup.addTab(
                activity.generateTab(group, isSelect),
                false
            )
        }
        activity.actViewBinding.tabGroup.post {
            // With an empty list, getTabAt returns null and nothing is selected.
            activity.actViewBinding.tabGroup.getTabAt(selectIndex)?.select()
        }
    }

}
