package com.galtedex.player.ui.playback.download

/**
 * 没网了。
 */
suspend fun onNetworkDisconnected() {
    // Stops every parallel download, tagged so logs show the network was lost.
    stopAllParallelDownload(tagNetworkDisconnect)
}
