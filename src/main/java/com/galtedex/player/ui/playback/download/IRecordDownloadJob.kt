/*
 * A read-only view of a job: the record being downloaded and its current status.
 */
package com.galtedex.player.ui.playback.download

interface IRecordDownloadJob {
    val recordDownloadable: IRecordDownloadable
    val recordJobStatus: DownloadStatus
}
