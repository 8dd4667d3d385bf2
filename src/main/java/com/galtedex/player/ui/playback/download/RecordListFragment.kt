/*
 * Shared base for the local and cloud record lists on the playback download screen: it sets up a
 * pull-to-refresh RecyclerView of hour groups and sends download and cancel taps to the subclass's
 * vm. Record data flows from recordListBeanFlow through a chain of flow wrappers into
 * RecordListSubmitCollector, which fills the adapter. Each queryJobFlow emission ends the refresh
 * spinner and decides whether the empty hint shows. On first display, only the instance whose
 * storageType matches the parent's storageTypeOnFirstEnter seeds the list from
 * intentDayRecordStatus.
 */
package com.galtedex.player.ui.playback.download

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.clearHmsm
import com.chad.library.adapter.base2.util.showByFlag
import com.chad.library.adapter.base2.util.toCalendar
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentPlaybackRecordListDownloadBinding
import com.galtedex.player.ui.DayVideoRecordQueryStatus
import com.galtedex.player.ui.QueryStatus
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.ui.VideoRecordShareViewModel
import com.galtedex.player.ui.playback.PlaybackViewModel
import com.galtedex.player.ui.playback.RecordStorage
import com.galtedex.player.ui.playback.UniqueObj
import com.galtedex.player.utils.NetworkUtils
import com.galtedex.play2.ui.playback.download.component.WrapContentLinearLayoutManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow

/**
 * 录像列表抽象类，实现了 本地录像和云录像共有的一些操作
 */
