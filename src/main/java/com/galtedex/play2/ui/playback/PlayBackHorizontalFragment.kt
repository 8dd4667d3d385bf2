/*
 * Runs the landscape playback screen. It checks the record-replay permission, switches between the
 * cloud and SD card child fragments, drives the date bar and its month calendar popup, and opens
 * the record-type filter. State is shared through activity-scoped view models. The chosen tab is
 * saved per device in preferences and posted on FlowEventBus so the vertical screen can follow it.
 * initView wires the listeners and ends by showing the remembered tab. initObserver keeps the
 * filter icon and the date bar in sync with view-model flows and follows tab clicks posted from
 * the vertical side.
 */
package com.galtedex.play2.ui.playback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.clearHmsm
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.chad.library.adapter.base2.util.showByFlag
import com.lxj.xpopup.core.BasePopupView
import com.fendarel.FlowEventBus
import com.ralrevel.constant.SharePermissionsType
import com.ralrevel.play.R
import com.ralrevel.play.bean.PlayEvent
import com.ralrevel.play.databinding.FragmentPbLandscapeBinding
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.utils.TimeUtils
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.playback.cloud.PlayBackCloudFragment
import com.galtedex.play2.ui.playback.popup.RecordTypeHorizontalPopupView
import com.galtedex.play2.ui.playback.sdcard.PlayBackSDCardFragment
import com.galtedex.play2.view.getHorizontalCustomPopupView
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

class PlayBackHorizontalFragment : BaseFragment2<FragmentPbLandscapeBinding>() {

   /**
    * Both view models are scoped to the host activity, so this fragment shares their state with
    * the activity's other fragments.
    */
   internal val mPlayViewModel: VideoPlayViewModel by activityViewModels()
   internal val mPlaybackViewModel: PlayBackViewModel by activityViewModels()

    private var eventTips: LinearLayout? = null
    /**
     * Looking the fragment up by tag reuses an instance the child manager already holds, for
     * example after recreation, instead of adding a duplicate. The tag must match the one used in
     * showCloudFragment.
     */
    internal val cloudFragment by lazy { childFragmentManager.findFragmentByTag("PlayBackCloudFragment") as? PlayBackCloudFragment ?: PlayBackCloudFragment() }
    /**
     * Same lookup rule as the cloud fragment; the tag must match the one used in
     * showSdCardFragment.
     */
    private val sdCardFragment by lazy { childFragmentManager.findFragmentByTag("PlayBackSDCardFragment") as? PlayBackSDCardFragment ?: PlayBackSDCardFragment() }

    //默认选中 云存储
    private val cloudTypeTabId = 1
    private var hasPermissionGetData = true

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPbLandscapeBinding {
        return FragmentPbLandscapeBinding.inflate(inflater, container, false)
    }


    override fun initData() {
        val instance = Calendar.getInstance()
        // Gives the playback view model a calendar set to the current moment, together with the
        // shared play view model.
        mPlaybackViewModel.init(instance, mPlayViewModel)
    }


