package com.galtedex.play2.ui.playback.download

import java.io.File

/**
 * Copies the temporary video and thumbnail into their download paths;
 * a missing path passes null.
 */
suspend fun copyDownloadFiles(downloadJob: DownloadJob) {
    // Video first, then thumbnail; both copies use an empty callback, so their outcome is not
    // acted on here.
    RecordDownloadManager.copyFile(downloadJob.downloadable.getTmpRecordVideoPath()?.let { File(it) }
        ,downloadJob.downloadable.getDownloadMoviePath()?.let { File(it) }, {

    })
    RecordDownloadManager.copyFile(downloadJob.downloadable.getTmpRecordThumbnailPath()?.let { File(it) }
        ,downloadJob.downloadable.getDownloadMovieImgPath()?.let { File(it) }, {

    })
}
