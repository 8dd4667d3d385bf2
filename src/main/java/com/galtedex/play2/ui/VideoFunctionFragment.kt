/*
 * Hosts a device's video screen as a bottom-tabbed pager with three pages: live, recording and
 * event. It keeps the play type and the tab styling in step with the page the user selects. It
 * routes many flows from the activity-scoped view models into collector objects, and each
 * collector is handed this fragment so it can call the internal helpers declared here. It also
 * starts the clip-editing activity and turns the time range that comes back into a clipping-mode
 * download, which runs only after the storage permissions are granted.
 */
package com.galtedex.play2.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.google.android.material.tabs.TabLayoutMediator
import com.fendarel.FlowEventBus
import com.ralrevel.bean.DeviceStatusFlow
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.PlayEvent
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.databinding.FragmentVideoFunctionBinding
import com.ralrevel.play.ui.playback.videocut.PlaybackVideoCutActivity
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.ui.widget.NavBean
import com.galtedex.core.ui.widget.ViewPage2Adapter
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.play2.bean.CruiseInfo
import com.galtedex.play2.ui.live.VideoLiveMainFragment
import com.galtedex.play2.ui.live.cruise.CruiseListPopupView
import com.galtedex.play2.ui.live.focus.ZoomFocusPopupView
import com.galtedex.play2.ui.message.VideoMessageMainFragment
import com.galtedex.play2.ui.playback.PlayBackMainFragment
import com.galtedex.play2.ui.playback.PlayBackViewModel
import com.galtedex.play2.ui.playback.download.beans.VideoRecordWithDownloadStatus
import com.galtedex.play2.util.playback.PlayBackCameraUtil
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DownloadRecordBean
import unnamed.RecordDownloadViewModel

/**
 * Shared state lives in the activity-scoped view models, so sibling pages and the host activity
 * see the same current device entity, selected page and download record. Only the function model
 * is scoped to this fragment.
 */
class VideoFunctionFragment : BaseFragment2<FragmentVideoFunctionBinding>() {

    internal val mPlaybackViewModel: PlayBackViewModel by activityViewModels()

    internal val mPlayViewModel: VideoPlayViewModel by activityViewModels() // 活化视频播放

    /**
     * Created per fragment, so its record-play state is reset here through resetByRecordPlay
     * rather than through the shared play model.
     */
    private val mVideoFunctionFragmentModel: VideoFunctionViewModel by viewModels() // 视频播放功能
    internal val mRecordDownloadViewModel: RecordDownloadViewModel by activityViewModels() // 活化录像下载

    /**
     * The selected tab is drawn in the active color at 20sp bold, and every other tab in the
     * normal color at 16sp with the default typeface.
     */
    private val mActiveColor = Color.parseColor("#EB4D44")
    private val mNormalColor = Color.parseColor("#7d7d7d")
    private val mActiveSize = 20f
    private val mNormalSize = 16f

    private lateinit var mTabLayoutMediator: TabLayoutMediator

