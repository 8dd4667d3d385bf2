/*
 * Maps each emitted cloud UI state onto the playback fragment's views. The loading spinner, record
 * area, no-cloud notice and empty layout each show only for their matching state, and the record
 * area shows for both List and Finish. Entering Loading also clears the seekbar and the record
 * list, and Finish resets the fragment's chosen start time.
 */
package com.galtedex.play2.ui.playback.cloud

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag

import kotlinx.coroutines.flow.FlowCollector

internal class CloudUiStateCollector(
    private val fragment: PlayBackCloudFragment
) : FlowCollector<CloudUIState> {
    override suspend fun emit(value: CloudUIState) {
        // With no network, every emission is dropped and the views stay as they are.
        if (!fragment.mNetworkAvailable) return
        DHTraceLogger.debug("CloudTag", "uiState," + value.name)
        fragment.fgViewBinding?.pbLoading?.showByFlag(value == CloudUIState.Loading)
        fragment.fgViewBinding?.layoutRecordData?.showByFlag(
            value == CloudUIState.List ||
                    value == CloudUIState.Finish
        )
        fragment.fgViewBinding?.layoutCloudNone?.showByFlag(value == CloudUIState.Denied)
        fragment.fgViewBinding?.layoutEmpty?.root?.showByFlag(value == CloudUIState.Empty)

        // Emptying the seekbar and adapter here keeps old records from showing while a new query
        // runs.
        if (value == CloudUIState.Loading) {
            fragment.fgViewBinding?.videoPlaybackSeekbar?.clear()
            fragment.mAdapter.submitList(ArrayList())
        }
        // Clearing targetStartTime makes RecordListCollector fall back to seekbar progress or the
        // last record's start on the next list.
        if (value == CloudUIState.Finish) {
            fragment.targetStartTime = 0
        }
    }
}
