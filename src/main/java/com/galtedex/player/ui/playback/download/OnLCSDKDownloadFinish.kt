/*
 * Copies a finished download's temporary recording and its thumbnail to their download paths, one
 * copyFile call for each pair.
 */
package com.galtedex.player.ui.playback.download

import java.io.File

internal fun RecordDownloadManager.transferFile(
    downloadJob: DownloadJob,
) {
    // 拷贝录像文件

    val tmpRecordVideoFile =
        downloadJob.downloadable.tmpRecordVideoPath?.let { File(it) }
    val downloadMovieFile = downloadJob.downloadable.downloadMoviePath
        ?.let { File(it) }
    // Any of these paths can be null, and each File is handed to copyFile as it is, so null
    // handling is left to copyFile.
    copyFile(tmpRecordVideoFile, downloadMovieFile)

    // 拷贝录像缩略图
    val tmpRecordThumbnailFile =
        downloadJob.downloadable.tmpRecordThumbnailPath?.let { File(it) }
    val downloadMovieImgFile =
        downloadJob.downloadable.downloadMovieImgPath?.let { File(it) }
    copyFile(tmpRecordThumbnailFile, downloadMovieImgFile)
}
