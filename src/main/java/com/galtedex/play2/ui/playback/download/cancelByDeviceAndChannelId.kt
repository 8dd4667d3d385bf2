/*
 * Cancels every download job from the given device, optionally limited to one channel, by calling
 * cancel with each job's record id.
 */
package com.galtedex.play2.ui.playback.download

suspend fun RecordDownloadManager.cancelByDeviceAndChannelId(deviceId: String?, channelId: String?) {
    log(begin(tagCancelDevice), "")
    //停止下载任务
    val waitRemoveJobList = downloadJobMap.values.filter {
        // A null channelId matches every channel, and channel ids are compared as strings.
        it.downloadable.deviceRecordInfo.deviceEntity?.deviceId == deviceId && (channelId == null || it.downloadable.deviceRecordInfo.channelId.toString() == channelId)
    }
    log(tagCancelDevice, "waitRemoveJobList:${waitRemoveJobList}")
    waitRemoveJobList.forEach {
        cancel(it.downloadable.createRecordUniqueId())
    }
    log(end(tagCancelDevice), "")
}
