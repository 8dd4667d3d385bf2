/*
 * Shows a bottom-sheet dialog that lists recorded-video download tasks and lets the user pause,
 * resume, retry or cancel each one. onViewCreated wires the adapter with a click listener that
 * picks a RecordDownloadManager action from the task's DownloadStatus, starts two flow observers,
 * and then loads the full task list once. The throttled job-event flow removes rows whose status
 * is Idle, Canceled or Done and updates the status of the others. The download-event flow,
 * collected only while STARTED, marks thumbnails as generated. onStart sizes the dialog window to
 * full screen width, with a height taken from the arguments or 80% of the screen.
 */
package com.galtedex.player.ui.playback.download.task

import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.util.showByFlag
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.CaptureType
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.player.R
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.ui.VideoRecordShareViewModel
import com.galtedex.player.ui.playback.download.CameraVideoRecord
import com.galtedex.player.ui.playback.download.DownloadStatus
import com.galtedex.player.ui.playback.download.LCSDKDownloadEvent
import com.galtedex.player.ui.playback.download.RecordDownloadManager
import com.galtedex.play2.ui.playback.download.component.WrapContentLinearLayoutManager
import com.galtedex.player.ui.playback.download.recordUniqueId
import com.galtedex.player.utils.NetworkUtils
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class PlaybackDownloadTaskFragment : DialogFragment() {
    private val mVideoViewShareModel : VideoHandlerShareViewModel by activityViewModels()
    private val videoRecordShareViewModel : VideoRecordShareViewModel by activityViewModels()

    private var playInfoBean = PlayInfoBean()

    /**
     * These views are assigned in onViewCreated, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backIcon : View
    lateinit var emptyListHint : View
    lateinit var navToLocalFile : View

    lateinit var downloadTaskRV : RecyclerView
    /**
     * queryTaskList, the observers and controlEmptyViewVisibility all read this, so none of them
     * may run before onViewCreated assigns it.
     */
    lateinit var adapter : PlaybackDownloadTaskAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because DialogFragment applies it when the dialog is built, which
        // happens after onCreate.
        setStyle(STYLE_NORMAL,R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment adds the returned view to the dialog
        // itself.
        return LayoutInflater.from(context).inflate(R.layout.dialog_download_task_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backIcon = view.findViewById(R.id.iv_back)
        emptyListHint = view.findViewById(R.id.group_empty_task_list_hint)
        navToLocalFile = view.findViewById(R.id.cl_tips)

        // Opens the album provider with the movie capture type.
        navToLocalFile.setOnClickListener {
            SMBProviderManager.rnProvider.launchAlbum(requireActivity(), CaptureType.movie)
        }

        // Runs inside lifecycleScope, so the navigation call is cancelled if the fragment is
        // destroyed first.
        view.findViewById<View>(R.id.iv_back).setOnClickListener {
            lifecycleScope.launch {
                videoRecordShareViewModel.navToDownloadTaskList(false)
            }
        }

        downloadTaskRV = view.findViewById(R.id.rv_download_task_list)
        val tipContainer = view.findViewById<View>(R.id.cl_tips)

        // Item animations are off, so the frequent status updates rebind rows in place without
        // change animations.
        downloadTaskRV.itemAnimator = null
        downloadTaskRV.layoutManager = WrapContentLinearLayoutManager(context)
        val localAdapter = PlaybackDownloadTaskAdapter().apply {
            taskListener = object : PlaybackDownloadTaskAdapter.PlaybackDownloadTaskItemClickListener {
                override fun onItemNextAction(index: Int, task: PlaybackDownloadTask) {
                    lifecycleScope.launch {
                        // Only a failed, downloading or paused task has a next action; the other
                        // statuses fall into an empty branch and the tap is ignored.
                        when (task.downloadStatus) {
                            DownloadStatus.Idle,
                            DownloadStatus.WaitDownload,
                            DownloadStatus.TransformDownloaded,
                            DownloadStatus.Canceled,
                            DownloadStatus.Done-> {

                            }

                            is DownloadStatus.DownloadFail -> {
                                // A retry is attempted only while a network is available;
                                // otherwise the task stays failed and a download-fail tip is
                                // shown.
                                if (NetworkUtils.isConnectedAvailableNetwork(Utils.getApp())) {
                                    RecordDownloadManager.restartDownload(task.videoRecordBean.recordUniqueId)
                                } else {
                                    ToastUtils.showShortText(
                                        Utils.getApp(),
                                        Utils.getApp().getString(R.string.tip_download_fail)
                                    )
                                }
                            }

                            is DownloadStatus.Downloading -> {
                                // pause returns a Boolean, and the toast reports which outcome
                                // happened.
                                RecordDownloadManager.pause(task.videoRecordBean.recordUniqueId).let { success ->
                                    ToastUtils.showShortText(
                                        Utils.getApp(),
                                        if (success) {
                                            R.string.download_task_pause_success
                                        } else {
                                            R.string.download_task_pause_fail
                                        }
                                    )
                                }
                            }

                            is DownloadStatus.Paused -> {
                                // Resuming uses the same network check as retrying, so a paused
                                // task stays paused while offline.
                                if (NetworkUtils.isConnectedAvailableNetwork(Utils.getApp())) {
                                    RecordDownloadManager.resume(
                                        task.videoRecordBean.recordUniqueId
                                    )
                                        .let { success ->
                                            ToastUtils.showShortText(
                                                Utils.getApp(),
                                                if (success) {
                                                    R.string.download_task_resume_success
                                                } else {
                                                    R.string.download_task_resume_fail
                                                }
                                            )
                                        }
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

                // The row is not removed here; the list drops it only when the job-event observer
                // receives Idle, Canceled or Done for this id.
                override fun onItemDelete(index: Int, task: PlaybackDownloadTask) {
                    lifecycleScope.launch {
                        RecordDownloadManager.cancel(task.videoRecordBean.recordUniqueId)
                            .let { success ->
                                ToastUtils.showShortText(
                                    Utils.getApp(),
                                    if (success) {
                                        R.string.download_task_cancel_success
                                    } else {
                                        R.string.download_task_cancel_fail
                                    }
                                )
                            }
                    }
                }
            }
        }
        adapter = localAdapter

        downloadTaskRV.adapter = localAdapter

        // The observers are registered before the first query is launched.
        initObservers()
        lifecycleScope.launch {
            queryTaskList()
        }
    }

    /**
     * Turns every task the manager holds into a PlaybackDownloadTask that carries the record,
     * thumbnail path, display name and current status.
     */
    suspend fun queryTaskList() {
        val dataList = RecordDownloadManager.getAllDownloadTasks()
            .map {
                // Every downloadable must be a CameraVideoRecord, because any other type makes
                // this cast throw ClassCastException.
                val recordDownloadable = it.recordDownloadable as CameraVideoRecord
                PlaybackDownloadTask(
                    recordDownloadable.videoRecordBean,
                    recordDownloadable.tmpRecordThumbnailPath,
                    recordDownloadable.recordTaskDisplayName,
                    it.recordJobStatus
                )
            }

        // The submitted list replaces the adapter's contents, after which the empty hint is
        // recomputed from the new count.
        adapter.submitList(dataList)

        controlEmptyViewVisibility()
    }

    private fun initObservers() {
        lifecycleScope.launch {
            // This collection lasts as long as lifecycleScope, so status changes are applied even
            // while the dialog is stopped.
            RecordDownloadManager.getDownloadJobEventThrottleFlow().collect {
                // The unique id is the key the adapter uses to find the matching row.
                val uniqueId = it.recordDownloadable.createRecordUniqueId()

                // Idle, Canceled and Done remove the row; any other status, such as Paused or
                // Downloading, updates it in place.
                if (it.recordJobStatus is DownloadStatus.Idle
                    || it.recordJobStatus is DownloadStatus.Canceled
                    || it.recordJobStatus is DownloadStatus.Done
                ) {
                    adapter.removeTask(uniqueId)
                    controlEmptyViewVisibility()
                } else {
                    adapter.notifyTaskStatusChanged(uniqueId, it.recordJobStatus)
                }
            }
        }

        lifecycleScope.launch {
            // Collection restarts each time the fragment reaches STARTED and is cancelled when it
            // stops, so thumbnail events emitted while stopped are not seen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                RecordDownloadManager.getDownloadEventFlow()
                    .filter {
                        it is LCSDKDownloadEvent.LCSDKThumbnailGenerate
                    }
                    .collect {
                        val uniqueId = it.downloadable.createRecordUniqueId()
                        // Only the thumbnail flag changes; the row's status is left as it was.
                        adapter.notifyTaskStatusChanged(uniqueId, thumbnailGenerate = true)
                        controlEmptyViewVisibility()
                    }
            }
        }
    }

    fun controlEmptyViewVisibility() {
        // Passes true when the adapter holds zero rows, so the hint follows an empty list.
        emptyListHint.showByFlag(adapter.itemCount == 0)
    }

    override fun onStart() {
        super.onStart()
        // The method returns early with no sizing when there is no dialog or window.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val screenSize = getScreenSize()

        val params = window.attributes
        params.width = screenSize.x
        // Default height is 80% of the screen; for example, a height of 2000 px gives 1600 px.
        params.height = (screenSize.y * 0.8).toInt()
        // A height of 0 in the arguments means full screen height
        arguments?.getInt("PlaybackDownloadTaskFragmentHeight")?.apply {
            if (this == 0) {
                params.height = screenSize.y
            } else {
                params.height = this
            }
        }

        // Gravity.BOTTOM anchors the window to the bottom edge so it opens like a bottom sheet.
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    private fun getScreenSize(): Point {
        val point = Point()
        // Fills the point with the display size available to the app, in pixels.
        requireActivity().windowManager.defaultDisplay.getSize(point)
        return point
    }
}

/**
 * This is the key for an Int height in pixels, and it must match the literal read in onStart.
 */
const val PlaybackDownloadTaskFragmentHeight = "PlaybackDownloadTaskFragmentHeight"