    override fun initView() {
        // Without the RecordReplay permission, the placeholder is shown and the content is hidden.
        // The early return means no listeners are set and no child fragment is ever added.
        if (!mPlayViewModel.getOneShareAuthorityExist(SharePermissionsType.RecordReplay)) {
            fgViewBinding?.clNoRecordPermission?.clNoPermission?.visibility = View.VISIBLE
            fgViewBinding?.clContent?.visibility = View.GONE
            fgViewBinding?.clNoRecordPermission?.tvNoPermission?.text = getString(R.string.tip_no_permission)
            return
        } else {
            fgViewBinding?.clNoRecordPermission?.clNoPermission?.visibility = View.GONE
            fgViewBinding?.clContent?.visibility = View.VISIBLE
        }

        // The key is built per device id; with no current entity, Kotlin string concatenation
        // appends "null". The default of true makes the cloud tab the first choice for a new
        // device.
        val showCloud = PreferencesMMKVHelper.get<Boolean>("last_record_type_is_cloud_" + mPlayViewModel.currentDevicePlayEntity?.deviceId, true)
        setCloudTab(showCloud)

        DHTraceLogger.debug("PlayBackTAG initView showCloud:$showCloud")

        fgViewBinding?.videoPlaybackTimeTv?.let {
            it.setBackgroundSelector(R.drawable.time_select_view_shape_landscape)
            it.setTitleTextColor(requireContext().resources.getColor(R.color.neutral_focus_1))
        }

        // The event carries isVertical false, and initObserver only switches on true, so this
        // fragment's own posts do not loop back into it.
        fgViewBinding?.tvCloud?.setOnClickListener {
            changeFragment(true)
            PreferencesMMKVHelper.set("last_record_type_is_cloud_" + mPlayViewModel.currentDevicePlayEntity?.deviceId, true)
            FlowEventBus.post(PlayEvent.PlayBackCardClick(true, false))
        }
        fgViewBinding?.tvSdcard?.setOnClickListener {
            changeFragment(false)
            PreferencesMMKVHelper.set("last_record_type_is_cloud_" + mPlayViewModel.currentDevicePlayEntity?.deviceId, false)
            FlowEventBus.post(PlayEvent.PlayBackCardClick(false, false))
        }


        // Both children are flagged landscape before either is added to the container.
        cloudFragment.setLandscape(true)
        sdCardFragment.setLandscape(true)

        //更新时间 横纵一致
        fgViewBinding?.videoPlaybackTimeTv?.let { dateView ->
            dateView.setBackgroundSelector(R.drawable.time_select_view_shape_landscape)
            dateView.setLeftSelector(R.drawable.time_select_left_landscape_selector)
            dateView.setRightSelector(R.drawable.time_select_right__landscape_selector)
            dateView.setTitleTextColor(ContextCompat.getColor(dateView.context, R.color.white))
            // The right arrow is enabled only when TimeUtils.diffDay from the picked date to now
            // is positive.
            dateView.setTimeClickListener { date, isToMonthPicker, click ->
                val isRightEnable = TimeUtils.diffDay(date.time, Date().time) > 0
                dateView.setRightEnable(isRightEnable)

                // The month-picker path opens a calendar popup; the other path is a left or right
                // step to an adjacent day.
                if (isToMonthPicker) {
                    val dialogFragment = DahuaCalendarHorizontalFragment()
                    // When the calendar asks for a month range, the query source is picked by
                    // which child is currently visible. The cloud query receives the negation of
                    // isMultiCameraDevice as its first argument.
                    dialogFragment.setTimeCallbackByMonthListener { queryStartTime, queryEndTime ->
                        //查询有录像的天数
                        if (cloudFragment.isVisible) {
                            mPlayViewModel.currentDevicePlayEntity?.let {
                                mPlaybackViewModel.queryCloudRecordBitmap(!it.isMultiCameraDevice, it.deviceId, it.channelId.toString(),
                                    it.sourceType, it.playInfo?.userToken,
                                    queryStartTime,
                                    queryEndTime
                                )
                            }
                        } else {
                            // The local query uses getChannelIdForQueryLocalRecord rather than the
                            // raw channelId that the cloud query uses.
                            mPlayViewModel.currentDevicePlayEntity?.let {
                                mPlaybackViewModel.queryLocalRecordBitmap(
                                    it.deviceId,
                                    it.getChannelIdForQueryLocalRecord(), it.sourceType, it.playInfo?.userToken, queryStartTime, queryEndTime
                                )
                            }
                        }
                    }
                    // The callback's month is 1-based, while Calendar.MONTH is 0-based, hence
                    // month - 1. A secondOfDay of -1 means no time was chosen, which gives
                    // midnight.
                    dialogFragment.setTimeCallbackListener { year, month, day, secondOfDay ->
                        DHTraceLogger.debug("Dahua onCalendarSelect setTimeCallbackListener,day=$day")
                        val startCalendar = Calendar.getInstance()
                        startCalendar.clearHmsm()
                        startCalendar.set(Calendar.YEAR, year)
                        startCalendar.set(Calendar.MONTH, month - 1)
                        startCalendar.set(Calendar.DAY_OF_MONTH, day)
                        if (secondOfDay != -1) {
                            // Example: secondOfDay 45296 gives hour 45296/3600 = 12, minute
                            // 2096/60 = 34, second 2096%60 = 56, so 12:34:56.
                            val hour = secondOfDay / 3600
                            val minute = secondOfDay % 3600 / 60
                            val second = secondOfDay % 3600 % 60
                            startCalendar.set(Calendar.HOUR_OF_DAY, hour)
                            startCalendar.set(Calendar.MINUTE, minute)
                            startCalendar.set(Calendar.SECOND, second)
                        } else {
                            startCalendar.set(Calendar.HOUR_OF_DAY, 0)
                            startCalendar.set(Calendar.MINUTE, 0)
                            startCalendar.set(Calendar.SECOND, 0)
                        }

                        DHTraceLogger.debug("GalteDexTimeLineTag",
                            "monthPopup startCalendar=" + startCalendar.time.formatToyyyyMMddhhmmss()
                        )
                        // The arrow state is recomputed from the new start, matching the rule used
                        // for arrow clicks.
                        val isRightEnable = TimeUtils.diffDay(startCalendar.time.time, Date().time) > 0
                        dateView.setTime(startCalendar.time)
                        dateView.setRightEnable(isRightEnable)
                        //更新回放时间轴
                        dialogFragment.lifecycleScope.launch {
                            mPlaybackViewModel.changePlaybackDate(startCalendar)
                        }
                    }
                    // The popup receives the activity's fragment manager so it can host the
                    // calendar dialog fragment.
                    val customPopupView: BasePopupView = DahuaCalendarHorizontalPopup(
                        dateView.context,
                        requireActivity().supportFragmentManager,
                        dialogFragment
                    )
                    val popupView =
                        customPopupView.getHorizontalCustomPopupView(dateView.context, true)
                    popupView.show()
                } else {
                    // The clone keeps the shared Calendar.getInstance result untouched before the
                    // picked date is applied.
                    val startCalendar = Calendar.getInstance().clone() as Calendar
                    startCalendar.time = date

                    // 左右切换日期不选开始时间：时分秒清零（0 即从当天最后一条录像开始），与竖屏一致
                    mPlaybackViewModel.changePlaybackDate(startCalendar.clearHmsm())

                }
            }

        }

        //过滤视频类型
        fgViewBinding?.ivFilter?.setOnClickListener {
            // Nothing happens without a current entity. Otherwise the loading indicator stays up
            // until typeList emits.
            mPlayViewModel.currentDevicePlayEntity?.let {
                showLoading()
                mPlaybackViewModel.queryRecordType(it)
            }
        }
        lifecycleScope.launch {
            // Emissions that arrive while not in landscape are skipped entirely, including
            // hideLoading.
            mPlaybackViewModel.typeList.collect { typeList ->
                if (!mPlayViewModel.isLandScape) return@collect
                hideLoading()
                // The list is cached on the current entity before the popup opens.
                mPlayViewModel.currentDevicePlayEntity?.recordTypeList = typeList
                val recordTypePop = RecordTypeHorizontalPopupView(requireActivity(), typeList) { item ->
                    DHTraceLogger.debug("record type item=$item")
                    mPlayViewModel.currentDevicePlayEntity?.let {
                        // A null item passes a null category to saveSelectRecordType.
                        mPlaybackViewModel.saveSelectRecordType(it, item?.category)
                    }
                }
                DHTraceLogger.debug("recordTypeList=$typeList")
                recordTypePop.getHorizontalCustomPopupView(requireActivity(), true).show()


            }
        }
        // The initial tab is applied last, after the listeners are set and both children are
        // flagged landscape.
        changeFragment(showCloud)

    }

