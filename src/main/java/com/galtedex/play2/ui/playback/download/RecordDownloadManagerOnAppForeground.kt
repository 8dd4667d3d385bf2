package com.galtedex.play2.ui.playback.download

suspend fun onAppForeground() {
    // Restarts the parallel downloads stopped on backgrounding.
    RecordDownloadManager.startAllParallelDownload()
}
