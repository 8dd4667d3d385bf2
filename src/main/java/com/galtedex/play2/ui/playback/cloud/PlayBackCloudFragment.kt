/*
 * Shows one day of a device's cloud recordings, as a time line or as a three-column card grid, and
 * starts cloud playback when the user scrolls the line or taps a card. The state lives in
 * activity-scoped view models. PlayBackViewModel supplies the date, record type and display mode.
 * PlayBackCloudViewModel runs the queries and publishes the record list and UI state.
 * VideoPlayViewModel plays the record and reports the play time back. Every re-query goes through
 * queryRecords, which needs the network flag, a current device and the record-replay share
 * permission. While a cloud record plays, time callbacks move the line and the selected card.
 */
package com.galtedex.play2.ui.playback.cloud

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.BaseApp
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.clearHmsm
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.chad.library.adapter.base2.util.id2String
import com.chad.library.adapter.base2.util.setMarginAll
import com.chad.library.adapter.base2.util.showByFlag
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.constant.SharePermissionsType
import com.ralrevel.extensions.netWorkAvailable
import com.ralrevel.play.R
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.databinding.FragmentPlaybackCloudBinding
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
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.RecordDownloadViewModel

/**
 * 云录像回放页：时间轴/卡片两种展示，数据来自 PlayBackCloudViewModel；云存储过期或未开通且无录像时显示开通入口
 */
class PlayBackCloudFragment : BaseFragment2<FragmentPlaybackCloudBinding>() {

    /**
     * activityViewModels gives these four view models the hosting activity's scope, so other
     * fragments of that activity get the same instances.
     */
    val mRecordDownloadViewModel: RecordDownloadViewModel by activityViewModels()
    val mPlayViewModel: VideoPlayViewModel by activityViewModels()
    val mPlaybackViewMainModel: PlayBackViewModel by activityViewModels()
    val mPlaybackViewCloudModel: PlayBackCloudViewModel by activityViewModels()

    /**
     * lateinit, assigned in initView; the card click, the span lookup and timeCallBackCollector
     * all read it, so they must not run before initView.
     */
    internal lateinit var mAdapter: RecordCardAdapter
    /**
     * Record list passed to handlePlayRecordCloud with every playback start, both from the time
     * line and from a card.
     */
    internal var mDataList: MutableList<VideoRecordBean> = mutableListOf()
    /**
     * Must be set through setLandscape before initView, which reads it once for the card width,
     * the margins and the tip colour; onStartTimeChanged reads it on every call.
     */
    internal var isLandscape = false
    /**
     * Written by networkAvailableCollector; queryRecords returns at once while it is false.
     */
    internal var mNetworkAvailable = true
    /**
     * Seconds from midnight of the chosen playback date to the chosen time, or 0 when no time was
     * chosen.
     */
    internal var targetStartTime: Int = 0

    fun setLandscape(isLandscape: Boolean) {
        this.isLandscape = isLandscape
    }

    override fun initData() {
        mPlaybackViewCloudModel.init(mPlayViewModel)
    }

