/*
 * Shows the landscape message screen for the current device channel and keeps its time range in
 * step with a date selector that reaches from the reference day to six days back. initView adds a
 * MessageFragment to the activity's fragment manager, and every later step works through that
 * child. Both the week popup and the selector's left and right arrows change mSelectCalendar and
 * mSelectCalendarPosition. They then call updateTime on the child with either a whole day or a
 * window inside that day. The child reports back through MessageUICallback, which sets visibility,
 * arrows and the filter icon. onDestroyView removes the child and resets the landscape flag on the
 * intent.
 */
package com.galtedex.play2.ui.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.constant.AlarmType
import com.ralrevel.constant.SharePermissionsType
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.databinding.FragmentMessageHorizontalBinding
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.core.utils.TimeUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.play2.ui.VideoMainActivity
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.message.pop.WeekSelectPickerLandPopup
import com.galtedex.play2.util.playback.getTimeWithOffTimeSecond
import com.galtedex.play2.view.getHorizontalCustomPopupView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

class MessageHorizontalFragment : BaseFragment2<FragmentMessageHorizontalBinding>() {
    //常量
    private val mTAG: String = "MsgMainLandscapePopup"
    /**
     * Resolved on first use, this is the activity's manager, not childFragmentManager, so the
     * message fragment does not follow this fragment's lifecycle and has to be removed by hand.
     */
    private val mFragmentManager by lazy { activity?.supportFragmentManager }

    /**
     * Scoped to this fragment, while mPlayViewModel is shared with the activity.
     */
    private val messageViewModel: MessageViewModel by viewModels()
    private val mPlayViewModel: VideoPlayViewModel by activityViewModels()

    /**
     * Gives the device and channel ids to the day-count query; while it is null, both ids are sent
     * as empty strings.
     */
    var devicePlayEntity: DevicePlayEntity? = null
    lateinit var mMessageFragment: MessageFragment
    private var mSelectCalendar = Calendar.getInstance()
    /**
     * Fixed when the fragment is created; the popup and the arrows measure every day difference
     * from it.
     */
    private var mCurrentDay: Date = mSelectCalendar.time
    private var mTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Index of the selected day in the week popup, with 6 as the reference day; it is passed back
     * in so the popup reopens on the same day.
     */
    private var mSelectCalendarPosition = 6

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentMessageHorizontalBinding.inflate(inflater, container, false)

    override fun initData() {

    }

