/*
 * Partial-refresh payload carrying an optional new download status and a thumbnail flag.
 */
package com.galtedex.player.ui.playback.download.task

import com.galtedex.player.ui.playback.download.DownloadStatus

data class DownloadTaskPayload(
    val downloadStatus: DownloadStatus? = null,
    val thumbnailGenerate: Boolean = false
)
