/*
 * Turns RefreshDeviceListByAnim events into a call to autoRefresh on the fragment's login layout,
 * once the owner's lifecycle reaches minState; other events are ignored.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * 必须实现FlowCollector
 */
class RefreshDeviceListByAnimCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: TabHomeFragment
) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
            when (value) {
                is Event.RefreshDeviceListByAnim -> {
                    // Runs inline inside whenStateAtLeast, which dispatches on the main thread, so
                    // the view is touched from there.
                    fragment.mLayoutHomeLoginBinding.lryLoginLayout.autoRefresh()
                }
            }
        }
    }

}
