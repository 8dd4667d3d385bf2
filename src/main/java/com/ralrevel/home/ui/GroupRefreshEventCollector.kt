/*
 * Forwards every event to groupRefreshAction for the home tab fragment once the owner's lifecycle
 * reaches minState.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.Event
import kotlinx.coroutines.flow.FlowCollector

class GroupRefreshEventCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: TabHomeFragment
) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
            // Called inline with no type check, so the upstream collection waits until it
            // finishes.
            groupRefreshAction(value, fragment)
        }
    }
}
