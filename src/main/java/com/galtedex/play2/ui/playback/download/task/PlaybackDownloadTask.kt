/*
 * Pairs a record to download with an optional thumbnail path and name; only downloadStatus is
 * mutable.
 */
package com.galtedex.play2.ui.playback.download.task

import com.galtedex.play2.ui.playback.download.beans.DownloadStatus
import unnamed.DownloadRecordBean

data class PlaybackDownloadTask(val downloadRecordBean: DownloadRecordBean,val localThumbnailPath: String?,val downloadTaskName: String?, var downloadStatus: DownloadStatus)
