/*
 * On each collect, collects the source again through the cached-state collector, so the cache
 * check runs for every emitted value.
 */
package com.galtedex.play2.ui.playback.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.RecordStorage

class RecordListFragmentCachedFilterFlow(
    val source: Flow<RecordStorage>,
    val fragment: RecordListFragment<*>
) : Flow<RecordStorage> {
    override suspend fun collect(collector: FlowCollector<RecordStorage>) {
        source.collect(
            RecordListFragmentCachedFilterCollector(collector, fragment)
        )
    }
}
