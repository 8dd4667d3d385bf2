/*
 * Captures a device entity and a record item so that a record download click can later run as one
 * suspending view-model call.
 */
package com.galtedex.play2.ui.playback.download

import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.ui.playback.download.beans.VideoRecordWithDownloadStatus

class RecordListFragmentDownloadRecordClick(
    val fragment: RecordListFragment<*>,
    private val devicePlayEntity: DevicePlayEntity,
    private val item: VideoRecordWithDownloadStatus
) {
    suspend fun run() {
        fragment.vm.onRecordDownloadClick(devicePlayEntity, item)
    }
}
