/*
 * Renames the first adapter group whose id matches a modify event and redraws only that row. Other
 * event types and unmatched ids change nothing.
 */
package com.ralrevel.home.ui

import com.fendarel.Event

internal fun TabHomeFragment.handleGroupModify(event: Event) {
    if (event is Event.GroupModifyEvent) {
        //修改分组名称
        fragmentAdapter.mutableList.forEachIndexed { index, groupEntity ->
            if (groupEntity.groupId == event.id) {
                groupEntity.groupName = event.name
                fragmentAdapter.notifyItemChanged(index)
                return
            }
        }
    }
}
