/*
 * Sends one record, fixed at construction, into the download view model's cuteRecordFlow.
 */
package com.galtedex.play2.ui.playback.download

import com.galtedex.play2.ui.playback.download.beans.VideoRecordWithDownloadStatus

class RecordListFragmentCuteDownload(
    private val fragment: RecordListFragment<*>,
    private val currentItem: VideoRecordWithDownloadStatus
) {

    suspend operator fun invoke() {
        fragment.mRecordDownloadViewModel.apply {
            // emit suspends, so this call may wait until the item is accepted downstream.
            cuteRecordFlow.emit(
                currentItem
            )
        }
    }
}