    override fun initObserver() {
        super.initObserver()
        // Only events with isVertical true switch tabs here, so a tab change made on the vertical
        // screen is mirrored in landscape.
        FlowEventBus.observe<PlayEvent.PlayBackCardClick>(viewLifecycleOwner, Lifecycle.State.CREATED) {
            lifecycleScope.launch {
                if (it.isVertical) {
                    changeFragment(it.isCloud)
                }
            }
        }

        lifecycleScope.launch {
            DHTraceLogger.debug("initObserver uiPageChange,！vertical PBMain")
            // The filter icon is visible only while the current page supports record-type queries.
            mPlayViewModel.uiPageChangeFlow.collect {
                DHTraceLogger.debug("supportRecordType", "is=" + it.isSupportRecordTypeQuery)
                fgViewBinding?.ivFilter?.showByFlag(it.isSupportRecordTypeQuery)
            }
        }

        lifecycleScope.launch {
            // Every playbackDate emission, including those caused by changePlaybackDate above,
            // refreshes the date bar text and the right-arrow state.
            mPlaybackViewModel.playbackDate.collect {


                val isRightEnable = TimeUtils.diffDay(it.time.time, Date().time) > 0
                fgViewBinding?.videoPlaybackTimeTv?.let { dateView ->
                    dateView.setTime(it.time)
                    dateView.setRightEnable(isRightEnable)
                }
            }
        }


    }

