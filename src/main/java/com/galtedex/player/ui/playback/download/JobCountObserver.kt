/*
 * Feeds the download manager's job count flow into a JobCountCollector, and observe suspends while
 * collecting.
 */
package com.galtedex.player.ui.playback.download

class JobCountObserver(private val fragment: PlaybackDownloadMainFragment) {

    suspend fun observe() {
        RecordDownloadManager.getDownloadJobCountFlow().collect(JobCountCollector(fragment))
    }
}
