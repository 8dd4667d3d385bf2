/*
 * Shows the current device's SD-card recordings on a timeline seek bar and in a card grid, and
 * starts local-record playback when the user drags the timeline or taps a card. initView sets up
 * the seek bar listener and creates the lateinit mAdapter. initObserver then attaches collectors
 * to flows on shared view models, and several of those collectors touch mAdapter, so they rely on
 * initView having run first. Date changes, record-type changes, network changes, deletions and
 * each return to RESUMED all lead to getSdcardStatus. Its results come back through dataList,
 * sdCardState and uiState to helper collectors that are given this fragment.
 */
package com.galtedex.play2.ui.playback.sdcard

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.BaseApp
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.clearHmsm
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.chad.library.adapter.base2.util.id2String
import com.chad.library.adapter.base2.util.setMarginAll
import com.chad.library.adapter.base2.util.showByFlag
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.fendarel.FlowEventBus
import com.ralrevel.extensions.netWorkAvailable
import com.ralrevel.play.R
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.databinding.FragmentPlaybackSdcardBinding
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.playback.PlayBackViewModel
import com.galtedex.play2.ui.playback.adapter.OnCardClickListener
import com.galtedex.play2.ui.playback.adapter.RecordCardAdapter
import com.galtedex.play2.util.live.PlayLiveUtils
import com.galtedex.play2.util.playback.getIntSeconds
import com.galtedex.play2.view.timebar.RecordTimeLineView
import java.util.Calendar
import java.util.Date
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.DayVideoRecordQueryStatus
import unnamed.UniqueObj
import unnamed.RecordDownloadViewModel

class PlayBackSDCardFragment : BaseFragment2<FragmentPlaybackSdcardBinding>() {

    /**
     * All four view models are scoped to the host activity, so their state and flows are shared
     * with anything else in that activity that obtains them.
     */
    val mRecordDownloadViewModel: RecordDownloadViewModel by activityViewModels()
    val mPlayViewModel: VideoPlayViewModel by activityViewModels()
    val mPlaybackViewMainModel: PlayBackViewModel by activityViewModels()
    val mPlaybackViewSDCardModel: PlayBackSDCardViewModel by activityViewModels()


    internal lateinit var mAdapter: RecordCardAdapter
    /**
     * Not assigned in this file; it is internal so the helper collectors built with this fragment
     * can reach it. Every playback call here passes this list to handlePlayRecordLocal.
     */
    internal var mDataList: MutableList<VideoRecordBean> = mutableListOf()
    /**
     * Read only once, in initView, to choose item width, grid margin and text colours, so
     * setLandscape has to be called before the view is built.
     */
    internal var isLandscape = false
    /**
     * Starts as true so refreshData can try a query before the network flow first emits.
     */
    internal var mNetworkAvailable = true

    private var currentDeviceId = ""
    /**
     * Lazy, so it is computed on first use in initView as midnight of that day.
     */
    private val initDate: Date by lazy {
        initDateDefault()
    }
    /**
     * Seconds from midnight of the chosen playback date to its selected time, set by
     * playbackDateCollector.
     */
    internal var targetStartTime:Int = 0
    var isCloudStorage = false


    fun setLandscape(isLandscape: Boolean) {
        this.isLandscape = isLandscape
    }

    override fun initData() {
    }

