/*
 * Shows one day's playback recordings for one storage type in a three-column grid, lets the user
 * download or cancel each one, and keeps the list, empty, no-cloud and no-SD-card views in step
 * with query progress. Subclasses supply the list view model, the storage type, the first query
 * status and the two query flows. initView sets up the grid and pull-to-refresh and may fill the
 * list from the first status. initObserver hands the playing-record flow, download job events, a
 * STARTED-bound refresh job and the day's query results to helper collectors. Query results are
 * kept only when their day matches the date held by the parent fragment's view model. They are
 * then grouped by hour before reaching the adapter.
 */
package com.galtedex.play2.ui.playback.download

import android.Manifest
import android.os.Build
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base2.util.setMarginAll
import com.chad.library.adapter.base2.util.showByFlag
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.databinding.FragmentPlaybackRecordsDownloadBinding
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.chad.library.adapter.base2.util.compareIgnoreHmsm
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.play2.ui.VideoFunctionViewModel
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.playback.cloud.PlayBackCloudViewModel
import com.galtedex.play2.ui.playback.download.beans.VideoRecordWithDownloadStatus
import com.galtedex.play2.ui.playback.sdcard.PlayBackSDCardViewModel
import com.galtedex.player.utils.NetworkUtils
import com.galtedex.play2.util.playback.SdCardStorageState
import com.galtedex.play2.util.playback.transform2SameHour
import com.galtedex.play2.util.playback.transformSameHour2Records
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.DayVideoRecordQueryStatus
import unnamed.DownloadRecordAdapter
import unnamed.QueryStatus
import unnamed.RecordDownloadViewModel
import unnamed.RecordStorage
import unnamed.UniqueObj

/**
 * T is the per-storage list view model reached through vm; download state checks and cancellation
 * go through it.
 */
