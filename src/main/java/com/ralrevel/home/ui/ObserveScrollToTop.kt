/*
 * Subscribes the fragment to scroll-to-top events through ScrollToTopCollector, keyed by the
 * event's simple class name.
 */
package com.ralrevel.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.fendarel.Event
import com.fendarel.FlowEventBus

/**
 * Must run in its own coroutine, since it never returns.
 */
suspend fun TabHomeFragment.observeScrollToTop(
    isSticky: Boolean,
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State
): Nothing = FlowEventBus
    .getFlow(Event.ScrollToTop::class.java.simpleName,isSticky)
    .collect(ScrollToTopCollector(lifecycleOwner, minState,this))
