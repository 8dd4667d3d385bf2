package com.galtedex.player.ui.playback.download

import java.io.File

internal fun RecordDownloadManager.transferFile(
    downloadJob: DownloadJob,
) {
    // 拷贝录像文件

    val tmpRecordVideoFile =
        (downloadJob.downloadable as? CameraVideoRecord)?.tmpRecordVideoPath?.let { File(it) }
    // Each path is null unless the downloadable is a CameraVideoRecord; copyFile receives the
    // nulls as they are.
    val downloadMovieFile = (downloadJob.downloadable as? CameraVideoRecord)?.downloadMoviePath
        ?.let { File(it) }
    copyFile(tmpRecordVideoFile, downloadMovieFile)

    // 拷贝录像缩略图
    val tmpRecordThumbnailFile =
        (downloadJob.downloadable as? CameraVideoRecord)?.tmpRecordThumbnailPath?.let { File(it) }
    val downloadMovieImgFile =
        (downloadJob.downloadable as? CameraVideoRecord)?.downloadMovieImgPath?.let { File(it) }
    // The thumbnail is copied after the video, and a failed video copy does not stop this step.
    copyFile(tmpRecordThumbnailFile, downloadMovieImgFile)
}
