/*
 * Subscribes the fragment to card-click events from the event bus, keyed by the event class's
 * simple name, and runs a click handler for each.
 */
package com.galtedex.play2.ui.playback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import com.fendarel.FlowEventBus
import com.ralrevel.play.bean.PlayEvent
import kotlinx.coroutines.launch

/**
 * 观察点击播放
 */
suspend fun PlayBackMainFragment.observePlayBackCardClicks(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    isSticky: Boolean
) {
    FlowEventBus.getFlow(
        PlayEvent.PlayBackCardClick::class.java.simpleName,
        isSticky
    ).collect {
        // Collection suspends here until the owner reaches minState, so later events wait.
        owner.lifecycle.whenStateAtLeast(minState) {
            if (it is PlayEvent.PlayBackCardClick) {
                // The handler runs in its own coroutine so collection can continue.
                lifecycleScope.launch {
                    PlayBackCardClickHandler(it, this@observePlayBackCardClicks).handle()
                }
            }
        }
    }
}
