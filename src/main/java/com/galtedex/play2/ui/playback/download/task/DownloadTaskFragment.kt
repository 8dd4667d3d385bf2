/*
 * Lists the app's record download tasks in a RecyclerView and lets the user pause, resume,
 * restart, start or cancel each one through RecordDownloadManager. initView wires the list, its
 * click listener and the album shortcuts, then loads the first snapshot with queryTaskList.
 * initObservers keeps the list current from two flows: a throttled job-status flow that updates or
 * removes rows, and a download-event flow that marks thumbnails as ready. Every change to the row
 * count ends in controlEmptyViewVisibility, which switches between the empty-state views and the
 * tips bar.
 */
package com.galtedex.play2.ui.playback.download.task

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.fendarel.SMBProviderManager
import com.ralrevel.constant.CaptureType
import com.ralrevel.play.R
import com.ralrevel.play.databinding.FragmentDownloadListBinding
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.play2.ui.playback.download.CameraVideoRecord
import com.galtedex.play2.ui.playback.download.LCSDKDownloadEvent
import com.galtedex.play2.ui.playback.download.RecordDownloadManager
import com.galtedex.play2.ui.playback.download.beans.DownloadStatus
import com.galtedex.play2.ui.playback.download.component.WrapContentLinearLayoutManager
import com.galtedex.player.utils.NetworkUtils
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import unnamed.RecordDownloadViewModel

/**
 * @remark: 下载任务列表
 */
class DownloadTaskFragment : BaseFragment2<FragmentDownloadListBinding>() {

    /**
     * Scoped to the activity, so this fragment shares one RecordDownloadViewModel with the
     * activity and its other fragments, and the instance outlives the fragment.
     */
    private val mRecordDownloadViewModel by activityViewModels<RecordDownloadViewModel>()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDownloadListBinding {
        return FragmentDownloadListBinding.inflate(inflater, container, false)
    }

    /**
     * Assigned only in initView; queryTaskList, both collectors and controlEmptyViewVisibility
     * read it, so reading it before initView has run throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PlaybackDownloadTaskAdapter

    override fun initView() {
        // The tips bar and the record text both open the album filtered to CaptureType.movie, so
        // both entry points behave the same.
        fgViewBinding?.clTips?.setOnClickListener {
            SMBProviderManager.getRNProvider().launchAlbum(requireActivity(), CaptureType.movie)
        }
        fgViewBinding?.downloadTaskRecordTxt?.setOnClickListener {
            SMBProviderManager.getRNProvider().launchAlbum(requireActivity(), CaptureType.movie)
        }
        fgViewBinding?.ivBack?.setOnClickListener {
            // Runs in the fragment's lifecycleScope, so the navigation call is cancelled if the
            // fragment is destroyed before it finishes.
            lifecycleScope.launch {
                mRecordDownloadViewModel.navToDownloadTaskList(false)
            }
        }
        fgViewBinding?.rvDownloadTaskList?.apply {
            // With no item animator, the frequent status updates sent to the adapter redraw rows
            // in place without change animations.
            itemAnimator = null
            layoutManager = WrapContentLinearLayoutManager(this@DownloadTaskFragment.context)
            // Inside apply, an unqualified adapter means the RecyclerView's own property, so this
            // sets the list's adapter.
            adapter = PlaybackDownloadTaskAdapter().also { _adapter ->
                _adapter.taskListener =
                    object : PlaybackDownloadTaskAdapter.PlaybackDownloadTaskItemClickListener {
                        override fun onItemNextAction(
                            index: Int, task: PlaybackDownloadTask
                        ) {
                            // Picks the next action from the row's current status. For example,
                            // tapping a Downloading row pauses it, and tapping a Paused row
                            // resumes it only when a network is available.
                            lifecycleScope.launch {
                                when (task.downloadStatus) {
                                    // These statuses have no next action, so the tap is ignored.
                                    DownloadStatus.Idle, DownloadStatus.Done, DownloadStatus.Canceled -> {
                                        //没有下一步操作，按流程是不应该到这里的。
                                    }

                                    is DownloadStatus.DownloadFail -> {
                                        //开启
                                        if (NetworkUtils.isConnectedAvailableNetwork(Utils.getApp())) {
                                            // When a network is present a failed task is restarted
                                            // by its unique id; no toast is shown here, and the
                                            // row changes once the manager emits a new status.
                                            RecordDownloadManager.restartDownload(task.downloadRecordBean.getRecordUniqueId())
                                        } else {
                                            // With no network the task is left as it is and only
                                            // the download-fail tip is shown.
                                            ToastUtils.showShortText(
                                                Utils.getApp(),
                                                Utils.getApp().getString(R.string.tip_download_fail)
                                            )
                                        }
                                    }

                                    DownloadStatus.TransformDownloaded -> {
                                        //do nothing
                                    }
                                    //当前是下载中-》暂停
                                    is DownloadStatus.Downloading -> {
                                        // The Boolean result of pause selects the success or fail
                                        // toast; the row itself is updated later through the
                                        // job-status flow.
                                        val pause =
                                            RecordDownloadManager.pause(task.downloadRecordBean.getRecordUniqueId())
                                        ToastUtils.showShortText(
                                            Utils.getApp(),
                                            if (pause) {
                                                R.string.download_task_pause_success
                                            } else {
                                                R.string.download_task_pause_fail
                                            }
                                        )
                                    }
                                    //暂停->下载中
                                    is DownloadStatus.Paused -> {
                                        // The network is checked before resuming, so a paused task
                                        // is never resumed while offline.
                                        if (NetworkUtils.isConnectedAvailableNetwork(Utils.getApp())) {
                                            val resume =
                                                RecordDownloadManager.resume(task.downloadRecordBean.getRecordUniqueId())
                                            ToastUtils.showShortText(
                                                Utils.getApp(),
                                                if (resume) {
                                                    R.string.download_task_resume_success
                                                } else {
                                                    R.string.download_task_resume_fail
                                                }
                                            )
                                        } else {
                                            ToastUtils.showShortText(
                                                Utils.getApp(),
                                                Utils.getApp().getString(R.string.tip_download_fail)
                                            )
                                        }
                                    }
                                    //队列中等待->开启
                                    is DownloadStatus.WaitDownload -> {
                                        //开启取决于网络
                                        if (NetworkUtils.isConnectedAvailableNetwork(Utils.getApp())) {
                                            // A queued task is started at once rather than waiting
                                            // for its turn, but only when a network is available.
                                            RecordDownloadManager.startWaitJob(task.downloadRecordBean.getRecordUniqueId())
                                        } else {
                                            ToastUtils.showShortText(
                                                Utils.getApp(),
                                                Utils.getApp().getString(R.string.tip_download_fail)
                                            )
                                        }
                                    }
                                }
                            }

                        }

                        override fun onItemDelete(
                            index: Int,
                            task: PlaybackDownloadTask
                        ) {
                            lifecycleScope.launch {
                                // The Boolean result of cancel is stored in pause and selects the
                                // cancel success or fail toast; the row is removed when the flow
                                // later reports Canceled.
                                val pause =
                                    RecordDownloadManager.cancel(task.downloadRecordBean.getRecordUniqueId())
                                ToastUtils.showShortText(
                                    Utils.getApp(),
                                    if (pause) {
                                        R.string.download_task_cancel_success
                                    } else {
                                        R.string.download_task_cancel_fail
                                    }
                                )
                            }
                        }
                    }
                // Qualified with the fragment so the lateinit field is set, since an unqualified
                // name here would mean the RecyclerView's adapter.
                this@DownloadTaskFragment.adapter = _adapter
            }
        }
        // Called after the adapter is assigned, because queryTaskList submits to it.
        queryTaskList()
    }

    /**
     * Left empty; the first data load starts from initView through queryTaskList.
     */
    override fun initData() {}

