package com.galtedex.player.ui.playback.download

/**
 * Passes true to the shared view model, which owns the navigation to the task list.
 */
private suspend inline fun PlaybackDownloadMainFragment.navigateToDownloadTaskList() {
    videoRecordShareViewModel.navToDownloadTaskList(true)
}
