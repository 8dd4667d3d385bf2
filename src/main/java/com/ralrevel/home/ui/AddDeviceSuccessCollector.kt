/*
 * Passes add-device-success events into the home tab fragment once the owner's lifecycle reaches
 * minState; other event types are dropped.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.Event
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AddDeviceSuccessCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: TabHomeFragment
) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
            when (value) {
                is Event.AddDeviceSuccess -> {
                    // 使用 fragment 自己的 lifecycleScope 启动协程
                    fragment.lifecycleScope.launch {
                        // Launched rather than awaited, so emit returns at once and this action is
                        // cancelled with the fragment's scope, not paused by whenStateAtLeast.
                        addDeviceSuccessAction(value, fragment)
                    }
                }
            }
        }
    }
}
