/*
 * Carries an optional download status and a thumbnail-generated flag, defaulting to null and
 * false.
 */
package com.galtedex.play2.ui.playback.download.task

import com.galtedex.play2.ui.playback.download.beans.DownloadStatus

data class DownloadTaskPayload(val downloadStatus: DownloadStatus? = null,val thumbnailGenerate: Boolean = false)