    override fun initView() {
        // The line starts at today's midnight until playbackDateCollector moves it to the chosen
        // day.
        fgViewBinding?.videoPlaybackSeekbar?.setStartDate(Calendar.getInstance().clearHmsm().time)
        PlayLiveUtils.setPlayBackSeekBarStyle(
            fgViewBinding?.videoPlaybackSeekbar,
            requireContext(),
            mPlayViewModel.currentDevicePlayEntity?.deviceId ?: ""
        )
        fgViewBinding?.videoPlaybackSeekbar?.setOnRecordListListener(object :
            RecordTimeLineView.OnRecordTimeLineListener {
            // startTime is in epoch seconds, which is why it is multiplied by 1000 for Date; -1 is
            // the value for a position with no recording.
            override fun onStartTimeChanged(startTime: Long) {
                // Only the playback tab (1) handles the time line; in landscape the cloud tab is 0.
                if (!isLandscape && mPlayViewModel.mSelectPositionVertical != 1) return
                if (isLandscape && mPlayViewModel.mSelectPositionLandscape != 0) return
                if (!BaseApp.context.netWorkAvailable()) {
                    toast(id2String(R.string.common_network_exception))
                    return
                }
                DHTraceLogger.debug("onStartTimeChanged=" + Date(startTime * 1000).formatToyyyyMMddhhmmss())
                // At -1 the play type is switched to cloud record and a no-record signal is sent,
                // without starting playback.
                if (startTime == -1L) {
                    mPlayViewModel.emitUpdatePlayTypeFlowFlow(PlayType.CloudRecord)
                    mPlayViewModel.currentDevicePlayEntity?.playType = PlayType.CloudRecord
                    mPlayViewModel.emitNoRecordFlow(true)
                } else if (isVisible) {
                    mPlayViewModel.mVideoMainPlayWindowController?.showCustomPlayLoading(true)
                    mPlayViewModel.handlePlayRecordCloud(Date(startTime * 1000).getIntSeconds(), mDataList, null, false)
                }
            }

            override fun onZoomChanged(scale: Float) {
            }

            override fun onScrolling(scrolling: Boolean) {
            }
        })

        val cardClickListener = object : OnCardClickListener<VideoRecordBean> {
            override fun onItemClick(item: VideoRecordBean) {
                if (!BaseApp.context.netWorkAvailable()) {
                    toast(id2String(R.string.common_network_exception))
                    return
                }
                // The card is highlighted before loading starts, keyed by the record's start
                // second.
                mAdapter.refreshSelectCard(item.startTime.getIntSeconds())
                mPlayViewModel.mVideoMainPlayWindowController?.showCustomPlayLoading(true)
                mPlayViewModel.handlePlayRecordCloud(item.startTime.getIntSeconds(), mDataList, null, true)
            }
        }
        // Uses the shorter screen side, so the portrait card width does not depend on orientation;
        // for example, 1080 x 2340 px gives 1080. Landscape uses a fixed 306 dp instead.
        val itemWidth = min(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context))
        mAdapter = RecordCardAdapter(
            mutableListOf(),
            viewWidth = if (isLandscape) ScreenUtils.dipToPx(activity, 306f) else itemWidth,
            isLandscape = isLandscape,
            listener = cardClickListener
        )
        // Three columns; the adapter decides through getSpanSize how many columns each position
        // takes.
        val gridLayoutManager = GridLayoutManager(context, 3)
        fgViewBinding?.rvRecordList?.layoutManager = gridLayoutManager
        fgViewBinding?.rvRecordList?.adapter = mAdapter
        fgViewBinding?.rvRecordList?.setMarginAll(if (isLandscape) 6 else 12)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = mAdapter.getSpanSize(position)
        }
        // 开通/续费云存储
        fgViewBinding?.videoPlaybackActivateTxt?.setOnClickListener { openCloudStorage() }

        // Landscape uses a fixed grey; portrait uses a theme colour. The same colour is applied to
        // both the cloud-none tip and the empty tip.
        val tipColor = if (isLandscape) Color.parseColor("#8f8f8f") else requireContext().getColor(R.color.neutral_fg_4_normal)
        fgViewBinding?.tvCloudStateNone?.setTextColor(tipColor)
        fgViewBinding?.layoutEmpty?.tvTip?.setTextColor(tipColor)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlaybackCloudBinding {
        return FragmentPlaybackCloudBinding.inflate(inflater, container, false)
    }

    override fun initObserver() {
        // Every flow below is collected in the fragment's lifecycleScope and not only while the
        // fragment is started; view access goes through the nullable fgViewBinding.
        lifecycleScope.launch { mPlayViewModel.uiNetworkAvailableFlow.collect(networkAvailableCollector) }
        lifecycleScope.launch { mPlayViewModel.mUITimeCallBack.collect(timeCallBackCollector) }
        lifecycleScope.launch { mPlayViewModel.uiRecordPlayControlFlow.collect(PlayingRecordCollector(this@PlayBackCloudFragment)) }
        lifecycleScope.launch { mPlaybackViewMainModel.playbackDate.collect(playbackDateCollector) }
        lifecycleScope.launch { mPlaybackViewMainModel.isTimeLineMode.collect(SeekbarVisibilityCollector(this@PlayBackCloudFragment)) }
        // Any record-type emission re-queries the current date; the emitted value itself is not
        // used.
        lifecycleScope.launch { mPlaybackViewMainModel.recordType.collect { queryRecords() } }
        lifecycleScope.launch { mPlaybackViewCloudModel.getDataList().collect(RecordListCollector(this@PlayBackCloudFragment)) }
        lifecycleScope.launch { mPlaybackViewCloudModel.getUiState().collect(CloudUiStateCollector(this@PlayBackCloudFragment)) }
        // 当天云录像查询结果同步给录像下载页
        lifecycleScope.launch {
            // Re-emits each day-query result into the download view model's flow, so both pages
            // see the same day's records.
            mPlaybackViewCloudModel.cloudDayVideoRecordBean.collect { mRecordDownloadViewModel._cloudDayVideoRecordBean.emit(it) }
        }
        // 回到前台时，尚未查询过则查询
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each time the fragment reaches RESUMED, it queries again if the UI state is
                // still Loading, that is, while no result has replaced it yet.
                if (mPlaybackViewCloudModel.getUiState().value == CloudUIState.Loading) queryRecords()
            }
        }
    }

    /** 有回放权限时查询当前日期的云录像（过期/未开通的判断在 PlayBackCloudViewModel 中） */
    private fun queryRecords() {
        // Checks run in order: network, current entity, then permission; a failure at any step
        // leaves the UI state untouched.
        if (!mNetworkAvailable) return
        val entity = mPlayViewModel.currentDevicePlayEntity ?: return
        if (mPlayViewModel.getOneShareAuthorityExist(SharePermissionsType.RecordReplay)) {
            mPlaybackViewCloudModel.queryRecordsQuick(entity, mPlaybackViewMainModel.getCurrentCalendar())
        }
    }

    /**
     * Going offline hides the loading, data, cloud-none and empty layouts so that only the
     * no-network tip is visible; coming back online re-queries.
     */
    private val networkAvailableCollector = FlowCollector<Boolean> { available ->
        mNetworkAvailable = available
        fgViewBinding?.layoutRecordsNotNetworkTip?.clRoot?.showByFlag(!available)
        if (!available) {
            fgViewBinding?.pbLoading?.showByFlag(false)
            fgViewBinding?.layoutRecordData?.showByFlag(false)
            fgViewBinding?.layoutCloudNone?.showByFlag(false)
            fgViewBinding?.layoutEmpty?.root?.showByFlag(false)
        } else {
            queryRecords()
        }
    }

    // 播放时间（秒）回调：云录像播放时同步时间轴进度与选中卡片
    private val timeCallBackCollector = FlowCollector<Long> { time ->
        if (mPlayViewModel.currentDevicePlayEntity?.playType == PlayType.CloudRecord) {
            // Progress is seconds from the line's start date, which is in milliseconds and divided
            // by 1000; for example, time 86700 with a start at 86400 s puts the cursor 300 s in.
            fgViewBinding?.videoPlaybackSeekbar?.let { it.setProgress((time - it.startDate.time / 1000).toFloat(), true) }
            // The selected card is matched by the played second converted to Int.
            mAdapter.refreshSelectCard(time.toInt())
        }
    }

    // 切换回放日期：时间轴从该日0点开始、停在所选时间（未选为0，即最后一条录像）并重新查询
    private val playbackDateCollector = FlowCollector<Calendar> { calendar ->
        fgViewBinding?.videoPlaybackSeekbar?.setStartDate(calendar.clearHmsm().time)
        // Subtracts the day's midnight from the calendar and converts to seconds; for example,
        // 14:30:05 gives 14*3600 + 30*60 + 5 = 52205.
        targetStartTime = ((calendar.timeInMillis - calendar.clearHmsm().timeInMillis) / 1000).toInt()
        queryRecords()
    }
}
