package com.galtedex.play2.ui.playback.download

//=============================== 创建下载 ===========================

/**
 * 添加下载作业
 */
suspend fun RecordDownloadManager.startDownload(cameraVideoRecord: CameraVideoRecord): StartDownloadResult {
    // Thin public entry point; the work is in startDownloadInner.
    return startDownloadInner(cameraVideoRecord)
}
