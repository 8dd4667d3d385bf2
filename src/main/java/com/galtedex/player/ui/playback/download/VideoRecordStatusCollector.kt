/*
 * Forwards each emitted record with download status straight to the fragment adapter's status
 * change notification, without filtering or transforming it.
 */
package com.galtedex.player.ui.playback.download

import kotlinx.coroutines.flow.FlowCollector

internal class VideoRecordStatusCollector<T : PlaybackDownloadRecordListVM>(private val fragment: RecordListFragment<T>) :
    FlowCollector<VideoRecordWithDownloadStatus> {
    override suspend fun emit(value: VideoRecordWithDownloadStatus) {
        fragment.adapter.notifyDownloadStatusChanged(value)
    }
}
