/*
 * Subscribes the fragment to home guide events through HomeGuideCollector.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.fendarel.Event
import com.fendarel.FlowEventBus

/**
 * Returns Nothing because this collect never completes, so the calling coroutine stays here until
 * cancelled.
 */
suspend fun TabHomeFragment.observeHomeGuide(
    isSticky: Boolean,
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State
): Nothing = FlowEventBus
    .getFlow(Event.HomeGuideEvent::class.java.simpleName,isSticky)
    .collect(HomeGuideCollector(lifecycleOwner, minState,this))