abstract class RecordListFragment<T : PlaybackDownloadRecordListVM> :
    BaseFragment<FragmentPlaybackRecordListDownloadBinding>(
        FragmentPlaybackRecordListDownloadBinding::inflate
    ), PlaybackDownloadSameHourRecordAdapter.PlaybackDownloadItemListener {
    /**
     * Log tag for the query-status and play-info debug traces.
     */
    val TAG = "RecordListFragment"


    /**
     * 播放View对应的ShareViewModel
     */
    val mVideoViewShareModel by activityViewModels<VideoHandlerShareViewModel>()

    /**
     * 录像列表对应的ShareViewModel
     */
    val videoRecordShareViewModel by activityViewModels<VideoRecordShareViewModel>()

    /**
     * 下载Fragment的MainVM，这里是parentFragment的VM
     */
    val playbackDownloadMainVM by viewModels<PlaybackDownloadMainVM>(ownerProducer = { requireParentFragment() })

    private val playbackViewModel by activityViewModels<PlaybackViewModel>()
    /**
     * Query state the screen was opened with. handleFirstEnter reads it once to fill the list
     * before any flow emits.
     */
    abstract val intentDayRecordStatus: DayVideoRecordQueryStatus
    /**
     * For each emission, the refresh spinner stops unless the status is Start, and the empty hint
     * is hidden while the status is Start.
     */
    abstract val queryJobFlow: SharedFlow<DayVideoRecordQueryStatus>
    abstract val vm: T

    /**
     * Source of the hour-grouping pipeline in initObserver, collected only while the fragment is
     * at least STARTED.
     */
    abstract val recordListBeanFlow: SharedFlow<UniqueObj<DayVideoRecordQueryStatus>>
    /**
     * Assigned in initView. onRefresh, controlEmptyViewVisibility and handleFirstEnter all read
     * it, so calling any of them before initView throws the lateinit access exception.
     */
    lateinit var adapter: PlaybackDownloadHourGroupAdapter
    abstract val storageType: RecordStorage

    override fun initView() {
        fgViewBinding?.videoPlaybackActivateTxt?.setOnClickListener {
            //点击[立即开通]文本
            lifecycleScope.launch {
                handleCloudStorageOnInit()
            }
        }
        //空数据提示，云录像和本地录像使用同一种风格
        fgViewBinding?.videoPlaybackRecordEmptyTxt?.text =
            getString(
                if (storageType == RecordStorage.CloudRecordStorage) {
                    R.string.video_playback_cloud_empty
                } else {
                    R.string.video_playback_sdcard_empty
                }
            )
        //配置缓存录像列表
        val viewPool = RecyclerView.RecycledViewPool().apply {
            // Caps pooled holders per view type: up to 5 of type 0 and up to 40 of type 1.
            setMaxRecycledViews(0, 5)
            setMaxRecycledViews(1, 40)
        }

        fgViewBinding?.rvRecordList?.run {
            layoutManager = WrapContentLinearLayoutManager(this@RecordListFragment.context)
            itemAnimator = null
            // The same pool goes to the hour-group adapter and to this RecyclerView, so both reuse
            // holders from one cache.
            this@RecordListFragment.adapter = PlaybackDownloadHourGroupAdapter(viewPool)
            setRecycledViewPool(viewPool)
            this.adapter = this@RecordListFragment.adapter

            // The fragment is the item listener, so download and cancel taps from any row reach
            // onRecordDownloadClick and onRecordDownloadCancel below.
            this@RecordListFragment.adapter.itemListener = this@RecordListFragment
        }
        //首次进入时构造分组数据
        handleFirstEnter()
        // A pull-down runs queryRecordsOnRefresh in a lifecycle-bound coroutine. onLoadMore does
        // nothing.
        fgViewBinding?.lryRecordRefresh?.setRefreshLayoutListener(object :
            LoadRefreshLayout.LoadRefreshLayoutListener {
            override fun onRefresh() {
                lifecycleScope.launch {
                    queryRecordsOnRefresh()
                }
            }

            override fun onLoadMore() {}
        })
    }

    override fun initData() {
    }

    /**
     * Walks recordList in the given order and starts a new group whenever a record's key differs
     * from the previous group's hourCalendar, so only adjacent records with equal keys are merged.
     * For example, keys A, A, B, A give three groups: [A, A], [B], [A]. Each record is paired with
     * playInfoBean and with its download status, looked up by recordUniqueId.
     */
    internal suspend fun groupByHours(
        recordList: List<VideoRecordBean>,
        playInfoBean: PlayInfoBean
    ): List<VideoRecordHourGroup<VideoRecordWithDownloadStatus>> {
        //<分组> <时间，录像列表>
        val groups =
            mutableListOf<VideoRecordHourGroup<VideoRecordWithDownloadStatus>>()
        var currentGroup: VideoRecordHourGroup<VideoRecordWithDownloadStatus>? =
            null
        //按小时进行分组
        for (record in recordList) {
            // The truncated start calendar is the group key. Comparing it to a null currentGroup
            // always differs, so the first record always opens a group.
            val recordTime =
                record.startTime.toCalendar().clearHmsm(false) //获取这个录像的 起始时间
            //录像所在小时与当前分组不同 或者 分组为空，则新建分组
            if (recordTime != currentGroup?.hourCalendar //之前的时间
            ) {
                //新建一个小时分组
                currentGroup =
                    VideoRecordHourGroup(
                        recordTime, //1.这个录像的起始时间
                        data = mutableListOf()
                    )
                // The group is added right away, so later records with the same key are appended
                // to a list that is already in groups.
                groups.add(currentGroup)
            }
            (currentGroup?.data as? MutableList<VideoRecordWithDownloadStatus>)?.add(
                VideoRecordWithDownloadStatus(
                    record = record, //2.这个录像本身
                    playInfoBean = playInfoBean,
                    downloadStatus = RecordDownloadManager.getIRecordDownloadStatus(
                        record.recordUniqueId
                    ), //3.这个录像对应的下载状态
                )
            )
        }
        // An empty recordList gives an empty list.
        return groups
    }

    private fun showNoneCloudService(show: Boolean) {
        // The no-cloud-service text, image and activate link are always shown or hidden together.
        fgViewBinding?.videoPlaybackNoCloudTxt?.showByFlag(show)
        fgViewBinding?.videoPlaybackNoCloudImg?.showByFlag(show)
        fgViewBinding?.videoPlaybackActivateTxt?.showByFlag(show)
    }

    /**
     * 控制中间区域是否显示
     */
    private fun showListView(show: Boolean) {
        fgViewBinding?.lryRecordRefresh?.showByFlag(show)
    }

    /**
     * 控制中间Empty区域是否显示 即 【该日期录像为空】
     */
    private fun showEmptyHintView(show: Boolean) {
        fgViewBinding?.videoPlaybackRecordEmptyImg.showByFlag(show)
        fgViewBinding?.videoPlaybackRecordEmptyTxt.showByFlag(show)
    }

    override fun initObserver() {
        //播放区域设备切换
        lifecycleScope.launch {
            // A device switch in the player clears the list and triggers a refresh. This collector
            // and the next two run without repeatOnLifecycle, so they keep collecting while the
            // fragment is stopped, until lifecycleScope is cancelled.
            mVideoViewShareModel.uiDeviceInfoChange
                .collect { onRefresh(true) }
        }
        //监听录像下载状态
        lifecycleScope.launch {
            // Download status changes from vm are applied to the list by
            // VideoRecordStatusCollector.
            vm.downloadStatus
                .collect(VideoRecordStatusCollector(this@RecordListFragment))
        }
        //监听下载任务事件
        lifecycleScope.launch {
            // Download job events come from the manager's throttled flow, which is shared by both
            // storage types.
            RecordDownloadManager.getDownloadJobEventThrottleFlow()
                .collect(RecordDownloadJobCollector(this@RecordListFragment))
        }
        //录像查询状态 本地录像和云录像都需要监听
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                queryJobFlow.collect { intentDayRecordInfo ->
                    DHTraceLogger.debug(
                        TAG,
                        "recordQueryForegroundObserver fgHashCode= $${hashCode()} ${storageType}查询完成: intentDayRecordInfo = $intentDayRecordInfo"
                    )
                    // Start means the query is still running. Any other status ends the
                    // pull-to-refresh.
                    val isLoading =
                        intentDayRecordInfo.status == QueryStatus.Start
                    if (!isLoading) {
                        //RefreshLayout 结束下拉刷新
                        onRefresh(false)
                    }
                    // While loading, the empty hint stays hidden even if the adapter has no items.
                    controlEmptyViewVisibility(isLoading)
                }
            }
        }
        //刷新指定存储类型的录像列表
        lifecycleScope.launch { collectRefreshRecords() }
        //前台正在播放的 设备 信息 + 录像信息
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The current play info is only logged here. No view state changes.
                mVideoViewShareModel.uiPlayInfoBean.collect {
                    DHTraceLogger.debug(TAG, "foregroundPlayObserver 当前正在播放的bean: $it")
                }
            }
        }
        //录像列表数据: 当天录像按小时分组后刷新列表
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // recordListBeanFlow is wrapped by StatusRecordPairFlow, then
                // PlaybackDayPairFilterFlow, then HourGroupedRecordsFlow. The result is collected
                // by RecordListSubmitCollector, and all of it restarts each time the fragment
                // reaches STARTED.
                HourGroupedRecordsFlow(
                    PlaybackDayPairFilterFlow(StatusRecordPairFlow(recordListBeanFlow), this@RecordListFragment),
                    this@RecordListFragment
                ).collect(RecordListSubmitCollector(this@RecordListFragment))
            }
        }
        DHTraceLogger.debug(
            "TestCallback",
            "PlaybackDownloadRecordListFragment initObserver"
        )
    }

    /**
     * With true, the screen goes back to an empty visible list and the refresh layout's
     * autoRefresh starts. With false, only the spinner stops. Both storage types follow the same
     * steps.
     */
    fun onRefresh(refresh: Boolean) {
        if (refresh) {
            showEmptyHintView(false)
            if (storageType == RecordStorage.CloudRecordStorage) {
                showNoneCloudService(false)
                showListView(true)
                // Old groups are cleared first, so the previous day's or device's records don't
                // stay on screen during the new query.
                adapter.submitList(mutableListOf())
                fgViewBinding?.lryRecordRefresh?.autoRefresh()
            } else {
                showNoneCloudService(false)
                showListView(true)
                adapter.submitList(mutableListOf())
                fgViewBinding?.lryRecordRefresh?.autoRefresh()
            }
        } else //结束刷新
        {
            fgViewBinding?.lryRecordRefresh?.finishRefresh()
        }
    }

    private fun handleFirstEnter() {
        // Only the storage type the parent opened on builds from intentDayRecordStatus. The other
        // tab waits for its flows.
        if (storageType != playbackDownloadMainVM.storageTypeOnFirstEnter) {
            return
        }
        val intentDayRecordStatus = this.intentDayRecordStatus

        //重置空数据显示
        showEmptyHintView(false)

        when (val status = intentDayRecordStatus.status) {
            QueryStatus.Start -> {
                // The query has only started, so there is nothing to show yet beyond the spinner.
                fgViewBinding?.lryRecordRefresh?.isRefreshing = true
            }

            // The query is finished. The full list is grouped and submitted, and the empty hint
            // shows if the adapter then has no items.
            QueryStatus.Done -> {
                lifecycleScope.launch {
                    adapter.submitList(
                        groupByHours(
                            intentDayRecordStatus.dayVideoRecordBean.recordList,
                            playbackDownloadMainVM.playInfoBean
                        )
                    )
                    controlEmptyViewVisibility(false)
                }
            }

            is QueryStatus.Doing -> {
                // The query is still in progress. The partial list is shown with the spinner on,
                // and isLoading true keeps the empty hint hidden.
                fgViewBinding?.lryRecordRefresh?.isRefreshing = true
                lifecycleScope.launch {
                    adapter.submitList(
                        groupByHours(
                            intentDayRecordStatus.dayVideoRecordBean.recordList,
                            playbackDownloadMainVM.playInfoBean
                        )
                    )
                    controlEmptyViewVisibility(true)
                }
            }

            else -> {}
        }
    }

    override fun onRecordDownloadClick(currentItem: VideoRecordWithDownloadStatus) {
        DHTraceLogger.debug(
            "406176",
            "RecordListFragment === onRecordDownloadClick === currentItem:$currentItem"
        )
        // With no usable network, no request is made and only a failure toast appears.
        if (NetworkUtils.isConnectedAvailableNetwork(requireContext())) {
            // 通过 vm 发起下载请求
            lifecycleScope.launch {
                vm.onRecordDownloadClick(
                    playbackDownloadMainVM.playInfoBean,
                    currentItem
                )
            }
        } else {
            toast(getString(R.string.tip_download_fail))
        }
    }

    /**
     * Cancel goes to vm with no network check.
     */
    override fun onRecordDownloadCancel(currentItem: VideoRecordWithDownloadStatus) {
        // 通过 vm 发起取消请求
        lifecycleScope.launch {
            vm.onRecordDownloadCancel(currentItem)
        }
    }

    internal fun controlEmptyViewVisibility(isLoading: Boolean = false) {
        // The hint shows only when there are no items and no query is loading. Zero items and not
        // loading shows it, zero items while loading hides it, and three items always hides it.
        // Both storage types use the same hint.
        val show = adapter.itemCount == 0 && !isLoading
        if (storageType == RecordStorage.CloudRecordStorage) {
            showEmptyHintView(show)
        } else {
            showEmptyHintView(show)
        }
    }

}
