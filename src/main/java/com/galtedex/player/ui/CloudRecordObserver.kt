/*
 * Suspends while collecting uiCloudRecord, routing every value to a CloudRecordCollector.
 */
package com.galtedex.player.ui

class CloudRecordObserver(private val fragment: VideoPlayFragment) {
    suspend fun observe() {
        with(fragment.mViewShareModel) {
            uiCloudRecord.collect(CloudRecordCollector(fragment))
        }
    }
}
