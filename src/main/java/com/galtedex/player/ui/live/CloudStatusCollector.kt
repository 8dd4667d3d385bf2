package com.galtedex.player.ui.live

import kotlinx.coroutines.flow.FlowCollector

internal class CloudStatusCollector(
    private val fragment: VideoLiveMainFragment,
) : FlowCollector<String?> {
    /**
     * Null values are passed through to cloudStatusRefresh unchanged.
     */
    override suspend fun emit(value: String?) {
        fragment.cloudStatusRefresh(value)
    }
}
