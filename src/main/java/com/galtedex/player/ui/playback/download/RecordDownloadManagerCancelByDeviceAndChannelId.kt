/*
 * Cancels every job whose record belongs to the given device. When channelId is non-null, only
 * jobs on that channel are cancelled, with the channel matched by its string form.
 */
package com.galtedex.player.ui.playback.download

suspend fun RecordDownloadManager.cancelByDeviceAndChannelIdJob(deviceId: String, channelId: String?) {
    RecordDownloadManager.printLog(RecordDownloadManager.begin(RecordDownloadManager.tagCancelDevice)) { "" }
    // The matches are collected into a list before cancelling begins, so the loop walks this list
    // rather than the live map.
    val waitRemoveJobList = RecordDownloadManager.downloadJobMap.values.filter { job ->
        job.downloadable.playInfoBean.deviceId == deviceId &&
                (channelId == null || job.downloadable.playInfoBean.channelId.toString() == channelId)
    }
    RecordDownloadManager.printLog(RecordDownloadManager.tagCancelDevice) { "waitRemoveJobList:$waitRemoveJobList" }
    waitRemoveJobList.forEach {
        val recordUniqueId = it.downloadable.createRecordUniqueId()
        RecordDownloadManager.cancel(recordUniqueId)
    }
    RecordDownloadManager.printLog(RecordDownloadManager.end(RecordDownloadManager.tagCancelDevice)) { "" }
}
