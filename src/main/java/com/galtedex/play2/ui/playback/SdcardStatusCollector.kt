/*
 * Forwards each SD card storage state collected from a flow to the fragment's handleSdcardStatus,
 * inside the collecting coroutine.
 */
package com.galtedex.play2.ui.playback

import com.galtedex.play2.util.playback.SdCardStorageState
import kotlinx.coroutines.flow.FlowCollector

class SdcardStatusCollector(
    private val fragment: PlayBackMainFragment
) : FlowCollector<SdCardStorageState> {
    
    override suspend fun emit(value: SdCardStorageState) {
        fragment.handleSdcardStatus(value)
    }
}