    override fun initView() {

        // The seek bar starts at today's midnight until playbackDate emits a different day.
        fgViewBinding?.videoPlaybackSeekbar?.setStartDate(initDate)
        PlayLiveUtils.setPlayBackSeekBarStyle(
            fgViewBinding?.videoPlaybackSeekbar,
            requireContext(),
            mPlayViewModel.currentDevicePlayEntity?.deviceId ?: ""
        )
        fgViewBinding?.videoPlaybackSeekbar?.setOnRecordListListener(object :
            RecordTimeLineView.OnRecordTimeLineListener {
            override fun onStartTimeChanged(startTime: Long) {
                // Position 1 is checked separately for each orientation, so drags are ignored
                // unless that position is selected in the current orientation.
                if (isLandscape == false && mPlayViewModel.mSelectPositionVertical != 1) {
                    return
                }
                if (isLandscape == true && mPlayViewModel.mSelectPositionLandscape != 1) {
                    return
                }
                if (!BaseApp.context.netWorkAvailable()) {
                    toast(id2String(R.string.common_network_exception))
                    return
                }

                // startTime is in seconds, so it is multiplied by 1000 to build a millisecond
                // Date.
                DHTraceLogger.debug("onStartTimeChanged=" + Date(startTime * 1000).formatToyyyyMMddhhmmss())
                // -1 marks a drag onto a spot with no recording. The play type is still switched
                // to LocalRecord, and the no-record signal is launched in the view model's scope,
                // so it does not depend on this fragment's lifecycle.
                if (startTime == -1L) {
                    mPlayViewModel.emitUpdatePlayTypeFlowFlow(PlayType.LocalRecord)
                    mPlayViewModel.currentDevicePlayEntity?.playType = PlayType.LocalRecord
                    mPlayViewModel.viewModelScope.launch(block = onStartTimeChangedCoroutine())
                } else {
                    val playType = mPlayViewModel.currentDevicePlayEntity?.playType
                    // Playback starts only while the fragment is visible. The last argument is
                    // false here, while a card tap passes true.
                    if (isVisible) {
                        mPlayViewModel.mVideoMainPlayWindowController?.showCustomPlayLoading(true)
                        DHTraceLogger.debug("PlayBackCloudFragment === RecordTimeLineView,onItemClick1=,"
                                + Date(startTime * 1000).formatToyyyyMMddhhmmss())
                        mPlayViewModel.handlePlayRecordLocal(
                            Date(startTime * 1000).getIntSeconds(),
                            mDataList,
                            null,
                            false
                        )
                    }
                }
            }


            override fun onZoomChanged(scale: Float) {
            }

            override fun onScrolling(scrolling: Boolean) {
            }
        })


        val sdcardRecordCloudAdapter =
            object : OnCardClickListener<VideoRecordBean> {
                override fun onItemClick(item: VideoRecordBean) {
                    if (!BaseApp.context.netWorkAvailable()) {
                        toast(id2String(R.string.common_network_exception))
                        return
                    }
                    // The tapped card is highlighted by its start time in seconds before the
                    // loading indicator and playback start.
                    mAdapter.refreshSelectCard(item.startTime.getIntSeconds())
                    mPlayViewModel.mVideoMainPlayWindowController?.showCustomPlayLoading(true)
                    mPlayViewModel.handlePlayRecordLocal(
                        item.startTime.getIntSeconds(),
                        mDataList,
                        null,
                        true
                    )
                }
            }

        // Uses the smaller screen side, so the width is the same in either orientation; for
        // example, 1080×2340 gives 1080.
        val itemWidth = ScreenUtils.getScreenWidth(context).let {
            ScreenUtils.getScreenHeight(context).let { height ->
                min(it, height)
            }
        }
        var multiple = 12

        var itemW = itemWidth
        // Landscape replaces that width with a fixed 306dp and halves the grid margin from 12 to
        // 6.
        if (isLandscape == true) {
            itemW = ScreenUtils.dipToPx(activity, 306f)
            multiple = 6
        }


        mAdapter = RecordCardAdapter(
            mutableListOf(),
            viewWidth = itemW,

            isLandscape = isLandscape,

            listener = sdcardRecordCloudAdapter
        )
        // The grid has three columns, but the adapter supplies the span for each position, so one
        // item can take up more than one column.
        val spanCount = 3
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        fgViewBinding?.rvRecordList?.layoutManager = gridLayoutManager
        fgViewBinding?.rvRecordList?.adapter = mAdapter
        fgViewBinding?.rvRecordList?.setMarginAll(multiple)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = mAdapter.getSpanSize(position)
        }

