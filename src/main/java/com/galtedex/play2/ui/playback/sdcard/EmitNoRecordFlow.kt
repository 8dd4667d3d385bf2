/*
 * Tells the shared play ViewModel that no records were found.
 */
package com.galtedex.play2.ui.playback.sdcard

internal suspend fun PlayBackSDCardFragment.emitNoRecordFlowTrue() {
    mPlayViewModel.emitNoRecordFlow(true)
}
