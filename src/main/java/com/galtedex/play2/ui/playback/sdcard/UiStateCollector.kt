/*
 * Applies each SD-card UI state to the fragment's views. Each panel is shown only for its own
 * state, and List and Finish both show the record-data layout.
 */
package com.galtedex.play2.ui.playback.sdcard

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(private val fragment: PlayBackSDCardFragment) : FlowCollector<SdCardUIState> {
    override suspend fun emit(value: SdCardUIState) {
        // Every emission is ignored while the network is unavailable, so the views keep their last
        // state.
        if (!fragment.mNetworkAvailable) return
        DHTraceLogger.debug(
            msg = "PlayBackSDCardFragment SdCardUIState,${value.name}"
        )
        fragment.fgViewBinding?.pbLoading?.showByFlag(value == SdCardUIState.Loading)

        fragment.fgViewBinding?.layoutRecordData?.showByFlag(
            value == SdCardUIState.List || value == SdCardUIState.Finish
        )
        fragment.fgViewBinding?.tvOutLine?.showByFlag(value == SdCardUIState.OutLine)
        fragment.fgViewBinding?.tvStateNoSdcard?.showByFlag(value == SdCardUIState.NoSdCard)
        fragment.fgViewBinding?.layoutEmpty?.root?.showByFlag(value == SdCardUIState.Empty)
        //加载前清空数据
        if (value == SdCardUIState.Loading) {
            fragment.fgViewBinding?.videoPlaybackSeekbar?.clear()
            fragment.mAdapter.submitList(mutableListOf())
        }
        if (value == SdCardUIState.Finish) {
            // Finish resets the chosen start time. Later record batches then fall back to the
            // seekbar progress or to the last record's start.
            fragment.targetStartTime = 0

        }


    }
}
