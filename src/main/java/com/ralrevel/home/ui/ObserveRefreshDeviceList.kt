/*
 * Subscribes the home tab fragment to FlowEventBus's refresh-device-list flow, keyed by the
 * event's simple class name; the caller stays suspended while each value goes to
 * RefreshDeviceListCollector.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fendarel.Event
import com.fendarel.FlowEventBus

suspend fun observeRefreshDeviceList(
    isSticky: Boolean,
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    fragment: TabHomeFragment
) {
    FlowEventBus.getFlow(Event.RefreshDeviceList::class.java.simpleName, isSticky).collect(
        RefreshDeviceListCollector(
            lifecycleOwner,
            minState,
            fragment
        )
    )
}
