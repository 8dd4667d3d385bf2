/*
 * Binds one video record to its play info and a mutable download status, Idle by default.
 */
package com.galtedex.player.ui.playback.download

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.bean.play.PlayInfoBean

data class VideoRecordWithDownloadStatus(
    val record: VideoRecordBean,
    val playInfoBean: PlayInfoBean?,
    var downloadStatus: DownloadStatus = DownloadStatus.Idle
)
