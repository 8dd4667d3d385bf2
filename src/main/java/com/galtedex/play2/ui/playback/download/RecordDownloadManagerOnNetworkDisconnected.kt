package com.galtedex.play2.ui.playback.download

suspend fun onNetworkDisconnected() {
    // Stops every parallel download, tagged as caused by network loss.
    RecordDownloadManager.stopAllParallelDownload(RecordDownloadManager.tagNetworkDisconnect)
}
