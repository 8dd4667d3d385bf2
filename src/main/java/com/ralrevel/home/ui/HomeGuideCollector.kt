/*
 * Receives bus events and, once the owner's lifecycle reaches minState, reacts only to the home
 * guide event by setting the dialog flag and showing the guide.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast

import com.fendarel.Event

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 新手引导弹窗
 * @param lifecycleOwner LifecycleOwner
 * @param minState 最小的生命周期
 */
class HomeGuideCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: TabHomeFragment
) : FlowCollector<Event> {
    //关键实现方法
    override suspend fun emit(event: Event) {
        // Suspends emit until the lifecycle is at least minState, so events wait instead of
        // running in a lower state.
        lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
            if (event is Event.HomeGuideEvent) {
                TabHomeFragment.isAllDialogShow = true
                // Launched in the fragment's own scope, so emit returns without waiting for
                // showHomeGuide to finish.
                fragment.lifecycleScope.launch {
                    fragment.showHomeGuide(fragment)
                }
            }
        }
    }
}
