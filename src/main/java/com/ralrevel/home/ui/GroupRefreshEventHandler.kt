/*
 * Reloads the adapter's groups from the group manager, then restores either the tab strip or the
 * pager, depending on the event's trigger type.
 */
package com.ralrevel.home.ui

import com.fendarel.Event
import com.ralrevel.home.manager.GroupManager

internal fun TabHomeFragment.handleGroupRefresh(event: Event) {
    if (event is Event.GroupRefreshEvent) {
        // Read before the list is replaced, so the old tab scroll offset can be put back
        // afterwards.
        val tabLeftWidth = mLayoutHomeLoginBinding.tl.scrollX
        fragmentAdapter.mutableList = GroupManager.getCompatGroupData()
        fragmentAdapter.notifyDataSetChanged()
        when (event.triggerType) {
            1 -> {
                if (wholeGroupEntity.isMarkSelect()) {
                    mLayoutHomeLoginBinding.tl.getTabAt(0)?.select()
                    mLayoutHomeLoginBinding.tl.scrollX = 0
                } else {
                    mLayoutHomeLoginBinding.tl.scrollX = tabLeftWidth
                }
            }
            else -> {
                // Pages without animation to the first marked group; if no group is marked, the
                // pager stays where it is.
                fragmentAdapter.mutableList.forEachIndexed { index, groupEntity ->
                    if (groupEntity.isMarkSelect()) {
                        mLayoutHomeLoginBinding.vp2.setCurrentItem(index, false)
                        return
                    }
                }
            }
        }
    }
}
