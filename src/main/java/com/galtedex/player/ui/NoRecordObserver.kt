/*
 * Suspends while collecting uiHandleNoRecord, so each emission reaches NoRecordCollector.
 */
package com.galtedex.player.ui

class NoRecordObserver(private val fragment: VideoPlayFragment) {
    suspend fun observe() {
        with(fragment.mViewShareModel) {
            uiHandleNoRecord.collect(NoRecordCollector(fragment))
        }
    }
}
