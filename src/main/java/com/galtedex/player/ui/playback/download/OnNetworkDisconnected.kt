/*
 * Stops all parallel downloads, passing the network-disconnect tag to stopAllParallelDownload.
 */
package com.galtedex.player.ui.playback.download

/**
 * 没网了。
 */
internal suspend fun RecordDownloadManager.onNetworkDisconnectedJob() {
    stopAllParallelDownload(tagNetworkDisconnect)
}
