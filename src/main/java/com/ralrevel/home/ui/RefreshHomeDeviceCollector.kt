/*
 * Reacts to device refresh events from the bus by reinitialising the home fragment's UI, once the
 * lifecycle reaches minState and the empty view check passes.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast

import com.fendarel.Event
import com.ralrevel.home.bean.RefreshType

import kotlinx.coroutines.flow.FlowCollector

/**
 * @param lifecycleOwner LifecycleOwner
 * @param minState 最小的生命周期
 */
class RefreshHomeDeviceCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: TabHomeFragment
) : FlowCollector<Event> {

    //关键实现方法
    override suspend fun emit(event: Event) {
        lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
            if (event is Event.RefreshHomeDevice) {
                // Other event types and a false check are ignored, and only this case refreshes,
                // with RefreshType.INIT.
                if (needShowEmptyView()) {
                    fragment.refreshUI(RefreshType.INIT)
                }
            }
        }
    }
}
