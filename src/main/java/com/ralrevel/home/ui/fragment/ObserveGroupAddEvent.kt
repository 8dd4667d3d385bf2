/*
 * Collects group-add events from the bus and, once the lifecycle reaches the given state, inserts
 * each new group at the top of the list.
 */
package com.ralrevel.home.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.Event
import com.fendarel.FlowEventBus

internal suspend fun GroupListFragment.observeGroupAddEvent(
    isSticky: Boolean, lifecycleOwner: LifecycleOwner, state: Lifecycle.State
) {
    FlowEventBus.getFlow(Event.GroupAddEvent::class.java.simpleName, isSticky).collect {
        lifecycleOwner.lifecycle.whenStateAtLeast(state) {
            if (it is Event.GroupAddEvent) {
                groupListAdapter.add(0, it.groupEntity)
                // No scroll happens when the view binding is null.
                fgViewBinding?.rvGroupList?.scrollToPosition(0)
                checkRightText()
            }
        }
    }
}