abstract class RecordListFragment<T : PlaybackDownloadRecordListVM> : BaseFragment<FragmentPlaybackRecordsDownloadBinding>(FragmentPlaybackRecordsDownloadBinding::inflate),
    DownloadRecordAdapter.PlaybackDownloadItemListener {

    /**
     * Assigned in initView, so onRefresh, controlEmptyViewVisibility and dealPlayingRecordInfo
     * throw if they run before the view is set up.
     */
    lateinit var adapter: DownloadRecordAdapter

    /**
     * Activity-scoped view models, so every fragment of the same activity shares these instances
     * and their state.
     */
    internal val mPlaybackViewSDCardModel: PlayBackSDCardViewModel by activityViewModels()
    internal val mPlaybackViewCloudModel: PlayBackCloudViewModel by activityViewModels()
    internal val mVideoFunctionViewModel: VideoFunctionViewModel by activityViewModels()
    internal val mVideoPlayViewModel: VideoPlayViewModel by activityViewModels()
    internal val mRecordDownloadViewModel: RecordDownloadViewModel by activityViewModels()

    /**
     * Scoped to the parent fragment, so sibling list fragments share the device, the picked date
     * and the first-enter storage type. It throws if this fragment has no parent fragment.
     */
    internal val playbackDownloadMainVM: PlaybackDownloadMainVM by viewModels({ requireParentFragment() })
    abstract val vm: T

    /**
     * Cleared by the first playing-record match, so the list auto-scrolls to the playing recording
     * only once.
     */
    var isFirstEnter = true


    abstract val queryJobFlow: SharedFlow<DayVideoRecordQueryStatus>
    abstract val recordListBeanFlow: SharedFlow<UniqueObj<DayVideoRecordQueryStatus>>
    abstract val storageType: RecordStorage

    override fun initData() {
        // Links the cloud model to the shared play model each time initData runs.
        mPlaybackViewCloudModel.init(mVideoPlayViewModel)
    }

    override fun initView() {
        fgViewBinding?.videoPlaybackActivateTxt?.setOnClickListener {
            lifecycleScope.launch {
                RecordListFragmentActivateCloudStorage(this@RecordListFragment)()
            }
        }
        // Only CloudRecordStorage gets the cloud empty message; every other storage type gets the
        // SD card one.
        fgViewBinding?.videoPlaybackRecordEmptyTxt?.text = getString(if (storageType == RecordStorage.CloudRecordStorage) R.string.video_playback_cloud_empty else R.string.video_playback_sdcard_empty)
        adapter = DownloadRecordAdapter(requireContext())

        val gridLayoutManager = GridLayoutManager(context, 3) // 3列
        fgViewBinding?.rvRecordList?.layoutManager = gridLayoutManager
        fgViewBinding?.rvRecordList?.adapter = adapter
        fgViewBinding?.rvRecordList?.setMarginAll(12)
        // Set after the adapter is built so item taps reach onRecordDownloadClick and
        // onRecordDownloadCancel.
        adapter.itemListener = this

        // 设置SpanSizeLookup控制每个item占用的列数
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The adapter decides how many of the three columns each position takes; returning
                // 3 fills a whole row.
                return adapter.getSpanSize(position)
            }
        }

        // Runs after the adapter and layout manager are attached, because it may submit a list
        // straight away.
        handleFirstEnter()

        fgViewBinding?.lryRecordRefresh?.setRefreshLayoutListener(object : LoadRefreshLayout.LoadRefreshLayoutListener {
            override fun onRefresh() {
                lifecycleScope.launch {
                    // A pull gesture hands the reload to the helper object in this fragment's
                    // lifecycle scope.
                    RecordListFragmentPullRefresh(this@RecordListFragment)()
                }
            }

            override fun onLoadMore() {

            }
        })
    }

    /**
     * Merges the given records into same-hour records and back again, then wraps each result with
     * the device and its current download status, looked up by the record's unique id. Callers
     * pass the day's list reversed; the receiver list is not read.
     */
    internal suspend fun List<VideoRecordBean>.groupByHours(
        recordList: MutableList<VideoRecordBean>,
        devicePlayEntity: DevicePlayEntity
    ): List<VideoRecordWithDownloadStatus> {

        return transformSameHour2Records(transform2SameHour(recordList)).map {
            VideoRecordWithDownloadStatus(
                record = it,
                devicePlayEntity = devicePlayEntity,
                downloadStatus = RecordDownloadManager.getIRecordDownloadStatus(it.getRecordUniqueId())
            )
        }
    }


    private fun showNoneCloudService(show: Boolean) {
        fgViewBinding?.videoPlaybackNoCloudTxt?.showByFlag(show)
        fgViewBinding?.videoPlaybackNoCloudImg?.showByFlag(show)
        fgViewBinding?.videoPlaybackActivateTxt?.showByFlag(show)
    }

    private fun showListView(show: Boolean) {
        fgViewBinding?.lryRecordRefresh?.showByFlag(show)
    }

    private fun showEmptyHintView(show: Boolean) {
        fgViewBinding?.videoPlaybackRecordEmptyImg.showByFlag(show)
        fgViewBinding?.videoPlaybackRecordEmptyTxt.showByFlag(show)
    }

    /**
     * These four collectors run in lifecycleScope and stop when the fragment is destroyed.
     */
    override fun initObserver() {
        lifecycleScope.launch {
            mVideoPlayViewModel.uiPlayingRecordFlow.collect(RecordListFragmentBeanCollector(this@RecordListFragment))
        }
        lifecycleScope.launch {
            RecordDownloadManager.getDownloadJobEventThrottleFlow().collect(RecordListFragmentJobCollector(this@RecordListFragment))
        }

        //监听界面数据变化,
        lifecycleScope.launch {
            // The refresh job is cancelled each time the fragment drops below STARTED and
            // restarted from scratch on each return to STARTED.
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                RecordListFragmentRefreshJob(this@RecordListFragment).run()
            }
        }
        lifecycleScope.launch {
            // Unwraps each result, drops results for other days, groups the rest by hour, then
            // passes the status-and-list pair to the collector.
            recordListBeanFlow.map {
                it.data
            }.filter {
                filterNewQueryFlow(it)
            }.map {
                getFragmentDataSourceFromUniqueVideoRecordBeanFlow(it)
            }.collect(RecordListFragmentQueryCollector(this@RecordListFragment))
        }

    }

    /**
     * 处理界面刷新
     */
    internal fun onRefresh(refreshIng: Boolean) {
        // Starting a refresh clears the list and hides the hints first, so stale rows never show
        // under the spinner.
        if (refreshIng) {
            showEmptyHintView(false)

            if (storageType == RecordStorage.CloudRecordStorage) {
                showNoneCloudService(false)
                showListView(true)
                adapter.submitList(arrayListOf())
                fgViewBinding?.lryRecordRefresh?.autoRefresh()
            } else {
                showNoneCloudService(false)
                showListView(true)
                adapter.submitList(arrayListOf())
                // With no SD card, showNoSdView shows the notice and ends the refresh, and no
                // reload is started.
                if (!showNoSdView(true)) {
                    fgViewBinding?.lryRecordRefresh?.autoRefresh()
                }
            }
        } else {
            // Any false value just ends the spinner; the list is left as it is.
            fgViewBinding?.lryRecordRefresh?.finishRefresh()
        }
    }

    /**
     * A missing network only shows a toast. A recording that is not yet downloaded and lasts over
     * 600 seconds opens a prompt first. Anything else downloads at once. For example, 09:00:00 to
     * 09:12:30 gives 750 seconds and prompts, while exactly 10 minutes gives 600 and downloads
     * directly.
     */
    override fun onRecordDownloadClick(currentItem: VideoRecordWithDownloadStatus) {
        if (NetworkUtils.isConnectedAvailableNetwork(requireContext())) {
            if (vm.isUnDownloadStatus(currentItem)) {
                // Each time is cut to whole seconds before subtracting, so sub-second parts are
                // dropped.
                val durationSecond = (currentItem.record.endTime.time / 1000).toInt() - (currentItem.record.startTime.time / 1000).toInt()
                if (durationSecond > 600) {
                    val mPopup = DialogPopup(
                        requireContext(),
                        "",
                        requireContext().getString(R.string.tip_video_record_cute),
                        requireContext().getString(R.string.tip_cancel),
                        requireContext().getString(R.string.tip_cute_sure),
                        okColorRes = R.color.color_eb4d44,
                        cancelListener = OnCancelListener {
                            // The cancel button still downloads the full recording; only the
                            // confirm button takes the cut-download path.
                            downloadRecord(
                                playbackDownloadMainVM.devicePlayEntity,
                                currentItem,
                            )
                        },
                        confirmListener = OnConfirmListener {
                            lifecycleScope.launch {
                                RecordListFragmentCuteDownload(this@RecordListFragment, currentItem)()
                            }
                        }
                    )
                    mPopup.setTitleVisible(false)

                    // The popup is destroyed when dismissed and also closes on an outside tap.
                    XPopup.Builder(requireContext())
                        .hasNavigationBar(true)
                        .isViewMode(false)
                        .isDestroyOnDismiss(true) // 设置自动销毁
                        .hasBlurBg(false)
                        .dismissOnTouchOutside(true)
                        .autoDismiss(true)
                        .asCustom(
                            mPopup
                        )
                        .show()
                } else {
                    //时长那么少,就直接开始
                    downloadRecord(
                        playbackDownloadMainVM.devicePlayEntity,
                        currentItem,
                    )
                }
            } else {
                //已经下载过的,可以重新下载
                downloadRecord(
                    playbackDownloadMainVM.devicePlayEntity,
                    currentItem,
                )
            }
        } else {
            toast(getString(R.string.tip_download_fail))
        }
    }

    override fun onRecordDownloadCancel(currentItem: VideoRecordWithDownloadStatus) {
        lifecycleScope.launch {
            // Runs in lifecycleScope, so a cancel still pending when the fragment is destroyed is
            // dropped.
            vm.onRecordDownloadCancel(currentItem)
        }
    }

    fun downloadRecord(
        devicePlayEntity: DevicePlayEntity,
        item: VideoRecordWithDownloadStatus,
    ) {
        // API 33 and later use the split media read permissions; older levels ask for external
        // storage read and write.
        val permissionList = if (Build.VERSION.SDK_INT >= 33) {
            arrayListOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayListOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // Permissions the user has denied for good lead to a dialog pointing to system settings.
        // The download helper runs only when every listed permission is granted; otherwise a toast
        // explains that storage access is needed.
        PermissionX.init(this)
            .permissions(permissionList)
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, getString(R.string.download_permission_tip), getString(R.string.go_setting_tip), getString(R.string.tip_cancel))
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    lifecycleScope.launch {
                        RecordListFragmentDownloadRecordClick(this@RecordListFragment, devicePlayEntity, item).run()
                    }
                } else {
                    toast(getString(R.string.smb_tip_storage_open))
                }
            }
    }

    /**
     * Returns true when the SD card model reports NoSdCard and shows or hides the notice to match.
     * The refresh spinner is ended only when isRefresh is true, so the default false and null both
     * leave it alone.
     */
    fun showNoSdView(isRefresh: Boolean? = false): Boolean {
        val isNoSdCardState = mPlaybackViewSDCardModel.sdCard == SdCardStorageState.NoSdCard
        fgViewBinding?.tvStateNoSdcard.showByFlag(isNoSdCardState)
        if (isRefresh == true) {
            fgViewBinding?.lryRecordRefresh?.finishRefresh()
        }

        return isNoSdCardState
    }

    /**
     * 应该显示为空还是显示数据
     */
    internal fun controlEmptyViewVisibility(isLoading: Boolean = false) {
        // The empty hint shows only for an empty adapter when no load is running, so a partial
        // Doing result never flashes "empty".
        showEmptyHintView(adapter.itemCount == 0 && !isLoading)
    }

    /**
     * The query status handed in on first entry, read once by handleFirstEnter.
     */
    abstract val intentDayRecordStatus: DayVideoRecordQueryStatus


    /**
     * Only the fragment whose storage type matches the first-enter type uses the first status;
     * others wait for their own refresh. Start shows the spinner only. Done fills the list and may
     * show the empty hint. Doing shows the spinner and the partial list with the hint held back.
     * Any other status does nothing here.
     */
    private fun handleFirstEnter() {
        if (this.storageType != playbackDownloadMainVM.storageTypeOnFirstEnter) {
            return
        }
        val dayVideoRecordQueryStatus = intentDayRecordStatus
        showEmptyHintView(false)
        if (dayVideoRecordQueryStatus.status == QueryStatus.Start) {
            fgViewBinding?.lryRecordRefresh?.isRefreshing = true
        } else if (dayVideoRecordQueryStatus.status == QueryStatus.Done) {
            lifecycleScope.launch {
                adapter.submitList(
                    dayVideoRecordQueryStatus.dayVideoRecordBean.recordList.groupByHours(
                        dayVideoRecordQueryStatus.dayVideoRecordBean.recordList.reversed().toMutableList(),
                        playbackDownloadMainVM.devicePlayEntity
                    )
                )

                controlEmptyViewVisibility()
            }
        } else if (dayVideoRecordQueryStatus.status is QueryStatus.Doing) {
            fgViewBinding?.lryRecordRefresh?.isRefreshing = true
            lifecycleScope.launch {
                adapter.submitList(
                    dayVideoRecordQueryStatus.dayVideoRecordBean.recordList.groupByHours(
                        dayVideoRecordQueryStatus.dayVideoRecordBean.recordList.reversed().toMutableList(),
                        playbackDownloadMainVM.devicePlayEntity
                    )
                )

                controlEmptyViewVisibility(true)
            }
        }
    }

    fun setPlayingStatus(
        playingRecord: VideoRecordBean?,
        recordList: List<VideoRecordWithDownloadStatus>
    ) {
        // A null playing record leaves the list unchanged.
        val currentPlayingRecord = playingRecord ?: return
        // Only the first match is flagged, and no flag is cleared, so a record flagged earlier
        // stays flagged.
        recordList.find { item ->
            item.record.getRecordUniqueId() == currentPlayingRecord.getRecordUniqueId()
        }?.let { bean ->
            bean.record.isPlaying = true
        }
    }

    /**
     * Sets isPlaying on every item, true only for a match, then redraws the whole list because the
     * flags change in place. An empty list is skipped and isFirstEnter stays set, so the one-time
     * scroll waits for a list that holds the playing record.
     */
    internal fun dealPlayingRecordInfo(newPlayingRecord: VideoRecordBean) {
        //当正在播放录像和列表的录像相同的时候,选中效果
        if (adapter.items.size > 0) {
            adapter.items.forEachIndexed { index, item ->
                if (item.record.getRecordUniqueId() == newPlayingRecord.getRecordUniqueId()) {
                    item.record.isPlaying = true

                    if (isFirstEnter) {
                        isFirstEnter = false
                        adapter.scrollToPositionWithOffset(index)
                    }
                } else {
                    item.record.isPlaying = false
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    val TAG = "RecordListFragment"

    // Only results for the day now picked reach the list, so a late result of an earlier day is dropped
    private fun filterNewQueryFlow(status: DayVideoRecordQueryStatus): Boolean =
        status.dayVideoRecordBean.calendar.compareIgnoreHmsm(playbackDownloadMainVM.playbackDate.value) == 0

    // The query status with the day's records grouped by hour, newest first
    private suspend fun getFragmentDataSourceFromUniqueVideoRecordBeanFlow(
        status: DayVideoRecordQueryStatus
    ): Pair<QueryStatus, List<VideoRecordWithDownloadStatus>> {
        val recordList = status.dayVideoRecordBean.recordList
        // Grouping runs for every status, so Start and Doing results also carry whatever records
        // they already hold.
        return status.status to recordList.groupByHours(
            recordList.reversed().toMutableList(),
            playbackDownloadMainVM.devicePlayEntity
        )
    }

}
