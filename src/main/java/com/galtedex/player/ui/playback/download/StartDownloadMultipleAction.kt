package com.galtedex.player.ui.playback.download

/**
 * Operator to start multiple recording downloads.
 *
 * Checks that the job count stays within 10 before starting.
 * Delegates each record to [RecordDownloadManager.startDownloadInner].
 */
internal class StartDownloadMultipleAction(private val cameraRecordList: List<CameraVideoRecord>) {
  suspend operator fun invoke(): StartDownloadResult {
    var resultConclusion: StartDownloadResult? = null
    // The limit counts current jobs plus the whole batch; for example, 8 jobs plus 3 records make
    // 11, so none start.
    if (RecordDownloadManager.jobCount + cameraRecordList.size > 10) {
      resultConclusion = StartDownloadResult.TaskExceedMaximum
    } else {
      cameraRecordList.forEach {
        val result = RecordDownloadManager.startDownloadInner(it)
        // Only the first record's result is returned, although every record is started.
        if (resultConclusion == null) {
          resultConclusion = result
        }
      }
    }
    return resultConclusion!!
  }
}
