/*
 * Passes each clicked record, with its download status, straight to the fragment's
 * handleClickRecordCute, keeping no state of its own.
 */
package com.galtedex.play2.ui

import com.galtedex.play2.ui.playback.download.beans.VideoRecordWithDownloadStatus
import kotlinx.coroutines.flow.FlowCollector

internal class RecordClickCollector(private val fragment: VideoFunctionFragment) :
    FlowCollector<VideoRecordWithDownloadStatus> {
    override suspend fun emit(value: VideoRecordWithDownloadStatus) {
        fragment.handleClickRecordCute(value)
    }
}
