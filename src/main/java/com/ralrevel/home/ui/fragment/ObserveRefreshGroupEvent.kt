/*
 * Collects refresh-group events and, while the lifecycle is at least the given state, shifts a
 * device count between two groups in the list, redrawing only the changed rows.
 */
package com.ralrevel.home.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.ralrevel.bean.GroupEntity

internal suspend fun GroupListFragment.observeRefreshGroupEvent(
    isSticky: Boolean, lifecycleOwner: LifecycleOwner, state: Lifecycle.State
) {
    FlowEventBus.getFlow(Event.RefreshGroupEvent::class.java.simpleName, isSticky).collect {
        lifecycleOwner.lifecycle.whenStateAtLeast(state) {
            if (it is Event.RefreshGroupEvent) {
                // Move the changed device count from the source group to the target group
                groupListAdapter.items.forEachIndexed { index, any ->
                    val entity = any as GroupEntity
                    if (entity.groupId == it.fromGroupId) {
                        entity.deviceCount -= it.changeCount
                        // Clamped at zero: a group with 2 devices and a change of 5 ends at 0, not
                        // -3.
                        if (entity.deviceCount < 0) {
                            entity.deviceCount = 0
                        }
                        // Each match refreshes only its own row.
                        groupListAdapter.notifyItemChanged(index)
                    } else if (entity.groupId == it.toGroupId) {
                        entity.deviceCount += it.changeCount
                        groupListAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