        //判断是横屏还是竖屏
        if (isLandscape == true) {
            // Landscape uses a fixed grey for the status texts; portrait uses the theme colour
            // resource.
            fgViewBinding?.tvStateNoSdcard?.setTextColor(Color.parseColor("#8f8f8f"))
            fgViewBinding?.tvOutLine?.setTextColor(Color.parseColor("#8f8f8f"))
            fgViewBinding?.layoutEmpty?.tvTip?.setTextColor(Color.parseColor("#8f8f8f"))
        } else {
            fgViewBinding?.tvStateNoSdcard?.setTextColor(requireContext().resources.getColor(R.color.neutral_fg_4_normal))
            fgViewBinding?.tvOutLine?.setTextColor(requireContext().resources.getColor(R.color.neutral_fg_4_normal))
            fgViewBinding?.layoutEmpty?.tvTip?.setTextColor(requireContext().resources.getColor(R.color.neutral_fg_4_normal))
        }

    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlaybackSdcardBinding {
        return FragmentPlaybackSdcardBinding.inflate(inflater, container, false)
    }

    /**
     * Once set, every refreshData call re-queries the card, whatever uiState is.
     */
    private var isLoaded = false

    override fun initObserver() {

        // These collectors run in the fragment's lifecycleScope and keep collecting while it is
        // paused. Only repeatBlock below is tied to RESUMED.
        lifecycleScope.launch {
            mPlayViewModel.uiNetworkAvailableFlow.collect(networkAvailableCollector)
        }
        lifecycleScope.launch {
            mPlayViewModel.mUITimeCallBack.collect(timeCallBackCollector)
        }

        lifecycleScope.launch {
            mPlayViewModel.uiUpdatePlayTypeFlow.collect(updatePlayTypeCollector)
        }
        lifecycleScope.launch {
            mPlaybackViewMainModel.playbackDate.collect(playbackDateCollector)
        }
        lifecycleScope.launch {
            mPlayViewModel.uiRecordPlayControlFlow.collect(recordPlayControlCollector)
        }
        lifecycleScope.launch {
            mPlaybackViewMainModel.isTimeLineMode.collect(timeLineModeCollector)
        }
        lifecycleScope.launch {
            mPlaybackViewSDCardModel.dataList.collect(dataListCollector)
        }
        lifecycleScope.launch {
            mPlaybackViewSDCardModel.sdCardState.collect(sdCardStateCollector)
        }
        lifecycleScope.launch {
            mPlaybackViewSDCardModel.uiState.collect(uiStateCollector)
        }
        //获取录像有几天、有哪几天是有录像的
        lifecycleScope.launch {
            mPlaybackViewSDCardModel.sdCardDayVideoRecords.collect(dayVideoRecordsCollector)
        }
        lifecycleScope.launch {
            // refreshData runs each time the fragment reaches RESUMED; the block is cancelled on
            // pause and restarted on the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                repeatBlock()
            }
        }
        lifecycleScope.launch {
            mPlaybackViewMainModel.recordType.collect(recordTypeCollector)
        }


        // The event toggles swipe-to-delete on the cards. When deleting ends, the swipe state kept
        // in the SD-card view model is cleared.
        FlowEventBus.observe<Boolean>(viewLifecycleOwner, RecordBus.isBusyDeletingCloudRecords) { isDeleting ->
            DHTraceLogger.debug("打印的log：接收到false灭有？${isDeleting}")
            mAdapter.setEnableSwipeAction(isDeleting)
            //如果不在删除，就把所有item的勾选状态清空
            if (!isDeleting) {
                mPlaybackViewSDCardModel.cancelSwipeStatus()
            }

            // The delete callback is replaced on every event. It shows a loading overlay and
            // re-queries the card status so the list reloads after a delete.
            mAdapter.setOnDeleteCallback { position ->
                //显示加载动画
                fgViewBinding?.layoutSwipeItemLoading?.root?.showByFlag(true)
                mPlayViewModel.currentDevicePlayEntity?.let { mPlaybackViewSDCardModel.getSdcardStatus(it) }
            }
        }

