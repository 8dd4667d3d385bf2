/*
 * Each emission calls playInvalidPart on the fragment's model, and the Boolean value is ignored.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.flow.FlowCollector

class NoRecordCollector(private val fragment: VideoPlayFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.mVideoPlayFragmentModel.playInvalidPart()
    }
}
