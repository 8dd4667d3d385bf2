package com.ralrevel.home.ui

import com.fendarel.Event

/**
 * Events of other types are ignored.
 */
internal fun TabHomeFragment.handleGroupRemove(event: Event) {
    if (event is Event.GroupRemoveEvent) {
        // Returns right after removing the matching group; the empty view is checked either way
        fragmentAdapter.mutableList.forEachIndexed { index, groupEntity ->
            if (groupEntity.groupId == event.groupEntity.groupId) {
                // Safe only because the loop returns right after, so iteration never continues
                // over the modified list.
                fragmentAdapter.mutableList.remove(groupEntity)
                // Uses the index from before removal, which is the removed item's position.
                fragmentAdapter.notifyItemRemoved(index)
                if (needShowEmptyView()) {
                    showEmptyView()
                }
                return
            }
        }
        if (needShowEmptyView()) {
            showEmptyView()
        }
    }
}
