/*
 * Collects group-add events from the event bus and inserts each group into the home fragment's
 * adapter once the lifecycle reaches the given state.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.Event
import com.fendarel.FlowEventBus

/**
 * SMB_Home:观察添加空间逻辑
 */
internal suspend fun observeGroupAddEvents(
    isSticky: Boolean,
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    fragment: TabHomeFragment,
) {
    FlowEventBus.getFlow(Event.GroupAddEvent::class.java.simpleName, isSticky)
        .collect {
            lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
                when(it){
                    is Event.GroupAddEvent ->{
                        // The list insert and the notify call both use position 1, so the list and
                        // the adapter stay in step; the list needs at least one item, or add
                        // throws.
                        fragment.fragmentAdapter.mutableList.add(1,it.groupEntity)
                        fragment.fragmentAdapter.notifyItemInserted(1)
                    }
                    else ->{

                    }
                }
            }
        }
}
