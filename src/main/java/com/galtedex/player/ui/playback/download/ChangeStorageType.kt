package com.galtedex.player.ui.playback.download

import com.galtedex.player.ui.playback.RecordStorage

/**
 * Delegates to the view model, which holds the current storage type.
 */
private suspend inline fun PlaybackDownloadMainFragment.changeStorageType(storageType: RecordStorage) {
    playbackDownloadMainVM.changeStorageType(storageType)
}