    /**
     * On first use the cloud fragment is added with its tag and shown; afterwards it is only
     * shown. The SD card fragment is hidden rather than removed, so its instance remains in the
     * manager.
     */
    private fun showCloudFragment() {
        childFragmentManager.beginTransaction().apply {
            hide(sdCardFragment)
            if (!cloudFragment.isAdded) {
                add(R.id.fl_fragment, cloudFragment, "PlayBackCloudFragment")
                if (!cloudFragment.isVisible) {
                    show(cloudFragment)
                }
            } else {
                show(cloudFragment)
            }
        }.commit()
    }

    /**
     * Mirrors showCloudFragment with the roles swapped; the cloud fragment is hidden rather than
     * removed.
     */
    private fun showSdCardFragment() {
        childFragmentManager.beginTransaction().apply {
            hide(cloudFragment)
            if (!sdCardFragment.isAdded) {
                add(R.id.fl_fragment, sdCardFragment, "PlayBackSDCardFragment")
                if (!sdCardFragment.isVisible) {
                    show(sdCardFragment)
                }
            } else {
                show(sdCardFragment)
            }
        }.commit()
    }


    /**
     * Restyles the tabs, records the landscape position (0 for cloud, 1 for SD card) and shows the
     * matching child. It neither saves the preference nor posts an event; the tab click listeners
     * do that themselves.
     */
    internal fun changeFragment(showCloud: Boolean) {
        DHTraceLogger.debug("PlayBackHorizontalFragment,changeFragment=$showCloud")
        setCloudTab(showCloud)
        if (showCloud) {
            mPlayViewModel.mSelectPositionLandscape = 0
        } else {
            mPlayViewModel.mSelectPositionLandscape = 1
        }
        if (showCloud) {
            //更新 云回放
            showCloudFragment()
        } else {
            //更新次回放
            showSdCardFragment()
        }
    }

    /**
     * The selected tab gets the inner background and the brand text color, and the other tab gets
     * the outer background and the inverted color. requireContext throws if the fragment is not
     * attached.
     */
    fun setCloudTab(select: Boolean) {
        if (select) {
            fgViewBinding?.tvCloud?.setBackgroundResource(R.drawable.time_select_view_shape_landscape_inner)
            fgViewBinding?.tvSdcard?.setBackgroundResource(R.drawable.time_select_view_shape_landscape)
            fgViewBinding?.tvCloud?.setTextColor(requireContext().resources.getColor(R.color.brand_fg_1_normal))
            fgViewBinding?.tvSdcard?.setTextColor(requireContext().resources.getColor(R.color.neutral_fg_inverted))
        } else {
            fgViewBinding?.tvCloud?.setBackgroundResource(R.drawable.time_select_view_shape_landscape)
            fgViewBinding?.tvSdcard?.setBackgroundResource(R.drawable.time_select_view_shape_landscape_inner)
            fgViewBinding?.tvCloud?.setTextColor(requireContext().resources.getColor(R.color.neutral_fg_inverted))
            fgViewBinding?.tvSdcard?.setTextColor(requireContext().resources.getColor(R.color.brand_fg_1_normal))

        }
    }



}
