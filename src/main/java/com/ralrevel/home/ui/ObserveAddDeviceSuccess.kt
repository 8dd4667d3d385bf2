/*
 * Subscribes the home tab fragment to FlowEventBus's add-device-success flow, keyed by the event's
 * simple class name.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fendarel.Event
import com.fendarel.FlowEventBus

suspend fun observeAddDeviceSuccess(
    isSticky: Boolean,
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    fragment: TabHomeFragment
) {
    FlowEventBus.getFlow(Event.AddDeviceSuccess::class.java.simpleName, isSticky).collect(
        AddDeviceSuccessCollector(
            lifecycleOwner,
            minState,
            fragment
        )
    )
}

/**
 * Extension form of the same subscription; the Nothing return type means collect never returns
 * normally, so the caller stays suspended until cancelled.
 */
suspend fun TabHomeFragment.observeAddDeviceSuccess(
    isSticky: Boolean,
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State
): Nothing = FlowEventBus
    .getFlow(Event.AddDeviceSuccess::class.java.simpleName,isSticky)
    .collect(AddDeviceSuccessCollector(lifecycleOwner, minState,this))
