package com.galtedex.play2.ui.playback.download

// Refreshes on requests for this fragment's storage type while its records aren't cached
class RecordListFragmentRefreshJob(val fragment: RecordListFragment<*>) {
    /**
     * Filter order is storage type, then cache state; this suspends for as long as refreshRecords
     * emits.
     */
    suspend fun run() {
        fragment.playbackDownloadMainVM
            .refreshRecords
            .run { RecordListFragmentFilterFlow(this, fragment) }
            .run { RecordListFragmentCachedFilterFlow(this, fragment) }
            .collect(RecordListFragmentStorageCollector(fragment))
    }
}
