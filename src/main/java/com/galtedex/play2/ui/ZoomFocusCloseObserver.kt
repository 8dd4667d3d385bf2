/*
 * Listens on the event bus for zoomFocusClose events and dismisses the fragment's zoom-focus popup
 * for each one. Each event waits until the owner's lifecycle reaches minState. run suspends while
 * collecting, so call it from a coroutine.
 */
package com.galtedex.play2.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.FlowEventBus
import com.ralrevel.play.bean.PlayEvent
import kotlinx.coroutines.flow.collect

class ZoomFocusCloseObserver (
    private val isSticky: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: VideoFunctionFragment
) {
    suspend fun run() {
        // FlowEventBus 订阅
        FlowEventBus.getFlow(PlayEvent.zoomFocusClose::class.java.simpleName, isSticky)
            .collect { event ->
                lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
                    when (event) {
                        is PlayEvent.zoomFocusClose -> {
                            // The popup reference can be null, and then the event changes nothing.
                            fragment.zoomFocusPopupView?.dismiss()
                        }
                    }
                }
            }
    }
}
