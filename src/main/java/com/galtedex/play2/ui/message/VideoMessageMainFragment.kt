/*
 * Keeps a message list for one device on a single selected day, moving that day within a seven-day
 * window, and feeds the chosen time range to the embedded MessageFragment. initData reads the
 * incoming MessageEntity and writes its id, channel and day bounds as extras into the host
 * activity's intent. initView wires the date bar, the week popup, the filter and edit buttons and
 * the MessageFragment callbacks. initObserver then rewrites the device extras in that same intent
 * whenever the message date, the resumed state or the current channel changes. The date bar's
 * arrows, mSelectCalendarPosition and the offsets selectStartTime/selectEndTime form shared state
 * that the popup, arrow taps and onSyncParam all update.
 */
package com.galtedex.play2.ui.message

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.constant.AlarmType
import com.ralrevel.constant.SharePermissionsType
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.databinding.FragmentVideoMessageBinding
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.core.utils.TimeUtils
import com.galtedex.play2.ui.VideoMainActivity
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.message.pop.WeekSelectPopup
import com.galtedex.play2.util.playback.getTimeWithOffTimeSecond
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class VideoMessageMainFragment : BaseFragment2<FragmentVideoMessageBinding>(), View.OnClickListener {

    private val mTAG: String = "VideoMessageMainFragment"
    lateinit var mCurrentDay: Date
    var mSelectCalendar: Calendar? = null
    /**
     * Every start and end string handed to the intent or to MessageFragment.updateTime goes
     * through this pattern, so a day range reads like "2000-01-02 00:00:00" to "2000-01-02
     * 23:59:59" when TimeDataHelper returns day bounds.
     */
    var mTimeFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Slot of the selected day in the seven-day window; onSyncParam sets it to 6 - diffDay, so the
     * current day (diffDay 0) is 6 and the oldest allowed day (diffDay 6) is 0.
     */
    var mSelectCalendarPosition: Int = 6
    private var msgEntity: MessageEntity? = null
    /**
     * AlarmType.UNKNOWN stands for "no filter"; the filter icon is drawn selected only while this
     * differs from it.
     */
    private var mSelectFilterAlarmType: String = AlarmType.UNKNOWN
    private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>
    var devicePlayEntity: DevicePlayEntity? = null

    private val messageViewModel by activityViewModels<MessageViewModel>()
    private val mPlayViewModel by activityViewModels<VideoPlayViewModel>()

    private var hasPermissionGetData = true
    override fun initData() {
        // mCurrentDay is fixed once here and serves as the reference "today" for every later
        // diffDay except the one in the messageDate collector.
        mSelectCalendar = Calendar.getInstance()
        mCurrentDay = mSelectCalendar!!.time
        val intent: Intent = requireActivity().intent
        msgEntity =
            activity?.intent?.getBundleExtra("key_bundle_info")
                ?.getParcelable("key_message_entity")
        try {
            if (msgEntity != null && msgEntity!!.messageId != null) {
                intent.putExtra("msg_selected_id", msgEntity!!.messageId)
            }
            if (msgEntity != null && msgEntity!!.channelId != null) {
                intent.putExtra("channelId_msg", msgEntity!!.channelId)
            }
            if (msgEntity != null && msgEntity!!.createTime != null) {
                // If this conversion throws NumberFormatException, the catch below skips the
                // day-bound extras; extras already put above stay in the intent.
                val createTime: Long = msgEntity!!.createTime?.toLong() ?: 0L
                val mCurrentCalendar = Calendar.getInstance()
                mCurrentCalendar.timeInMillis = createTime
                // The message's creation time is expanded to the whole day it falls in, which
                // becomes the initial query range.
                val startTime: String = mTimeFormat.format(TimeDataHelper.getStartTimeByDay(mCurrentCalendar).time)
                val endTime: String = mTimeFormat.format(TimeDataHelper.getEndTimeByDay(mCurrentCalendar).time)
                intent.putExtra("msg_start_time", startTime)
                intent.putExtra("msg_end_time", endTime)
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        DHTraceLogger.debug(msg = "VideoMessageMainFragment initView...")

        requestDataLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            DHTraceLogger.info(mTAG, "activity result result:$it")
            if (it.resultCode == Activity.RESULT_OK) {
                val messageFragment = childFragmentManager.findFragmentById(R.id.message_fragment) as MessageFragment
                messageFragment.refresh()
            }
        }

        // isTimeShow selects between opening the week picker and an arrow step; position tells
        // which arrow was tapped.
        fgViewBinding?.tsvTime?.setTimeClickListener { date: Date, isTimeShow: Boolean, position: Int ->
            if (isTimeShow) {
                DHTraceLogger.debug(mTAG, "OneWeekPopup mSelectCalendarPosition :" + mSelectCalendarPosition)
                val callback =
                    WeekSelectPopup.OnSelectCallback { time, weekPosition, startOffSet, endOffSet ->
                        selectStartTime = startOffSet
                        selectEndTime = endOffSet
                        mSelectCalendarPosition = weekPosition
                        val mSelectCalender1 =
                            Calendar.getInstance().apply { setTime(Date(time)) }
                                .also { mSelectCalendar = it }
                        fgViewBinding?.tsvTime?.setTime(mSelectCalender1.time)
                        val diffDay = TimeUtils.diffDay(time, mCurrentDay.time)
                        // Arrows are enabled only where the step stays inside the window: right
                        // needs diffDay above 0, left needs it below 6.
                        fgViewBinding?.tsvTime?.setRightEnable(diffDay > 0)
                        fgViewBinding?.tsvTime?.setLeftEnable(diffDay < 6)
                        DHTraceLogger.info(mTAG, "onSelect diffDay:$diffDay")
                        val messageFragment =
                            childFragmentManager.findFragmentById(R.id.message_fragment) as MessageFragment
                        // With both offsets set, the range is the selected day shifted by each
                        // offset in seconds; otherwise it falls back to the full day.
                        if (startOffSet != -1 && endOffSet != -1) {
                            //显示开始结束时间
                            val startTime: String = mTimeFormat.format(getTimeWithOffTimeSecond(mSelectCalender1, startOffSet).time)
                            val endTime: String = mTimeFormat.format(getTimeWithOffTimeSecond(mSelectCalender1, endOffSet).time)
                            messageFragment.updateTime(startTime, endTime)
                        } else {
                            val startTime: String = mTimeFormat.format(TimeDataHelper.getStartTimeByDay(mSelectCalender1).time)
                            val endTime: String = mTimeFormat.format(TimeDataHelper.getEndTimeByDay(mSelectCalender1).time)
                            messageFragment.updateTime(startTime, endTime)
                        }
                    }
                // The popup opens with the current slot and offsets, so a previous choice is shown
                // again.
                val weekPops = WeekSelectPopup(requireContext(), mSelectCalendarPosition, selectStartTime, selectEndTime, callback)
                XPopup.Builder(requireContext()).enableDrag(true).asCustom(weekPops).show()
                val fragment = (childFragmentManager.findFragmentById(R.id.message_fragment) as MessageFragment)
                // Per-day counts are requested after the popup is shown and filled in
                // asynchronously; the result is dropped if it is null or the fragment is no longer
                // visible.
                messageViewModel.getMessageCountByDay(fragment.mReq.alarmType ?: "", devicePlayEntity?.deviceId ?: "", devicePlayEntity?.getTurnChannelId() ?: "") {
                    if (!isVisible || null == it) {
                        return@getMessageCountByDay
                    } else {
                        weekPops.handleDayCount(it)
                    }
                }
            } else {
                // position 2 steps one day forward, anything else one day back
                if (position == 2) {
                    mSelectCalendarPosition = mSelectCalendarPosition + 1
                }else {
                    mSelectCalendarPosition = mSelectCalendarPosition - 1
                }
                // date is the day the time bar has already moved to; this branch only syncs the
                // list and arrow state to it.
                val mSelectCalenderTime = date.time
                val diffDay = TimeUtils.diffDay(mSelectCalenderTime, mCurrentDay.time)
                DHTraceLogger.debug(mTAG, "diffDay:$diffDay")
                fgViewBinding?.tsvTime?.setRightEnable(diffDay > 0)
                fgViewBinding?.tsvTime?.setLeftEnable(diffDay < 6)
                // A step that lands beyond six days is not queried; landing on exactly six days
                // still queries but also shows the limit tip.
                if (diffDay <= 6) {
                    val mSelectCalender = Calendar.getInstance().also { mSelectCalendar = it }
                    mSelectCalender.timeInMillis = date.time
                    val messageFragment =
                        childFragmentManager.findFragmentById(R.id.message_fragment) as MessageFragment
                    val startTime: String = mTimeFormat.format(TimeDataHelper.getStartTimeByDay(mSelectCalender).time)
                    val endTime: String = mTimeFormat.format(TimeDataHelper.getEndTimeByDay(mSelectCalender).time)
                    messageFragment.updateTime(startTime, endTime)
                    if (diffDay == 6) {
                        toast(getString(R.string.video_msg_max_time_tip))
                    }
                }
            }
        }

        fgViewBinding?.ivFilter?.setOnClickListener(this)
        fgViewBinding?.ivEdit?.setOnClickListener(this)

        // The fragment is cached so onClick can reach it; if the container holds something else,
        // mMsgFragment stays null and the filter and edit taps do nothing.
        val fragment = childFragmentManager.findFragmentById(R.id.message_fragment)
        if (fragment is MessageFragment) {
            mMsgFragment = fragment
            mMsgFragment?.setMessageUICallback(object : MessageFragment.MessageUICallback {
                override fun onRefreshMsgData() {
                }

                // Mirrors the list's own parameters back into this screen: filter icon state,
                // shown date, arrow state and slot.
                override fun onSyncParam(startTime: String?, endTime: String?, alarmType: String?) {
                    mSelectFilterAlarmType = alarmType ?: AlarmType.UNKNOWN
                    if (startTime != null)  {
                        fgViewBinding?.ivFilter?.isSelected = (mSelectFilterAlarmType != AlarmType.UNKNOWN)
                        // An unparsable start time returns here, after the filter state is already
                        // updated but before the date bar changes.
                        val date = TimeDataHelper.getDate(startTime) ?: return
                        fgViewBinding?.tsvTime?.setTime(date)
                        val diffDay = TimeUtils.diffDay(date.time, mCurrentDay.time)
                        fgViewBinding?.tsvTime?.setRightEnable(diffDay > 0)
                        fgViewBinding?.tsvTime?.setLeftEnable(diffDay < 6)
                        mSelectCalendarPosition = 6 - diffDay
                    }
                }
                override fun onMessageDelete(delResult: Boolean) {
                }

                override fun onCheckItem(messageId: String, check: Boolean) {
                }

                // Without permission the date bar, filter and edit buttons are hidden rather than
                // disabled.
                override fun onMessagePermission(hasPermission: Boolean) {
                    hasPermissionGetData = hasPermission
                    if(hasPermission){
                        fgViewBinding?.tsvTime?.visibility = View.VISIBLE
                        fgViewBinding?.ivFilter?.visibility = View.VISIBLE
                        fgViewBinding?.ivEdit?.visibility = View.VISIBLE
                    }else{
                        fgViewBinding?.tsvTime?.visibility = View.GONE
                        fgViewBinding?.ivFilter?.visibility = View.GONE
                        fgViewBinding?.ivEdit?.visibility = View.GONE
                    }
                }
            })
        }
        // The no-permission overlay depends only on whether the Alarm share authority exists at
        // initView time.
        val notHasEventPermission = !mPlayViewModel.getOneShareAuthorityExist(SharePermissionsType.Alarm)
        fgViewBinding?.clNoEventPermission?.clNoPermission?.visibility =
            if (notHasEventPermission) View.VISIBLE else View.GONE
        fgViewBinding?.clNoEventPermission?.tvNoPermission?.text =
            getString(R.string.tip_no_permission)
    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoMessageBinding {
        return FragmentVideoMessageBinding.inflate(inflater, container, false)
    }

    private var mMsgFragment : MessageFragment? = null
    var selectStartTime = -1
    var selectEndTime = -1
    override fun initObserver() {
        super.initObserver()
        this.lifecycleScope.launch {
            // Unlike the other diffDay uses, this one measures against the current clock, not
            // mCurrentDay.
            messageViewModel.messageDate.collect {
                val diffDay = TimeUtils.diffDay(it.time.time, Date().time)
                fgViewBinding?.tsvTime?.setTime(it.time)
                fgViewBinding?.tsvTime?.setRightEnable(diffDay > 0)
                fgViewBinding?.tsvTime?.setLeftEnable(diffDay < 6)
                // Each emission refreshes the device and rewrites its extras in the activity
                // intent.
                devicePlayEntity = mPlayViewModel.getCurrentDevicePlayEntity()
                initMessageFragmentData(requireActivity().intent, false)
            }
        }

        this.lifecycleScope.launch {
            // The block runs each time the fragment reaches RESUMED, so returning to the screen
            // rewrites the device extras with the view model's current device.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                devicePlayEntity = mPlayViewModel.getCurrentDevicePlayEntity()
                initMessageFragmentData(requireActivity().intent, false)
            }
        }

        this.lifecycleScope.launch {
            mPlayViewModel.uiPageChangeFlow.collect {uiPlayInfoBean ->
                DHTraceLogger.debug(mTAG, "通道信息分发 uiPlayInfoBean：$uiPlayInfoBean")
                // Here the emitted bean itself becomes the device, instead of asking the view
                // model for it.
                devicePlayEntity = uiPlayInfoBean
                initMessageFragmentData(requireActivity().intent, false)
            }
        }

    }

    override fun onClick(view: View?) {
        // Views are matched by equality against the binding's views, so only the filter and edit
        // buttons trigger an action.
        when(view){
            fgViewBinding?.ivFilter->{
                mMsgFragment?.handFilterPop()
            }
            fgViewBinding?.ivEdit->{
                mMsgFragment?.handleEditPop()
            }
        }
    }
    /**
     * Writes device parameters as extras into the given intent, and only when the host is
     * VideoMainActivity. Every call in this class passes opeModel false, which skips the
     * start-time and alarm-type extras.
     */
    fun initMessageFragmentData(intent: Intent, opeModel:Boolean){
        if(getActivity() is VideoMainActivity) {
            intent.putExtra("msg_ope_model", opeModel)
                .putExtra("deviceId_msg", devicePlayEntity?.deviceId)
                .putExtra("dev_type", devicePlayEntity?.devType)
                .putExtra("dev_sub_type", devicePlayEntity?.devSubType)
                .putExtra("multi_flag", devicePlayEntity?.isMultiCameraDevice)
            // A channel id is added only for a known single-camera device.
            if (devicePlayEntity != null && !devicePlayEntity!!.isMultiCameraDevice) {
                intent.putExtra("channelId_msg", devicePlayEntity?.channelId.toString())
            }
            if (opeModel) {
                // The start time is seven days before now, paired with the current alarm filter.
                val monthAgo = TimeDataHelper.getOffsetTimeByDay(-7)
                intent.putExtra("msg_start_time", mTimeFormat.format(monthAgo!!.time))
                intent.putExtra("msg_alarm_type", mSelectFilterAlarmType)
            }
        }
    }
}
