/*
 * Passes values downstream only while the view model's selected storage type equals this
 * fragment's storage type, read afresh at each emit; other values are discarded.
 */
package com.galtedex.player.ui.playback

import kotlinx.coroutines.flow.FlowCollector

class FilterCurrentStorageCollector(
    private val downstream: FlowCollector<Any>,
    private val fragment: PlaybackStorageFragment<*>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val selectedStorageType = fragment.playbackViewModel.storageType.value
        if (selectedStorageType == fragment.storageType) {
            downstream.emit(value)
        }
    }
}
