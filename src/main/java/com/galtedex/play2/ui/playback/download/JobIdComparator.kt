/*
 * Orders download jobs by ascending jobId, so sorted lists put lower-numbered jobs first.
 */
package com.galtedex.play2.ui.playback.download

import kotlin.Comparator

/**
 * 下载任务Id比较器
 *
 * 升序
 */
class JobIdComparator : Comparator<DownloadJob> {
    override fun compare(o1: DownloadJob, o2: DownloadJob): Int {
        return compareValues(o1.jobId, o2.jobId)
    }
}
