/*
 * Hosts the playback screen with two tabs, cloud recordings and local card recordings, and swaps
 * one child fragment per tab into a single container under the shared date bar, mode switch and
 * record-type filter. The tab last chosen for each device is stored in MMKV under a key built from
 * the device id, and initView restores it from there. Selecting a tab saves the choice, posts a
 * PlayBackCardClick event, swaps the child fragment and sends that fragment's records to the
 * landscape timeline flow. initObserver passes this fragment to collector objects for the
 * view-model flows and then initialises the playback view model with the current time.
 * handleCloudStatus and handleSdcardStatus read cloudTab, so initView must create the tabs first.
 */
package com.galtedex.play2.ui.playback

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.chad.library.adapter.base2.util.toInt
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.XPopup
import com.fendarel.FlowEventBus
import com.ralrevel.bean.GroupEntity
import com.ralrevel.constant.SharePermissionsType
import com.ralrevel.play.R
import com.ralrevel.play.bean.PlayEvent
import com.ralrevel.play.databinding.FragmentVideoPlaybackBinding
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.utils.TimeUtils
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.playback.cloud.CloudUIState
import com.galtedex.play2.ui.playback.cloud.PlayBackCloudFragment
import com.galtedex.play2.ui.playback.cloud.PlayBackCloudViewModel
import com.galtedex.play2.ui.playback.popup.MonthDayCalendarPop
import com.galtedex.play2.ui.playback.sdcard.PlayBackSDCardFragment
import com.galtedex.play2.ui.playback.sdcard.PlayBackSDCardViewModel
import com.galtedex.play2.util.playback.RecordFlowParams
import com.galtedex.play2.util.playback.SdCardStorageState
import com.galtedex.play2.util.playback.transformSameHour2RecordInfoCompat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

class PlayBackMainFragment : BaseFragment2<FragmentVideoPlaybackBinding>() {

    //云录像
    internal val cloudFragment: PlayBackCloudFragment by lazy {
        // Looks up the child by tag before creating one, so that after recreation the instance
        // restored by the child fragment manager is reused instead of a second copy being added;
        // the same applies to the card fragment below.
        childFragmentManager.findFragmentByTag("PlayBackCloudFragment") as? PlayBackCloudFragment ?: PlayBackCloudFragment()
    }

    //本地 卡录像
    private val sdCardFragment: PlayBackSDCardFragment by lazy {
        childFragmentManager.findFragmentByTag("PlayBackSDCardFragment") as? PlayBackSDCardFragment ?: PlayBackSDCardFragment()
    }

