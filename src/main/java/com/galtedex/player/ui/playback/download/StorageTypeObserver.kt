/*
 * Collects the main view model's storage type into a StorageTypeCollector, and observe suspends
 * while collecting.
 */
package com.galtedex.player.ui.playback.download

class StorageTypeObserver(private val fragment: PlaybackDownloadMainFragment) {

    suspend fun observe() {
        fragment.playbackDownloadMainVM.storageType.collect(StorageTypeCollector(fragment))
    }
}