    override fun initView() {
        // Set to true here and back to false in onDestroyView while this screen's view exists.
        activity?.intent?.putExtra("msg_landscape_model", true)

        mMessageFragment = MessageFragment()
        // Added through the activity's fragment manager into R.id.fcv_message, and the commit is
        // allowed after state saving so it does not throw when initView runs late. It is removed
        // again in onDestroyView, so a new view does not add a second one.
        mFragmentManager?.beginTransaction()?.add(R.id.fcv_message, mMessageFragment, "message")
                ?.commitAllowingStateLoss()
        fgViewBinding?.tsvTime?.let { timeSelect ->
            timeSelect.setBackgroundSelector(R.drawable.time_select_view_shape_landscape)
            timeSelect.setLeftSelector(R.drawable.time_select_left_landscape_selector)
            timeSelect.setRightSelector(R.drawable.time_select_right__landscape_selector)
            timeSelect.setTitleTextColor(
                    ContextCompat.getColor(
                            timeSelect.context,
                            R.color.white
                    )
            )
            // isTimeText separates a tap on the date text, which opens the popup, from an arrow
            // tap, which steps one day.
            timeSelect.setTimeClickListener { calendar, isTimeText, clickType ->
                if (isTimeText) {
                    val selectWeekPopup: WeekSelectPickerLandPopup =
                            WeekSelectPickerLandPopup(
                                    timeSelect.context,
                                    mSelectCalendarPosition,
                                    object : WeekSelectPickerLandPopup.OnSelectCallback {
                                        override fun onSelect(
                                            selectTime: Long,
                                            position: Int,
                                            startTime: Int,
                                            endTime: Int
                                        ) {
                                            mSelectCalendarPosition = position
                                            Calendar.getInstance().apply {
                                                time = Date(selectTime)
                                            }.let {
                                                mSelectCalendar = it
                                                timeSelect.setTime(it.getTime())

                                                // Right is enabled only while diffDay > 0, and left
                                                // only while diffDay < 6; for example, diffDay 6
                                                // leaves right on and left off.
                                                val diffDay = TimeUtils.diffDay(selectTime, mCurrentDay.time)
                                                timeSelect.setRightEnable(diffDay > 0)
                                                timeSelect.setLeftEnable(6 >diffDay)

                                                mMessageFragment.apply {
                                                    // A value of -1 on either bound means no window was
                                                    // picked, so the whole day from getStartTimeByDay to
                                                    // getEndTimeByDay is requested.
                                                    if (startTime != -1 && endTime != -1) {
                                                        val stime = mTimeFormat.format(
                                                            getTimeWithOffTimeSecond(
                                                                it,
                                                                startTime
                                                            ).time
                                                        )
                                                        val etime = mTimeFormat.format(
                                                            getTimeWithOffTimeSecond(
                                                                it,
                                                                endTime
                                                            ).time
                                                        )
                                                        updateTime(stime, etime)
                                                    } else {
                                                        updateTime(
                                                            mTimeFormat.format(
                                                                TimeDataHelper.getStartTimeByDay(
                                                                    it
                                                                ).time
                                                            ),
                                                            mTimeFormat.format(
                                                                TimeDataHelper.getEndTimeByDay(
                                                                    it
                                                                ).time
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    })
                    // The popup is shown before the counts arrive, and they are filled in later by
                    // the callback below.
                    selectWeekPopup.getHorizontalCustomPopupView(requireActivity()).show()
                    // A null alarmType is sent as an empty string; counts are applied only if the
                    // selector is still visible and the result is non-null, so a null answer
                    // leaves the popup without counts.
                    messageViewModel.getMessageCountByDay(
                        mMessageFragment.mReq.alarmType ?: "",
                        devicePlayEntity?.deviceId ?: "", devicePlayEntity?.getTurnChannelId() ?: ""
                    ) { countDays ->
                        if (timeSelect.visibility == View.VISIBLE && countDays != null) {
                            selectWeekPopup.handleDayCount(countDays)
                        }
                    }
                } else {
                    // click type 2 moves the selection one day forward, any other one day back
                    val diffDay: Int = when (clickType) {
                        // The position moves before the range check below, so it changes even when
                        // diffDay is over 6 and no update follows.
                        2 -> {
                            mSelectCalendarPosition++
                            TimeUtils.diffDay(calendar.time, mCurrentDay.time)
                        }
                        else -> {
                            mSelectCalendarPosition--
                            TimeUtils.diffDay(calendar.time, mCurrentDay.time)
                        }
                    }

                    DHTraceLogger.info(mTAG, "diffDay:$diffDay")
                    timeSelect.setRightEnable(diffDay > 0)
                    timeSelect.setLeftEnable(6 >diffDay)
                    // Only days within six of the reference day reach the child; exactly six
                    // updates it and also shows the maximum-range toast.
                    if (diffDay <= 6) {
                        // A new Calendar is built from the listener's time, so mSelectCalendar
                        // does not share an object with the selector.
                        mSelectCalendar = (calendar.time.let {
                            Calendar.getInstance().apply {
                                timeInMillis = it
                            }
                        }).apply {
                            mMessageFragment.updateTime(
                                mTimeFormat.format(TimeDataHelper.getStartTimeByDay(this).time),
                                mTimeFormat.format(TimeDataHelper.getEndTimeByDay(this).time)
                            )
                        }
                        if (diffDay == 6) {
                            ToastUtils.showShortText(
                                activity, activity?.getString(R.string.video_msg_max_time_tip)
                            )
                        }
                    }
                }
            }
        }

        mMessageFragment.setMessageUICallback(object : MessageFragment.MessageUICallback {
            override fun onMessagePermission(hasEventPermission: Boolean) {
                // The selector and the filter button are shown or hidden together, following the
                // child's event permission.
                if (hasEventPermission) {
                    fgViewBinding?.tsvTime?.visibility = View.VISIBLE
                    fgViewBinding?.ivFilter?.visibility = View.VISIBLE
                } else {
                    fgViewBinding?.tsvTime?.visibility = View.GONE
                    fgViewBinding?.ivFilter?.visibility = View.GONE
                }
            }

            override fun onMessageDelete(deleteMsgResult: Boolean) {
            }

            override fun onRefreshMsgData() {

            }

            override fun onCheckItem(messageId: String, checkMsg: Boolean) {

            }

            override fun onSyncParam(startTime: String?, endTime: String?, alarmType: String?) {
                DHTraceLogger.debug(mTAG, "onSyncParam startTime:$startTime,endTime:$endTime,alarmType:$alarmType")
                // The filter icon is selected whenever the alarm type is neither null nor
                // AlarmType.UNKNOWN.
                fgViewBinding?.ivFilter?.isSelected = ((alarmType ?: AlarmType.UNKNOWN) != AlarmType.UNKNOWN)
                startTime?.let {
                    TimeDataHelper.getDate(it)?.let {
                        fgViewBinding?.tsvTime?.setTime(it)
                    }
                    // If startTime cannot be parsed, the method returns here and the arrows and
                    // position stay as they were; otherwise the position is 6 - diffDay, so
                    // diffDay 2 gives 4.
                    val diffDay = TimeUtils.diffDay((TimeDataHelper.getDate(it) ?: return).time, mCurrentDay.time)
                    fgViewBinding?.tsvTime?.setRightEnable(diffDay > 0)
                    fgViewBinding?.tsvTime?.setLeftEnable(6 >diffDay)
                    mSelectCalendarPosition  = 6 - diffDay
                }
            }
        })
        // Tapping the filter only asks the child to show its filter popup; the icon state comes
        // back through onSyncParam.
        fgViewBinding?.ivFilter?.setOnClickListener {
            mMessageFragment.handFilterPop()
        }

        // This overlay comes from the share authority on mPlayViewModel and is separate from the
        // child's onMessagePermission callback.
        val hasEventPermission =
                mPlayViewModel.getOneShareAuthorityExist(SharePermissionsType.Alarm)
        fgViewBinding?.clNoEventPermission?.clNoPermission?.visibility =
                    if (!hasEventPermission) View.VISIBLE else View.GONE
        fgViewBinding?.clNoEventPermission?.tvNoPermission?.text =
                getString(R.string.tip_no_permission)
    }

    override fun initObserver() {
        super.initObserver()
        //监听选择的时间
        lifecycleScope.launch {
            messageViewModel.messageDate.collect{
                // Unlike the listeners above, this measures from the current moment, not
                // mCurrentDay: right is enabled when diffTime > 0 and left when diffTime < 6.
                val diffTime = TimeUtils.diffDay(it.time.time, Date().time)
                fgViewBinding?.tsvTime?.setTime(it.time)
                fgViewBinding?.tsvTime?.setRightEnable(!(diffTime <= 0))
                fgViewBinding?.tsvTime?.setLeftEnable(!(diffTime >=6))

                // Each date emission also reloads the device entity from the shared view model.
                devicePlayEntity = mPlayViewModel.getCurrentDevicePlayEntity()
            }

        }

        //页面信息变化
       lifecycleScope.launch{
           // Each page change replaces devicePlayEntity, so the next day-count query uses the new
           // channel.
           mPlayViewModel.uiPageChangeFlow.collect{
               DHTraceLogger.debug(mTAG, "通道信息分发 uiPlayInfoBean：$it")
               devicePlayEntity = it
           }
       }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the add in initView, so a recreated view does not stack a second message
        // fragment; the commit is allowed after state saving, like the add.
        mFragmentManager?.beginTransaction()?.remove(mMessageFragment)?.commitAllowingStateLoss()
        if(activity is VideoMainActivity){
            (activity as VideoMainActivity).intent?.putExtra("msg_landscape_model", false)
        }

    }

}
