package com.galtedex.play2.ui.playback.download

suspend fun onAppBackground() {
    // Stops every parallel download, tagged as caused by backgrounding.
    RecordDownloadManager.stopAllParallelDownload(RecordDownloadManager.tagAppBackground)
}
