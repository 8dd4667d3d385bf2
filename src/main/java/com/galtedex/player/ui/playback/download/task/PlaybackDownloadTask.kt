/*
 * One download row: its recording, an optional cover path and name, and a status the adapter
 * overwrites in place on updates.
 */
package com.galtedex.player.ui.playback.download.task

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.galtedex.player.ui.playback.download.DownloadStatus

data class PlaybackDownloadTask(
    val videoRecordBean: VideoRecordBean,
    // 视频封面预览图
    val localThumbnailPath: String?,
    // 下载任务的名称
    val downloadTaskName: String?,
    // 下载任务的状态
    var downloadStatus: DownloadStatus
)
