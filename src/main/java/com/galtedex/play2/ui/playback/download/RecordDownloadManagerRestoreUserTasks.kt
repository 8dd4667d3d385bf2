package com.galtedex.play2.ui.playback.download

import com.ralrevel.constant.LoginConfigs

/**
 * 恢复用户相关信息
 * 1. 恢复任务列表信息
 */
suspend fun RecordDownloadManager.restoreUserTasks() {
    log(begin(tagRestoreUserTask), "")
    // Listener is registered before jobs are restored, so SDK callbacks for restored jobs are not
    // missed.
    initLCSDKListener()
    jobRepository = RecordDownloadJobRepository(LoginConfigs.user_name)
    val jobList = jobRepository?.jobList
    if (jobRepository == null) {
        log(end(tagRestoreUserTask), "")
        return
    }

//    更新最大作业
    jobList?.forEach { job ->
        if (job.jobId > maxJobNo) {
            maxJobNo = job.jobId
            log(tagRestoreUserTask, "updateNextJobNo:$maxJobNo")
        }
    }

    if (jobList == null) {
        log(end(tagRestoreUserTask), "")
        return
    }

//    恢复作业信息
//    1. 作业没有则添加，有则忽略，
    jobList.forEach { job ->
        if (!inDownloadList(job)) {
            log(tagRestoreUserTask, "addJob ${job.print()}")
            // A fresh DownloadJob is built from the stored id, downloadable and status, and
            // flagged restore = true.
            addJob(DownloadJob(job.jobId, job.downloadable, job.jobStatus), restore = true)
        } else {
            log(tagRestoreUserTask, "addJob fail, job already exist. " + job.print())
        }
    }
    log(end(tagRestoreUserTask), "")
}
