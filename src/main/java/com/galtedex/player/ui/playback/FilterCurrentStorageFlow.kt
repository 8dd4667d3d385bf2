/*
 * Flow wrapper that sends each upstream collection through a FilterCurrentStorageCollector, so
 * values reach the collector only for the selected storage.
 */
package com.galtedex.player.ui.playback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterCurrentStorageFlow(
    private val upstream: Flow<Any>,
    private val fragment: PlaybackStorageFragment<*>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FilterCurrentStorageCollector(collector, fragment))
    }
}
