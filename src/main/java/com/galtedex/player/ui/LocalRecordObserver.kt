/*
 * Suspends while collecting uiLocalRecord, routing every value to a LocalRecordCollector.
 */
package com.galtedex.player.ui

class LocalRecordObserver(private val fragment: VideoPlayFragment) {
    suspend fun observe() {
        with(fragment.mViewShareModel) {
            uiLocalRecord.collect(LocalRecordCollector(fragment))
        }
    }
}
