/*
 * Collects DeviceAbilityClick events from the event bus and passes each to a new
 * DeviceAbilityClickHandler for the fragment. Each event waits until the owner's lifecycle reaches
 * minState. run suspends while collecting, so call it from a coroutine.
 */
package com.galtedex.play2.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.FlowEventBus
import com.ralrevel.play.bean.PlayEvent
import kotlinx.coroutines.flow.collect

class DeviceAbilityClickObserver(
    private val isSticky: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: VideoFunctionFragment
) {
    suspend fun run() {
        // FlowEventBus 订阅
        FlowEventBus.getFlow(PlayEvent.DeviceAbilityClick::class.java.simpleName, isSticky)
            .collect { event ->
                lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
                    // The flow is looked up by class simple name, so this type check skips any
                    // other event under that key.
                    if (event is PlayEvent.DeviceAbilityClick) {
                        DeviceAbilityClickHandler(fragment, event).run()
                    }
                }
            }
    }
}
