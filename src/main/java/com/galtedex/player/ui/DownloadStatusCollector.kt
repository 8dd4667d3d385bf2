/*
 * Collects download jobs from a flow, stores each job's downloading flag in the model's download
 * map under the record's unique id, then refreshes the model's download state.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.ui.playback.download.IRecordDownloadJob

import kotlinx.coroutines.flow.FlowCollector

/**
 * 录像下载状态
 */

internal class DownloadStatusCollector(private val model: VideoPlayFragmentModel) :
  FlowCollector<IRecordDownloadJob> {
  override suspend fun emit(value: IRecordDownloadJob) {
    val key = value.recordDownloadable.createRecordUniqueId()
    // Only a status order of exactly 3 counts as downloading; any other order overwrites the key
    // with false.
    val isDownloading = value.recordJobStatus.getOrder() == 3
    model.downloadMap[key] = isDownloading
    DHTraceLogger.debug(
      "406176",
      "registerDownloadStatus === Downloading === ${model.downloadMap}",
    )
    model.refreshDownloadStatus()
  }
}
