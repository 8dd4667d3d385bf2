/*
 * Stops all parallel downloads, passing the app-background tag to stopAllParallelDownload.
 */
package com.galtedex.player.ui.playback.download

/**
 * APP 退后台了。
 */
internal suspend fun RecordDownloadManager.onAppBackgroundJob() {
    stopAllParallelDownload(tagAppBackground)
}
