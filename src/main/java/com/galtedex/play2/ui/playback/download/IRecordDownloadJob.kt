package com.galtedex.play2.ui.playback.download

import com.galtedex.play2.ui.playback.download.beans.DownloadStatus

/**
 * 录像文件下载任务
 */
interface IRecordDownloadJob {
    /**
     * 下载配置信息
     */
    val recordDownloadable: IRecordDownloadable

    /**
     * 下载状态
     */
    val recordJobStatus: DownloadStatus
}
