/*
 * Rebuilds the download manager's in-memory jobs from the repository for the current login user
 * name. It registers the SDK listener and replaces the shared jobRepository. It then makes two
 * passes over the stored list: the first raises maxJobNo to the highest stored jobId, and the
 * second adds each job not already in the download list as a fresh DownloadJob.
 */
package com.galtedex.player.ui.playback.download

import com.ralrevel.constant.LoginConfigs

/**
 * Restore persisted download tasks from local storage.
 *
 * Mirrors [RecordDownloadManager.restoreUserTasks].
 */
internal class RestoreUserTasksAction {
  suspend operator fun invoke() {
    RecordDownloadManager.log(
      RecordDownloadManager.begin(RecordDownloadManager.tagRestoreUserTask),
      ""
    )
    RecordDownloadManager.initLCSDKListener()
    RecordDownloadManager.jobRepository = RecordDownloadJobRepository(LoginConfigs.user_name)

    RecordDownloadManager.jobRepository?.getJobList()?.let { list ->
      list.forEach {
        // Only raises the value and never lowers it: for example, stored ids 3, 7 and 5 with
        // maxJobNo at 4 leave it at 7.
        if (it.jobId > RecordDownloadManager.maxJobNo) {
          RecordDownloadManager.maxJobNo = it.jobId
          RecordDownloadManager.log(
            RecordDownloadManager.tagRestoreUserTask,
            "updateNextJobNo:" + RecordDownloadManager.maxJobNo
          )
        }
      }

      list.forEach jobRestore@{ job ->
        if (RecordDownloadManager.inDownloadList(job)) {
          RecordDownloadManager.log(
            RecordDownloadManager.tagRestoreUserTask,
            "addJob fail, job already exist. ${RecordDownloadManager.print(job)}"
          )
          // Skips only this job; the loop goes on with the next stored entry.
          return@jobRestore
        } else {
          RecordDownloadManager.log(
            RecordDownloadManager.tagRestoreUserTask,
            "addJob ${RecordDownloadManager.print(job)}"
          )
          val newJob = DownloadJob(job.jobId, job.downloadable, job.jobStatus)
          RecordDownloadManager.addJob(newJob, true)
        }
      }
    }
    RecordDownloadManager.log(RecordDownloadManager.end(RecordDownloadManager.tagRestoreUserTask), "")
  }
}
