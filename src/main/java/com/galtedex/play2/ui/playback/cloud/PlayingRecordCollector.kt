/*
 * When the flow emits, the adapter's card selection is reset if the record now playing is a cloud
 * record; the emitted Boolean itself is never read.
 */
package com.galtedex.play2.ui.playback.cloud

import kotlinx.coroutines.flow.FlowCollector

internal class PlayingRecordCollector(
    private val fragment: PlayBackCloudFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.mPlayViewModel.playingRecord?.apply {
            if (isCloud) {
                // 取消选中效果
                fragment.mAdapter.reSetSelectCard()
            }
        }
    }
}
