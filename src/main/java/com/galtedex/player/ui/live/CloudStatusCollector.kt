package com.galtedex.player.ui.live

import kotlinx.coroutines.flow.FlowCollector

internal class CloudStatusCollector(
    private val fragment: VideoLiveMainFragment,
) : FlowCollector<String?> {
    /**
     * A null status is passed to cloudStatusRefresh as "0", as initCloudState does.
     */
    override suspend fun emit(value: String?) {
        fragment.cloudStatusRefresh(value ?: "0")
    }
}
