/*
 * Bridges the event bus to PTZ step handling. It finds the flow by the event class's simple name,
 * and each event reaches applyPtzStep only once the owner's lifecycle is at least minState.
 */
package com.galtedex.play2.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.Event
import com.fendarel.FlowEventBus
import kotlinx.coroutines.launch

/**
 * 观察 Event.PtzStepEvent：生命周期达到 minState 时，在 lifecycleScope 中处理步进事件。
 */
internal suspend fun VideoMainActivity.`observePtzStepEvents`(
    minState: Lifecycle.State,
    lifecycleOwner: LifecycleOwner,
    isSticky: Boolean
) {
    FlowEventBus.getFlow(
        Event.PtzStepEvent::class.java.simpleName, isSticky
    ).collect {
        // Collection waits here while the lifecycle is below minState, delaying later events.
        lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
            if (it is Event.PtzStepEvent) {
                // Launching frees the gated block at once, so applyPtzStep does not hold up
                // collection.
                lifecycleScope.launch {
                    this@observePtzStepEvents.applyPtzStep(it)
                }
            }
        }
    }
}
