/*
 * Passes a storage value downstream only when it equals the fragment's storage type; any other
 * value is silently dropped.
 */
package com.galtedex.play2.ui.playback.download

import kotlinx.coroutines.flow.FlowCollector
import unnamed.RecordStorage

class RecordListFragmentFilterCollector(
    val collector: FlowCollector<RecordStorage>,
    val fragment: RecordListFragment<*>
) : FlowCollector<RecordStorage> {
    override suspend fun emit(value: RecordStorage) {
        if (value == fragment.storageType) {
            collector.emit(value)
        }
    }
}