    /**
     * Runs on each page selection. The stored vertical position is compared first, so selecting
     * the page that is already recorded does nothing and does not stop or reset playback a second
     * time.
     */
    private val mChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            DHTraceLogger.debug(msg = " VideoFunctionFragment === mChangeCallback === position：$position")
            if (mPlayViewModel.mSelectPositionVertical == position) {
                return
            }
            mPlayViewModel.mSelectPositionVertical = position
            //切换tab的时候，更新当前播放实体类的播放状态
            val prePlayType = mPlayViewModel.currentDevicePlayEntity?.playType
            var currentPlayType = prePlayType
            // When the model says live should play, the entity is switched to Live, and listeners
            // are told before the stream is stopped. The fragment's record-play state is reset and
            // the playing record is cleared, so a later clip or download does not reuse it.
            if (mPlayViewModel.shouldPlayLive()) {
                currentPlayType = PlayType.Live
                mPlayViewModel.currentDevicePlayEntity?.playType = PlayType.Live
                //通知播放类型切换为直播，正在播放的流先停止
                mPlayViewModel.emitUpdatePlayTypeFlowFlow(PlayType.Live)
                // A null entity or window index falls back to window 0.
                if (mPlayViewModel.playManager.isStreamPlayed(mPlayViewModel.currentDevicePlayEntity?.winIndex ?: 0)) {
                    mPlayViewModel.stopPlayVideo()
                }
                mVideoFunctionFragmentModel.resetByRecordPlay(true)
                mPlayViewModel.playingRecord = null
            }
            // Position 1 is the recording page, following the adapter order in initView.
            if (position == 1) {
                //通知录像页上次选择的录像类型（是否云录像）
                val savedPlayType = "last_record_type_is_cloud_" + mPlayViewModel.currentDevicePlayEntity?.deviceId
                FlowEventBus.post(
                    PlayEvent.PlayMainTabClick(
                        PreferencesMMKVHelper.get(savedPlayType, true)
                    )
                )
            }
            // Restyles every tab so the newly selected position is highlighted, whichever branch
            // ran above.
            handlePlayTypeWithTab(position, currentPlayType)
        }
    }

    /**
     * The view is not attached to the container here; the fragment machinery adds it.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentVideoFunctionBinding.inflate(inflater, container, false)

    override fun initData() {
        // Hands the shared play model to this fragment's function model, so its callbacks act on
        // the same playback state the other pages use.
        mVideoFunctionFragmentModel.initPlayCallBack(mPlayViewModel)
        // Both launchers are registered here, so they exist before anything launches them. This
        // one serves the cruise editor: RESULT_OK reloads the popup list, RESULT_FIRST_USER passes
        // the deleted "delete_bean" item to the popup, and any other code is ignored. Nothing
        // happens while no popup is held.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 巡航列表发生变化
                cruisePopupView?.refreshList()
            } else if (result.resultCode == Activity.RESULT_FIRST_USER) {
                // 巡航被删除，更新列表
                val deleteCruiseInfo = result.data?.getParcelableExtra<CruiseInfo>("delete_bean")
                cruisePopupView?.updateCruise(deleteCruiseInfo)
            }
        }
        // Result of the clip editor. The extras hold seconds; a missing extra reads as 0, and the
        // values are null only when the result has no data intent.
        cutActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if(result.resultCode ==Activity.RESULT_OK){
                val startTimeStamp = result.data?.getLongExtra("play_record_cut_start_timestamp", 0)
                val endTimeStamp = result.data?.getLongExtra("play_record_cut_end_timestamp", 0)
                if (startTimeStamp != null && endTimeStamp != null) {
                    handleCuteRecordDownload(startTimeStamp, endTimeStamp)
                }
            }

        }
    }

    /**
     * Each flow is collected in its own coroutine on the fragment's lifecycleScope, so the
     * collectors run until the fragment itself is destroyed, not just its view. Collectors receive
     * this fragment and call back into members such as handleDeviceStatus and
     * handlePlayTypeWithTab.
     */
    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            mPlayViewModel.uiDeviceStatusFlow.collect(DeviceStatusCollector(this@VideoFunctionFragment))
        }

        lifecycleScope.launch {
            mRecordDownloadViewModel.uiCuteRecordFlow.collect(RecordClickCollector(this@VideoFunctionFragment))
        }

        lifecycleScope.launch {
            mPlayViewModel.uiAutoRecordTabFlow.collect(SwitchToSecondPageCollector(this@VideoFunctionFragment))
        }

        lifecycleScope.launch {
            mPlayViewModel.uiUpdatePlayTypeFlow.collect(PlayTypeTabCollector(this@VideoFunctionFragment))
        }

        lifecycleScope.launch {
            mPlayViewModel.uiTalkStatusFlow.collect(TalkActionCollector(this@VideoFunctionFragment))
        }

        lifecycleScope.launch {
            mPlayViewModel.uiRecordPlayControlFlow.collect(LiveModeCollector(this@VideoFunctionFragment))
        }

        lifecycleScope.launch {
            mPlayViewModel.uiVideoUIFunctionFlow.collect(VideoFunctionUiCollector(this@VideoFunctionFragment))
        }
        // the function panel's ability grid (LivePTZFragment) posts its taps as DeviceAbilityClick
        lifecycleScope.launch { DeviceAbilityClickObserver(false, this@VideoFunctionFragment, Lifecycle.State.CREATED, this@VideoFunctionFragment).run() }

        lifecycleScope.launch {
            mPlayViewModel.uiDeviceVersionFlow.collect(VideoFunctionVersionCollector(this@VideoFunctionFragment))
        }

        // 横屏
        lifecycleScope.launch {
            // If the landscape controller or its flow is null at this moment, the coroutine
            // finishes at once. A controller assigned later is not observed.
            mPlayViewModel.mVideoMainLSController?.uiOpenLandScapeFunctionFlow?.collect(VideoFunctionLandscapeCollector(this@VideoFunctionFragment))
        }

        //活化下载任务监听
        lifecycleScope.launch {
            mPlayViewModel.uiDownloadTaskListFlow.collect(PlayingRecordCuteCollector(this@VideoFunctionFragment))
        }

        lifecycleScope.launch {
            mRecordDownloadViewModel.goDownloadTaskList.collect(DownloadTaskPopupCollector(this@VideoFunctionFragment))
        }

        //竖屏监听
        lifecycleScope.launch {
            mPlayViewModel.uiPortraitFlow.collect(ClosePopupsCollector(this@VideoFunctionFragment))
        }

        //活化录像任务监听
        lifecycleScope.launch {
            mPlayViewModel.uiDownLoadRecordListFlow.collect(ShowDownloadRecordCollector(this@VideoFunctionFragment))
        }

        //活化剪辑
        lifecycleScope.launch {
            mPlayViewModel.uiRecordCuteFlow.collect(CutVideoCollector(this@VideoFunctionFragment))
        }
        // Runs once each time the observers are set up, and acts only when a message entity with
        // an id is present.
        handlePlayMessage()
    }


    /**
     * The permissions depend on the API level: API 33 and above asks for media image and video
     * reads, older levels ask for external storage read and write. Permanently denied permissions
     * lead to the settings dialog. When all are granted the view model starts the download with an
     * action that shows the task dialog; otherwise a toast explains that storage access is needed.
     */
    fun downloadPlayingRecord(devicePlayEntity: DevicePlayEntity?, record: DownloadRecordBean?) {
        val permissionList: ArrayList<String>
        if (Build.VERSION.SDK_INT >= 33) {
            permissionList = arrayListOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            permissionList = arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        PermissionX.init(this)
            .permissions(permissionList)
            .onExplainRequestReason { _, _, _ ->
            }.onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, getString(R.string.download_permission_tip), getString(R.string.go_setting_tip), getString(R.string.tip_cancel))
            }.request { allGranted, _, _ ->
                if (allGranted) {
                    mRecordDownloadViewModel.downloadPlayingRecord(devicePlayEntity, record, ShowDownloadTaskDialogAction(this))
                } else {
                    toast(getString(R.string.smb_tip_storage_open))
                }
            }
    }


    /**
     * Set in initData. Launching before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    internal lateinit var cutActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Held so the cruise launcher result can refresh or update the open list. Both result branches
     * are no-ops while this is null.
     */
    internal var cruisePopupView: CruiseListPopupView?=null
    internal var zoomFocusPopupView:ZoomFocusPopupView? =null

    /**
     * When the model asks for a delayed pop, waits 320 ms first, then builds the task dialog on
     * the main thread.
     */
    internal fun showDownLoadTaskDialog() {
        lifecycleScope.launch {
            Dispatchers.IO
            if (mPlayViewModel.shouldDelayPop()) {
                delay(320)
            }
            withContext(Dispatchers.Main) {
                DownloadTaskDialogHandler(this@VideoFunctionFragment).run()
            }
        }
    }
    /**
     * Only the privacy, sleep, offline and fail statuses act, and only while a current entity
     * exists. Sleep also sets moreMenuExpandStatus to 1, dismisses the portrait "more" popup and
     * drops the reference so it is rebuilt later. The toolbar is then refreshed for the entity.
     */
    internal fun handleDeviceStatus(status: String?) {
        if (status == DeviceStatusFlow.privacyOpen || status == DeviceStatusFlow.sleep || status == DeviceStatusFlow.offline || status == DeviceStatusFlow.fail) {
            val devicePlayEntity = mPlayViewModel.currentDevicePlayEntity
            if (devicePlayEntity != null) {
                //设备进入待机时，关闭更多设置浮窗
                if (status == DeviceStatusFlow.sleep) {
                    mPlayViewModel.moreMenuExpandStatus = 1
                    mPlayViewModel.playLiveToolBarFixController?.mPortraitMorePopView?.dismiss()
                    mPlayViewModel.playLiveToolBarFixController?.mPortraitMorePopView = null
                }
                mPlayViewModel.playLiveToolBarFixController?.updatePlayLiveToolbar(devicePlayEntity)
            }
        }
    }

    override fun initView() {
        // Page order 0 live, 1 recording, 2 event. The page callback, the tab styling and onResume
        // all rely on these positions.
        val adapter = ViewPage2Adapter(requireActivity()).add(NavBean("实时", VideoLiveMainFragment())).add(NavBean("录像", PlayBackMainFragment())).add(NavBean("事件", VideoMessageMainFragment()))
        fgViewBinding?.vpContent?.adapter = adapter
        // Keeps one neighbouring page alive beside the visible one.
        fgViewBinding?.vpContent?.offscreenPageLimit = 1
        fgViewBinding?.vpContent?.isUserInputEnabled = false//禁止左右滑动
        fgViewBinding?.vpContent?.registerOnPageChangeCallback(mChangeCallback)
        // The binding must exist when initView runs; a null pager or tab layout throws here.
        mTabLayoutMediator = TabLayoutMediator(fgViewBinding?.tlBottom!!, fgViewBinding?.vpContent!!) { tab, position ->
            val tabView = TextView(requireActivity())
            tabView.gravity = Gravity.CENTER
            // A selected tab matches the first state and uses the active color; the empty state
            // set is the fallback for the normal color.
            val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
            val colors = intArrayOf(mActiveColor, mNormalColor)
            val colorStateList = ColorStateList(states, colors)
            tabView.text = adapter.getNavBean(position).name
            tabView.textSize = mNormalSize
            tabView.setTextColor(colorStateList)
            tab.customView = tabView
            // Gives page 0 its active styling when its tab is first built, before any selection
            // callback restyles the tabs; this happens only on API 23 and above.
            if (position == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tabView.setTextColor(mActiveColor)
                tabView.textSize = mActiveSize
                tabView.typeface = Typeface.DEFAULT_BOLD
            }
        }
        mTabLayoutMediator.attach()
        FlowEventBus.observe<PlayEvent.PlayIndexChange>(viewLifecycleOwner, minState = Lifecycle.State.CREATED) {
        }
        // A play click restyles the tabs against the page currently shown, or page 0 when the
        // binding is gone.
        FlowEventBus.observe<PlayEvent.PlayClick>(viewLifecycleOwner, minState = Lifecycle.State.CREATED) {
            handlePlayTypeWithTab(fgViewBinding?.vpContent?.currentItem ?: 0, it.playType)
        }
    }
    /**
     * Walks every tab and styles it by comparing its position with the given one; a null binding
     * means zero tabs are visited. The custom views come from the mediator above, and tabs without
     * one are skipped by the safe calls.
     */
    internal fun handlePlayTypeWithTab(position: Int, playType: PlayType?) {
        for (i in 0 until (fgViewBinding?.tlBottom?.tabCount ?: 0)) {
            val tab = fgViewBinding?.tlBottom?.getTabAt(i)!!
            val view = (tab.customView as TextView?)
            if (tab.position == position) {
                view?.setTextColor(mActiveColor)
                view?.textSize = mActiveSize
                view?.typeface = Typeface.DEFAULT_BOLD
            } else {
                view?.setTextColor(mNormalColor)
                view?.textSize = mNormalSize
                view?.typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * Marks the load as user-initiated before the message action runs. The action is invoked with
     * the launched coroutine's scope.
     */
    private fun handlePlayMessage() {
        val msgEntity = mPlayViewModel.msgEntity
        val messageId = msgEntity?.messageId
        if (messageId != null) {
            mPlayViewModel.isLoadingByUser = true
            lifecycleScope.launch {
                HandlePlayMessageAction(messageId, this@VideoFunctionFragment)(this)
            }
        }
    }

    /**
     * Timestamps arrive in seconds and are multiplied by 1000 for Date. A record clicked through
     * handleClickRecordCute takes the single-record branch and is cleared here, so a later clip
     * without a click falls back to filtering the current list.
     */
    private fun handleCuteRecordDownload(startTimeStamp: Long, endTimeStamp: Long) {
        val dataRecordItem = mRecordDownloadViewModel.currentDownloadRecord
        if (dataRecordItem != null) { // 剪辑的是单条录像
            val currentRecordBean = dataRecordItem.record
            val downloadBean = DownloadRecordBean(
                Date(startTimeStamp * 1000),
                Date(endTimeStamp * 1000),
                currentRecordBean.isCloud,
                mutableListOf(currentRecordBean)
            )
            downloadBean.isClippingMode = true
            mRecordDownloadViewModel.currentDownloadRecord = null
            downloadPlayingRecord(mPlayViewModel.currentDevicePlayEntity, downloadBean)
        } else {// 按剪辑时间段从当前录像列表中筛选需要下载的录像
            val currentRecordList = mPlayViewModel.currentRecordList
            val downloadRecords = ArrayList<VideoRecordBean>()
            if (!currentRecordList.isNullOrEmpty()) {
                currentRecordList.forEach {
                    // Integer division truncates the milliseconds, so comparisons happen in whole
                    // seconds.
                    val recordStartTimestamp = it.startTime.time.div(1000)
                    val recordEndTimestamp = it.endTime.time.div(1000)
                    // Keeps records that overlap the clip and drops those wholly before or wholly
                    // after it, including ones that only touch an edge. For a 100–200 clip, 50–100
                    // is dropped, 150–250 is kept and 200–300 is dropped.
                    if (!(recordStartTimestamp <= startTimeStamp && recordEndTimestamp <= startTimeStamp || recordStartTimestamp >= endTimeStamp && recordEndTimestamp >= endTimeStamp)) {
                        downloadRecords.add(it)
                    }
                }
                // Nothing is downloaded when no record overlaps. The cloud flag comes from the
                // first matching record.
                if (downloadRecords.size > 0) {
                    val downloadBean = DownloadRecordBean(
                        Date(startTimeStamp * 1000),
                        Date(endTimeStamp * 1000),
                        downloadRecords.first().isCloud,
                        downloadRecords
                    )
                    downloadBean.isClippingMode = true
                    downloadPlayingRecord(mPlayViewModel.currentDevicePlayEntity, downloadBean)
                }
            }
        }
    }

    /**
     * Stores the clicked record so the clip result takes the single-record branch. A camera is
     * built from a one-record list, starting at the record's start second (cut to Int), through
     * the cloud or local helper.
     */
    internal fun handleClickRecordCute(dataRecordItem: VideoRecordWithDownloadStatus) {
        mRecordDownloadViewModel.currentDownloadRecord = dataRecordItem
        val devicePlayEntity = dataRecordItem.devicePlayEntity
        if (devicePlayEntity != null) {
            devicePlayEntity.winIndex
            val camera = if (dataRecordItem.record.isCloud) {
                val recordList: MutableList<VideoRecordBean> = mutableListOf()
                recordList.add(dataRecordItem.record)
                PlayBackCameraUtil.handlePlayRecordCloud((dataRecordItem.record.startTime.time / 1000).toInt(), dataRecordItem.devicePlayEntity, recordList)
            } else {
                val recordList: MutableList<VideoRecordBean> = mutableListOf()
                recordList.add(dataRecordItem.record)
                PlayBackCameraUtil.handlePlayRecordLocal((dataRecordItem.record.startTime.time / 1000).toInt(), dataRecordItem.devicePlayEntity, recordList)
            }
            // The router postcard is used only to assemble the extras bundle. An explicit intent
            // then goes through cutActivityResultLauncher, so the result returns to the handler
            // registered in initData.
            val postcard =
                ARouter.getInstance().build("/play/videoCut").withSerializable("play_record_cut_camera", camera)
                    .withSerializable("play_record_cut_child_camera", camera.childCamera)
                    .withLong("play_record_cut_start_timestamp", dataRecordItem.record.startTime.time/1000)
                    .withParcelable("play_record_cut_play_entity", mPlayViewModel.currentDevicePlayEntity)
            val intent = Intent(activity, PlaybackVideoCutActivity::class.java)
            intent.putExtras(postcard.extras)
            cutActivityResultLauncher.launch(intent)
        }

    }

    /**
     * While fromMultiBack is set, every resume scrolls to the recording page, which also fires the
     * page callback above.
     */
    override fun onResume() {
        super.onResume()
        if (mPlayViewModel.fromMultiBack) {
            fgViewBinding?.vpContent?.setCurrentItem(1, true)
        }
    }
}
