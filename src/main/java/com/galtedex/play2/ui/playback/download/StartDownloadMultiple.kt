/*
 * Starts a batch of recordings, refusing the whole batch when it would push the job count above
 * ten.
 */
package com.galtedex.play2.ui.playback.download

/**
 * 批量下载
 */
private suspend fun RecordDownloadManager.startDownloadMultiple(cameraRecordList: List<CameraVideoRecord>): StartDownloadResult {
    val totalTaskCount = jobCount + cameraRecordList.size
    if (totalTaskCount > 10) {
        return StartDownloadResult.TaskExceedMaximum
    }

    // 返回第一个任务的启动结果
    var result: StartDownloadResult? = null
    cameraRecordList.forEach {
        val task = startDownloadInner(it)
        if (result == null) {
            result = task
        }
    }
    // Every record is started in list order, but only the first record's start result is returned.
    return result!!
}
