/*
 * Passes storage values downstream only while the main view model says the fragment's storage type
 * is not cached.
 */
package com.galtedex.play2.ui.playback.download

import kotlinx.coroutines.flow.FlowCollector
import unnamed.RecordStorage

class RecordListFragmentCachedFilterCollector (
    val collector: FlowCollector<RecordStorage>,
    val fragment: RecordListFragment<*>
) : FlowCollector<RecordStorage> {
    override suspend fun emit(value: RecordStorage) {
        // This tests fragment.storageType, not value, so while it is cached every emission is
        // dropped.
        if (!fragment.playbackDownloadMainVM.recordIsCached(fragment.storageType)) {
            collector.emit(value)
        }
    }
}
