/*
 * Scrolls the home fragment's current list back to the top when a scroll-to-top event arrives and
 * the lifecycle is at least minState.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast

import com.fendarel.Event

import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: TabHomeFragment
) : FlowCollector<Event> {
    //关键实现方法
    override suspend fun emit(event: Event) {
        lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
            if (event is Event.ScrollToTop) {
                // Does nothing if getCurrentRV returns null.
                fragment.getCurrentRV()?.smoothScrollToPosition(0)
            }
        }
    }
}
