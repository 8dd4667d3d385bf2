/*
 * Switches between the timeline seekbar and the record list. In landscape, the seekbar is always
 * hidden and the list shown, whatever the value. In portrait, true shows the seekbar and hides the
 * list, while false does the reverse.
 */
package com.galtedex.play2.ui.playback.cloud

import com.chad.library.adapter.base2.util.showByFlag

import kotlinx.coroutines.flow.FlowCollector

internal class SeekbarVisibilityCollector(
    private val fragment: PlayBackCloudFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (fragment.isLandscape) {
            fragment.fgViewBinding?.videoPlaybackSeekbar?.showByFlag(false)
            fragment.fgViewBinding?.rvRecordList?.showByFlag(true)
        } else {
            fragment.fgViewBinding?.videoPlaybackSeekbar?.showByFlag(value)
            fragment.fgViewBinding?.rvRecordList?.showByFlag(!value)
        }
    }
}
