/*
 * Collects the shared view model's cloud record bitmaps into a CloudRecordBitmapCollector, and
 * observe suspends while collection lasts.
 */
package com.galtedex.player.ui.playback.download

class CloudRecordBitmapObserver(private val fragment: PlaybackDownloadMainFragment) {

    suspend fun observe() {
        fragment.videoRecordShareViewModel.cloudRecordBitmap.collect(CloudRecordBitmapCollector(fragment))
    }
}
