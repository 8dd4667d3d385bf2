package com.galtedex.play2.ui.playback.download

import java.io.File

/**
 * Copies the temporary video and thumbnail into their download paths;
 * a missing path or a non-[CameraVideoRecord] downloadable passes null.
 */
suspend fun copyDownloadFiles(downloadJob: DownloadJob) {
    // Video first, then thumbnail; both copies use an empty callback, so their outcome is not
    // acted on here.
    RecordDownloadManager.copyFile((downloadJob.downloadable as? CameraVideoRecord)?.getTmpRecordVideoPath()?.let { File(it) }
        ,(downloadJob.downloadable as? CameraVideoRecord)?.getDownloadMoviePath()?.let { File(it) }, {

    })
    RecordDownloadManager.copyFile((downloadJob.downloadable as? CameraVideoRecord)?.getTmpRecordThumbnailPath()?.let { File(it) }
        ,(downloadJob.downloadable as? CameraVideoRecord)?.getDownloadMovieImgPath()?.let { File(it) }, {

    })
}
