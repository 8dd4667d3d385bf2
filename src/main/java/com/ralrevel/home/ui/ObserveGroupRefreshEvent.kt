/*
 * Subscribes the home tab fragment to FlowEventBus's group-refresh flow, keyed by the event's
 * simple class name, with isSticky passed on unchanged, and suspends the caller while collecting.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fendarel.Event
import com.fendarel.FlowEventBus

suspend fun observeGroupRefreshEvent(
    isSticky: Boolean,
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    fragment: TabHomeFragment
) {
    FlowEventBus.getFlow(Event.GroupRefreshEvent::class.java.simpleName, isSticky).collect(
        GroupRefreshEventCollector(
            lifecycleOwner,
            minState,
            fragment
        )
    )
}
