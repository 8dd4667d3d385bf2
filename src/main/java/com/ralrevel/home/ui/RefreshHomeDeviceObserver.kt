/*
 * Subscribes to the RefreshHomeDevice event flow on the bus, keyed by the event class's simple
 * name and optionally sticky. It hands each emission to a collector bound to the lifecycle owner
 * and minimum lifecycle state.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fendarel.Event
import com.fendarel.FlowEventBus

/**
 * 监听用于刷新首页设备的信号并执行收集逻辑。
 */
internal class RefreshHomeDeviceObserver(
    private val isSticky: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: TabHomeFragment
) {
    suspend fun invoke() {
        FlowEventBus.getFlow(Event.RefreshHomeDevice::class.java.simpleName, isSticky)
            .collect(RefreshHomeDeviceCollector(lifecycleOwner, minState, fragment))
    }
}
