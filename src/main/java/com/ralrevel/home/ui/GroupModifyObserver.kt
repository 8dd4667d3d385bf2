/*
 * Subscribes the fragment to the bus flow keyed by the modify event's class name and passes every
 * event through a lifecycle-gated collector. The call suspends while it collects.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.fendarel.Event
import com.fendarel.FlowEventBus

suspend fun TabHomeFragment.observeGroupModify(lifecycleOwner: LifecycleOwner, minState: Lifecycle.State, isSticky: Boolean) {
    FlowEventBus.getFlow(
        Event.GroupModifyEvent::class.java.simpleName,
        isSticky
    ).collect(
        GroupModifyEventCollector(
            lifecycleOwner,
            minState,
            this@observeGroupModify
        )
    )
}
