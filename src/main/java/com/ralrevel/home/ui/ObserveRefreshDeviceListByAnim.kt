/*
 * Subscribes the home tab fragment to FlowEventBus's RefreshDeviceListByAnim flow by the event's
 * simple class name, suspending the caller while RefreshDeviceListByAnimCollector handles each
 * value.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fendarel.Event
import com.fendarel.FlowEventBus

suspend fun observeRefreshDeviceListByAnim(
    isSticky: Boolean,
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    fragment: TabHomeFragment
) {
    FlowEventBus.getFlow(Event.RefreshDeviceListByAnim::class.java.simpleName, isSticky).collect(RefreshDeviceListByAnimCollector(lifecycleOwner, minState, fragment))
}