    /**
     * Assigned in initView only when generateTab returns a tab; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cloudTab: TabLayout.Tab
    lateinit var sdcardTab: TabLayout.Tab

    //云录 tab的id
    private val cloudTypeTabId = 1

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoPlaybackBinding {
        return FragmentVideoPlaybackBinding.inflate(inflater, container, false)
    }
    override fun initView() {
        DHTraceLogger.debug("PlayBackMainFragment initView...")
        // The key is per device; when there is no current device entity the key ends in "null", so
        // all such cases share one stored value. The default of true makes cloud the first tab
        // shown on a device with no saved choice.
        val key = "last_record_type_is_cloud_" + mPlayViewModel.currentDevicePlayEntity?.deviceId
        val showCloud = PreferencesMMKVHelper.get(key, true)//上次显示的是云录
        DHTraceLogger.debug("PlayBackTAG initView showCloud:$showCloud")
        fgViewBinding?.tabGroup?.let { tabGroup ->
            generateTab(GroupEntity(cloudTypeTabId.toString(), "云录像"), showCloud)?.let {
                // Added with setSelected false so adding does not select it; any selection happens
                // later through the post in generateTab.
                tabGroup.addTab(it, false)
                cloudTab = it
            }
            generateTab(GroupEntity("2", "本地录像"), !showCloud)?.let {
                // addTab without a flag selects the tab only when the layout is still empty, so
                // with the cloud tab already added this one stays unselected here.
                tabGroup.addTab(it)
                sdcardTab = it
            }

            // Registered after both tabs exist; because generateTab posts its selectTab, that
            // selection runs after this listener is attached and so reaches onTabSelected.
            tabGroup.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    (tab?.customView as TextView?)?.let {
                        it.setTextColor(ContextCompat.getColor(requireContext(), R.color.neutral_fg_1_normal))
                        it.isSelected = true
                        it.invalidate()
                        it.setTypeface(Typeface.DEFAULT_BOLD)
                    }

                    // The cloud tab has id 1, so for example the local tab with id 2 stores false
                    // and the local tab is restored next time.
                    PreferencesMMKVHelper.set("last_record_type_is_cloud_" + mPlayViewModel.currentDevicePlayEntity?.deviceId, tab?.id == cloudTypeTabId)
                    FlowEventBus.post(PlayEvent.PlayBackCardClick(tab?.id == cloudTypeTabId, true))
                    changeFragment(tab?.id == cloudTypeTabId)
                    // The state argument is not used; this shows the controls only when the cloud
                    // tab is selected. For the local tab, handleSdcardStatus then decides again
                    // from the current card state.
                    handleCloudStatus(mPlaybackViewCloudModel.uiState.value)
                    if (tab?.id == cloudTypeTabId) {
                        handleUI(true)
                    } else {
                        handleSdcardStatus(mPlayBackSDCardViewModel.sdCard)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    (tab?.customView as TextView?)?.let {
                        it.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.neutral_fg_4_normal))
                        it.isSelected = false
                        it.invalidate()
                        it.setTypeface(Typeface.DEFAULT)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }

        fgViewBinding?.videoPlaybackTimeTv?.setTimeClickListener { date, showPicker, rightClicked ->
            //禁用向右调整的时间
            val diffDay = TimeUtils.diffDay(date.time, Date().time)
            fgViewBinding?.videoPlaybackTimeTv?.setRightEnable(diffDay > 0)
            if (showPicker) {
                val instance = Calendar.getInstance()
                // The picker opens on the date currently shown in the bar.
                instance.time = fgViewBinding?.videoPlaybackTimeTv?.getTime()
                MonthDayCalendarPop(requireContext(), instance, mPlaybackViewModel).apply {
                    setTimeCallbackByMonthListener(RecordBitmapQuery(this@PlayBackMainFragment))

                    //点击日历上的日期更改时回调
                    setTimeCallbackListener(TimeLineSelectionHandler(this@PlayBackMainFragment))

                }.let {
                    XPopup.Builder(requireContext()).enableDrag(true).asCustom(it).show()
                }

            } else {
                //向右向左调整都是时分秒都是0
                val cloneDate = Calendar.getInstance().clone() as Calendar
                cloneDate.time = date
                cloneDate[Calendar.HOUR_OF_DAY] = 0
                cloneDate[Calendar.MINUTE] = 0
                cloneDate[Calendar.SECOND] = 0
                cloneDate[Calendar.MILLISECOND] = 0
                lifecycleScope.launch {
                    // Runs in lifecycleScope, so the update is cancelled when the fragment is
                    // destroyed.
                    CalendarPlaybackUpdater(this@PlayBackMainFragment, cloneDate).handle()
                }
            }
        }
        fgViewBinding?.ivChangeMode?.setOnClickListener {
            mPlaybackViewModel.changeShowMode()
        }
        //默认展示的竖屏UI
        cloudFragment.setLandscape(false)
        // Both children are put into portrait layout before either is added to the container.
        sdCardFragment.setLandscape(false)
        fgViewBinding?.ivRecordFilter?.setOnClickListener {
            mPlayViewModel.currentDevicePlayEntity?.let {
                // Does nothing when there is no current device entity; otherwise the loading
                // indicator is shown before the record-type query starts.
                showLoading()
                mPlaybackViewModel.queryRecordType(it)
            }
        }
        handleNoAuthUI()
        // The first swap runs here, before the posted tab selection triggers onTabSelected, which
        // swaps again to the same child.
        changeFragment(showCloud)
    }

    internal fun handleNoAuthUI() {
        // The no-permission overlay is visible exactly when the RecordReplay share authority is
        // missing.
        val hasRecordAuth = mPlayViewModel.getOneShareAuthorityExist(SharePermissionsType.RecordReplay)
        fgViewBinding?.clNoRecordPermission?.clNoPermission?.isVisible = !hasRecordAuth
        fgViewBinding?.clNoRecordPermission?.tvNoPermission?.text = getString(R.string.tip_no_permission)
    }

    private fun showCloudFragment() {
        val beginTransaction = childFragmentManager.beginTransaction()
        beginTransaction.hide(sdCardFragment)
        // The fragment is added once under its tag, so the lazy lookup finds it after recreation;
        // later calls only show it.
        if (!cloudFragment.isAdded) {
            beginTransaction.add(R.id.fl_fragment, cloudFragment, "PlayBackCloudFragment")
            if (!cloudFragment.isVisible) {
                beginTransaction.show(cloudFragment)
            }
        } else {
            beginTransaction.show(cloudFragment)
        }
        // commit is asynchronous, so the swap takes effect after this method returns; committing
        // after state has been saved throws IllegalStateException.
        beginTransaction.commit()
    }

    private fun showSdCardFragment() {
        val beginTransaction = childFragmentManager.beginTransaction()
        beginTransaction.hide(cloudFragment)
        if (!sdCardFragment.isAdded) {
            // Mirrors showCloudFragment with the roles swapped, using the "PlayBackSDCardFragment"
            // tag that sdCardFragment looks up.
            beginTransaction.add(R.id.fl_fragment, sdCardFragment, "PlayBackSDCardFragment")
            if (!sdCardFragment.isVisible) {
                beginTransaction.show(sdCardFragment)
            }
        } else {
            beginTransaction.show(sdCardFragment)
        }

        beginTransaction.commit()
    }

    internal val mPlayViewModel by activityViewModels<VideoPlayViewModel>()

    internal val mPlaybackViewModel by activityViewModels<PlayBackViewModel>()
    private val mPlayBackSDCardViewModel by activityViewModels<PlayBackSDCardViewModel>()
    private val mPlaybackViewCloudModel by activityViewModels<PlayBackCloudViewModel>()


    private fun changeFragment(showCloud:Boolean) {
        DHTraceLogger.debug("PlayBackMainFragment,changeFragment=$showCloud")
        if (showCloud) {
            showCloudFragment()
        } else {
            showSdCardFragment()
        }
        // 横屏时间轴换成显示的tab已有的录像（录像到达时只交给当时显示的tab）
        val records = if (showCloud) cloudFragment.mDataList else sdCardFragment.mDataList
        val startDate = if (showCloud) cloudFragment.fgViewBinding?.videoPlaybackSeekbar?.startDate else sdCardFragment.fgViewBinding?.videoPlaybackSeekbar?.startDate
        // Skipped when the child's seekbar binding is not yet available, because startDate is then
        // null. The list is reversed before grouping and sent with offset 0.
        startDate?.let { mPlayViewModel.emitPlayBackLandscapeBarFlow(RecordFlowParams(it, 0, transformSameHour2RecordInfoCompat(records.reversed(), it))) }
    }

    private fun generateTab(group: GroupEntity, selected: Boolean = false): TabLayout.Tab? {
        // Inflated without a parent, so layout params come from the TabLayout when the view is set
        // as the custom view.
        val customViewVSharePlay = LayoutInflater.from(requireContext()).inflate(R.layout.item_tab_custom_layout, null) as TextView?
        customViewVSharePlay?.isSelected = selected
        if (selected) {
            customViewVSharePlay?.setTextColor(ContextCompat.getColor(requireContext(), R.color.neutral_fg_1_normal))
            // Both states use 16sp; a selected tab differs only in colour and bold typeface.
            customViewVSharePlay?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            customViewVSharePlay?.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            customViewVSharePlay?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.neutral_fg_4_normal))
            customViewVSharePlay?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        customViewVSharePlay?.ellipsize = TextUtils.TruncateAt.END

        // The group id becomes both the tag and, below, the numeric id that the listener compares
        // with cloudTypeTabId.
        val tab = fgViewBinding?.tabGroup?.newTab()?.setText(group.groupName)?.setTag(group.groupId)
            ?.setCustomView(customViewVSharePlay)
        // For example "1" gives 1, the cloud id; an id for which toInt returns null gives 0.
        tab?.id = group.groupId.toInt() ?: 0
        if (selected) {
            // Posted so that selection happens after initView has added both tabs and the
            // listener.
            fgViewBinding?.tabGroup?.post {
                fgViewBinding?.tabGroup?.selectTab(tab)
            }
        } else {
            DHTraceLogger.debug("PlayBackTAG generateTab 默认未选中 group:${group.groupId}")
        }
        return tab
    }

    override fun initData() {

    }

    override fun initObserver() {
        // Each flow is collected in its own coroutine in the fragment's lifecycleScope, so
        // collection follows the fragment's lifecycle, not the view's.
        lifecycleScope.launch {
            mPlayViewModel.uiRefreshNoRecordAuthFlow.collect(NoAuthUiCollector(this@PlayBackMainFragment))
        }
        lifecycleScope.launch {
            mPlayViewModel.uiAutoRecordTabFlow.collect(PlayingRecordTabCollector(this@PlayBackMainFragment))
        }

        //日期改变，推荐时间轴上面的 时间
        lifecycleScope.launch {
            mPlaybackViewModel.playbackDate.collect(TimeSelectCollector(this@PlayBackMainFragment))
        }

        lifecycleScope.launch {
            DHTraceLogger.debug("PlayBackTAG PlayBackMainFragment,isTimeLineMode initObserver")
            mPlaybackViewModel.isTimeLineMode.collect(ChangeModeIconCollector(this@PlayBackMainFragment))
        }

        lifecycleScope.launch {
            mPlaybackViewModel.typeList.collect(RecordTypePopupCollector(this@PlayBackMainFragment))
        }
        lifecycleScope.launch {
            mPlaybackViewModel.cloudRecordBitmap.collect(FirstRecordBitmapSink)
        }
        lifecycleScope.launch {
            mPlaybackViewModel.localRecordBitmap.collect(SecondRecordBitmapSink)
        }
        lifecycleScope.launch {
            mPlayBackSDCardViewModel.sdCardState.collect(SdcardStatusCollector(this@PlayBackMainFragment))
        }
        lifecycleScope.launch {
            observePlayBackCardClicks(viewLifecycleOwner, Lifecycle.State.CREATED, false)
        }

        val calendar = Calendar.getInstance()
        // Called after the collectors above are launched; lifecycleScope runs on the immediate
        // main dispatcher, so they have already started collecting when init runs.
        mPlaybackViewModel.init(calendar, mPlayViewModel)//文件列表的年月日

        // Gesture-change events are received while the view lifecycle is at least CREATED; errors
        // are printed.
        FlowEventBus.observeWithLifecycle<Any>(PlayEvent.PlayBackAction.OnGestureChange,
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            sticky = false, false,
            onReceive = {
                when (it) {
                    is PlayEvent.PlayBackAction.OnGestureChange -> {
                    }
                }
            }, onError = {
                it.printStackTrace()
            })
        lifecycleScope.launch {
            DHTraceLogger.debug("initObserver uiPageChange,vertical PBMain")
            mPlayViewModel.uiPageChangeFlow.collect(RecordFilterCollector(this@PlayBackMainFragment))
        }
    }



    private fun handleCloudStatus(it: CloudUIState?) {
        // Throws if initView did not create the cloud tab.
        val cloudTabSelected = cloudTab.isSelected
        DHTraceLogger.debug("PlayBackTAG", "handleCloudStatus,cloudTabSelected:$cloudTabSelected")
        handleUI(cloudTabSelected)
    }

    internal fun handleSdcardStatus(it: SdCardStorageState?) {
        val cloudTabSelected = cloudTab.isSelected
        DHTraceLogger.debug("PlayBackTAG", "handleSdcardStatus ,cloudTabSelected:$cloudTabSelected,it:$it")
        // While the cloud tab is selected, card state changes leave the controls alone.
        if (cloudTabSelected) {
            return
        }
        // Only NoSdCard hides the controls; any other state, including null, shows them.
        if (it == SdCardStorageState.NoSdCard) {
            handleUI(false)
        } else {
            handleUI(true)
        }
    }
    private fun handleUI(show:Boolean){
        fgViewBinding?.videoPlaybackTimeTv?.isVisible = show
        val notCurrentDevicePlayEntity = mPlayViewModel.currentDevicePlayEntity

        if (notCurrentDevicePlayEntity != null) {
            // The filter icon needs both device support for record-type queries and show; with no
            // device entity its visibility is left unchanged.
            fgViewBinding?.ivRecordFilter?.showByFlag(notCurrentDevicePlayEntity.isSupportRecordTypeQuery && show)
        }

        fgViewBinding?.ivChangeMode?.isVisible = show

    }
}
