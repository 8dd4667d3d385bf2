/*
 * On each throttled job event, saves a list snapshot of all mapped jobs, and does nothing while
 * jobRepository is null.
 */
package com.galtedex.player.ui.playback.download

suspend fun saveDownloadJobEvents() {
    RecordDownloadManager.getDownloadJobEventThrottleFlow().collect {
        RecordDownloadManager.jobRepository?.save(RecordDownloadManager.downloadJobMap.values.toList())
    }
}