        // Timeline segments come from this bus event, not from the dataList flow that fills the
        // card grid.
        FlowEventBus.observe<MutableList<VideoRecordBean>>(viewLifecycleOwner, RecordBus.showTimeLineRecords) { records ->
            fgViewBinding?.videoPlaybackSeekbar?.setData(records)
        }

    }


    /**
     * 卡录像播放第一条
     */
    private fun handlePlayFirstRecord(dataList: MutableList<VideoRecordBean>) {
        DHTraceLogger.debug("PlayBackSDCardFragment handlePlayFirstRecord === mDataList:${dataList.size}")
        // Runs only when nothing is playing and the list has items. It picks the list's last
        // element, but passes mDataList rather than the argument as the playback list.
        if (mPlayViewModel.playingRecord == null && dataList.isNotEmpty()) {
            val videoRecord = dataList.last()
            mPlayViewModel.playingRecord = videoRecord
            DHTraceLogger.debug("PlayBackSDCardFragment handlePlayFirstRecord === 卡录像播放第一条:${videoRecord.startTime}")
            mPlayViewModel.handlePlayRecordLocal(videoRecord.startTime.getIntSeconds(), mDataList, null, true)
        }

    }

    /**
     * A query is sent only when there is a device entity and either uiState is Loading or an
     * earlier call has already queried. If uiState is anything else and no query has run yet,
     * nothing is requested.
     */
    private fun refreshData() {
        DHTraceLogger.debug("PlayBackSDCardFragment,mNetworkAvailable:$mNetworkAvailable,${mPlayViewModel.currentDevicePlayEntity}")
        if (mNetworkAvailable == true) {
            val currentDevicePlayEntity = mPlayViewModel.currentDevicePlayEntity

            if (currentDevicePlayEntity != null) {
                if (
                    mPlaybackViewSDCardModel.uiState.value == SdCardUIState.Loading
                    || isLoaded == true
                ) {
                    mPlaybackViewSDCardModel.getSdcardStatus(currentDevicePlayEntity)
                    isLoaded = true
                }
            }

        } else {
            // With no network, every other state view is hidden, so only the no-network tip shows.
            DHTraceLogger.debug("PlayBackCloudFragment 无网络")

            fgViewBinding?.layoutRecordsNotNetworkTip?.clRoot?.setVisibility(View.VISIBLE)
            fgViewBinding?.pbLoading?.showByFlag(false)
            fgViewBinding?.layoutRecordData?.showByFlag(false)
            fgViewBinding?.tvOutLine?.showByFlag(false)
            fgViewBinding?.tvStateNoSdcard?.showByFlag(false)
            fgViewBinding?.layoutEmpty?.root?.showByFlag(false)
        }
    }


    /**判断是否同一天*/
    fun isSameDay(calendarA: Calendar, calendarB: Calendar): Boolean {
        // Compares only year, month and day as each calendar reads them in its own time zone, so
        // the time of day is ignored.
        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR)
                && calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH)
                && calendarA.get(Calendar.DAY_OF_MONTH) == calendarB.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * These lifecycle overrides only log; refreshing is driven by repeatOnLifecycle in
     * initObserver.
     */
    override fun onResume() {
        super.onResume()
        DHTraceLogger.debug("initObserver onResume,sdcard")
    }

    override fun onStart() {
        super.onStart()
        DHTraceLogger.debug("initObserver onStart,sdcard")
    }


    override fun onPause() {
        super.onPause()
        DHTraceLogger.debug("initObserver onPause,sdcard")
    }

    override fun onStop() {
        super.onStop()
        DHTraceLogger.debug("initObserver onStop,sdcard")
    }


    /** 时间轴起始日期默认为当天0点 */
    private fun initDateDefault(): Date = Calendar.getInstance().clearHmsm().time

    /** 拖到无录像处：提示无录像 */
    private fun onStartTimeChangedCoroutine(): suspend CoroutineScope.() -> Unit = { emitNoRecordFlowTrue() }

    /** 每次回到前台刷新SD卡状态与录像 */
    private fun repeatBlock() = refreshData()

    /**
     * When the network comes back, the tip is hidden before refreshing. When it is lost,
     * refreshData shows the tip again.
     */
    private val networkAvailableCollector = FlowCollector<Boolean> { available ->
        mNetworkAvailable = available
        if (available) {
            fgViewBinding?.layoutRecordsNotNetworkTip?.clRoot?.showByFlag(false)
        }
        refreshData()
    }

    // 播放时间（秒）回调：卡录像播放时同步时间轴进度与选中卡片
    private val timeCallBackCollector = FlowCollector<Long> { time ->
        if (mPlayViewModel.currentDevicePlayEntity?.playType == PlayType.LocalRecord) {
            // time is in absolute seconds. Progress is its offset from the seek bar's start date,
            // so a start at midnight T and time T+3600 gives progress 3600.
            fgViewBinding?.videoPlaybackSeekbar?.let { it.setProgress((time - it.startDate.time / 1000).toFloat(), true) }
            // Only applied while the play type is LocalRecord, so other playback modes do not move
            // the card selection.
            mAdapter.refreshSelectCard(time.toInt())
        }
    }

    // 切到非卡录像播放时取消卡片选中
    private val updatePlayTypeCollector = FlowCollector<PlayType> { type ->
        if (type != PlayType.LocalRecord) {
            mAdapter.reSetSelectCard()
        }
    }

    // 切换回放日期：时间轴从该日0点开始、停在所选时间（未选为0，即最后一条录像），重新查询SD卡状态与录像
    private val playbackDateCollector = FlowCollector<Calendar> { calendar ->
        fgViewBinding?.videoPlaybackSeekbar?.setStartDate(calendar.clearHmsm().time)
        // The millisecond difference between the calendar and its cleared form is divided by 1000
        // and truncated to Int; a difference of 33,330,000 ms gives 33330.
        targetStartTime = ((calendar.timeInMillis - calendar.clearHmsm().timeInMillis) / 1000).toInt()
        mPlayViewModel.currentDevicePlayEntity?.let { mPlaybackViewSDCardModel.getSdcardStatus(it) }
    }

    // 录像播放状态被重置（切回直播）时清空选中
    private val recordPlayControlCollector = FlowCollector<Boolean> { reset ->
        if (reset) {
            // A reset clears both the card selection and the seek bar selection, so neither keeps
            // showing the old record.
            mAdapter.reSetSelectCard()
            fgViewBinding?.videoPlaybackSeekbar?.clearSelect()
        }
    }

    /**
     * These four collectors live in separate classes that are given this fragment. Because they
     * are created at construction, they exist before initObserver subscribes them.
     */
    private val timeLineModeCollector = ListVisibilityCollector(this)
    private val dataListCollector = RecordListCollector(this)
    private val sdCardStateCollector = StorageStateCollector(this)
    private val uiStateCollector = UiStateCollector(this)

    // 当天卡录像查询结果同步给录像下载页
    private val dayVideoRecordsCollector = FlowCollector<UniqueObj<DayVideoRecordQueryStatus>> {
        // Each query result is emitted into the download view model's backing flow, so this
        // collector suspends for as long as that emit takes.
        mRecordDownloadViewModel._sdCardDayVideoRecords.emit(it)
    }

    // 回放类型变化时按当前日期重新查询
    private val recordTypeCollector = FlowCollector<List<String>> {
        // The list value itself is ignored; any change simply triggers a new status query for the
        // current device.
        mPlayViewModel.currentDevicePlayEntity?.let { mPlaybackViewSDCardModel.getSdcardStatus(it) }
    }
}

