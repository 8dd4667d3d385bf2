/*
 * Subscribes the fragment to the bus flow keyed by the remove event's class name and passes every
 * event through a lifecycle-gated collector. The call suspends while it collects.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.fendarel.Event
import com.fendarel.FlowEventBus

suspend fun TabHomeFragment.observeGroupRemove(lifecycleOwner: LifecycleOwner, minState: Lifecycle.State, isSticky: Boolean) {
    FlowEventBus.getFlow(
        Event.GroupRemoveEvent::class.java.simpleName,
        isSticky
    ).collect(
        GroupRemoveEventCollector(
            lifecycleOwner,
            minState,
            this@observeGroupRemove
        )
    )
}
