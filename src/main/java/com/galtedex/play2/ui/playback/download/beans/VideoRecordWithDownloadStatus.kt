/*
 * Pairs a record with an optional device entity and a download status that starts at Idle.
 */
package com.galtedex.play2.ui.playback.download.beans

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.play.bean.DevicePlayEntity

/**
 * downloadStatus is a mutable constructor property, so changing it changes equals and hashCode.
 */
data class VideoRecordWithDownloadStatus(
    val record: VideoRecordBean,
    val devicePlayEntity: DevicePlayEntity?,
    var downloadStatus: DownloadStatus = DownloadStatus.Idle,
)
