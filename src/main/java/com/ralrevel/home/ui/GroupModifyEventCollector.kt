/*
 * Forwards each bus event to the fragment's group-modify handler. It suspends until the lifecycle
 * owner reaches at least the given state, so the handler runs one event at a time.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast

import com.fendarel.Event

import kotlinx.coroutines.flow.FlowCollector

internal class GroupModifyEventCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: TabHomeFragment
) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
            fragment.handleGroupModify(value)
        }
    }
}