    override fun initObserver() {
        initObservers()
    }

    fun queryTaskList() {
        // Loads one snapshot of all download tasks and maps each one into a PlaybackDownloadTask
        // row.
        lifecycleScope.launch {
            val allDownloadTasks = RecordDownloadManager.getAllDownloadTasks()
            adapter.submitList(allDownloadTasks.map {
                // The cast assumes every downloadable is a CameraVideoRecord; any other type
                // throws ClassCastException and ends this coroutine before the list is submitted.
                val cameraVideoRecord = it.recordDownloadable as CameraVideoRecord
                PlaybackDownloadTask(
                    cameraVideoRecord.downloadRecordBean,
                    cameraVideoRecord.getTmpRecordThumbnailPath(),
                    cameraVideoRecord.getRecordTaskDisplayName(),
                    it.recordJobStatus
                )
            })
            // Run after submitList, so the empty views reflect the adapter's item count at that
            // point.
            controlEmptyViewVisibility()
        }
    }

    private fun initObservers() {
        lifecycleScope.launch {
            // This collector is not wrapped in repeatOnLifecycle, so it keeps running for the
            // whole life of lifecycleScope, even while the fragment is stopped.
            RecordDownloadManager.getDownloadJobEventThrottleFlow().collect { job ->
                val itemId = job.recordDownloadable.createRecordUniqueId()
                DHTraceLogger.debug(
                    "277141",
                    "getDownloadJobEventThrottleFlow === job:$job==JobStatus=${job.recordJobStatus}"
                )
                // Idle, Canceled and Done are end states, so those rows are removed and the empty
                // views rechecked. For example, a job reaching Done drops out of the list, and if
                // it was the last row the empty text appears. Any other status updates the row in
                // place.
                when (job.recordJobStatus) {
                    DownloadStatus.Idle, DownloadStatus.Canceled, DownloadStatus.Done -> {
                        adapter.removeTask(itemId)
                        controlEmptyViewVisibility()
                    }

                    else -> {
                        adapter.notifyTaskStatusChanged(itemId, job.recordJobStatus)
                    }
                }
            }
        }

        //收集thumbnail生成的广播消息
        lifecycleScope.launch {
            // Collection starts each time the lifecycle reaches STARTED and is cancelled when it
            // drops below STARTED, so thumbnail events arriving while the fragment is stopped are
            // not handled here.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                RecordDownloadManager.getDownloadEventFlow()
                    .filter { it is LCSDKDownloadEvent.LCSDKThumbnailGenerate }
                    .collect { event ->
                        val itemId = event.downloadable.createRecordUniqueId()
                        // Only the thumbnail flag of the matching row is refreshed; its status is
                        // left unchanged.
                        adapter.notifyTaskStatusChanged(itemId, thumbnailGenerate = true)
                        controlEmptyViewVisibility()
                    }
            }
        }
    }

    fun controlEmptyViewVisibility() {
        // The empty text and the record link show only when the adapter has no items, while clTips
        // takes the opposite flag, so exactly one of the two states is visible.
        fgViewBinding?.downloadTaskEmptyText.showByFlag(adapter.itemCount == 0)
        fgViewBinding?.downloadTaskRecordTxt.showByFlag(adapter.itemCount == 0)
        fgViewBinding?.clTips.showByFlag(adapter.itemCount != 0)
    }

}
