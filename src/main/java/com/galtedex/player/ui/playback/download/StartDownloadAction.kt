package com.galtedex.player.ui.playback.download

/**
 * Operator to start a single recording download.
 * Delegates to [RecordDownloadManager.startDownloadInner].
 */
internal class StartDownloadAction(private val cameraVideoRecord: CameraVideoRecord) {
  /**
   * Returns the startDownloadInner result unchanged. No job-count limit is checked here.
   */
  suspend operator fun invoke(): StartDownloadResult {
    return RecordDownloadManager.startDownloadInner(cameraVideoRecord)
  }
}
