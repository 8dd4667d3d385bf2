/*
 * On every collect, collects the source again and keeps only storage values equal to the
 * fragment's storage type, read at emission time.
 */
package com.galtedex.play2.ui.playback.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.RecordStorage

class RecordListFragmentFilterFlow(
    val source: Flow<RecordStorage>,
    val fragment: RecordListFragment<*>
) : Flow<RecordStorage> {
    override suspend fun collect(collector: FlowCollector<RecordStorage>) {
        source.collect(RecordListFragmentFilterCollector(collector, fragment))
    }
}
