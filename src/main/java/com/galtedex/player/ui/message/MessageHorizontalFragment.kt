/*
 * Shows the landscape message screen: it hosts a MessageFragment inside the activity's fragment
 * manager and drives that fragment's query window from the tsvTime day picker, which is limited to
 * a seven-day range. A day can be chosen with the arrows, from the week popup, or by the view
 * model's messageDate flow. Each path updates which arrows are enabled, and the popup and arrow
 * paths also pass the day's start and end strings to MessageFragment.updateTime. MessageFragment
 * reports back through MessageUICallback to keep the picker, the filter icon and
 * mSelectCalendarPosition in step. The intent extra "msg_landscape_model" is set true in initView
 * and reset to false in onDestroyView.
 */
package com.galtedex.player.ui.message

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.constant.AlarmType
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.core.utils.TimeUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R
import com.galtedex.player.databinding.FragmentMessageLandscapeBinding
import com.galtedex.player.ui.VideoMainActivity
import com.galtedex.player.ui.message.pop.OneWeekLandscapePopup
import com.galtedex.player.utils.getHorizontalCustomPopupView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MessageHorizontalFragment : BaseFragment<FragmentMessageLandscapeBinding>(FragmentMessageLandscapeBinding::inflate) {
    private val mTAG = "MsgMainLandscapePopup"
    private var mSelectCalendar = Calendar.getInstance()
    /**
     * Captured once, when the fragment is constructed; the arrow, popup and callback paths measure
     * day differences against it rather than the current clock.
     */
    private var mCurrentDay: Date = mSelectCalendar.time
    private var mTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Index of the selected day handed to the week popup. It starts at 6, arrows shift it by one,
     * and the popup and onSyncParam overwrite it.
     */
    private var mSelectCalendarPosition = 6
    /**
     * Assigned in initView; onDestroyView and every callback assume initView has already run.
     */
    private lateinit var mMessageFragment: MessageFragment
    /**
     * Resolved on first use; if there is no activity, every transaction below is skipped through
     * the safe calls.
     */
    private val mFragmentManager: FragmentManager? by lazy { activity?.supportFragmentManager }
    private val messageViewModel: VideoMessageViewModel by activityViewModels()
    override fun initObserver() {
        super.initObserver()
        // Unlike the other paths, this compares the emitted day with Date() at the time of
        // emission. For example, a diff of 0 disables the right arrow and a diff of 6 disables the
        // left one.
        lifecycleScope.launch {
            messageViewModel.messageDate.collect {
                val diffDay = TimeUtils.diffDay(it.time.time, Date().time)
                fgViewBinding?.tsvTime?.setTime(it.time)
                fgViewBinding?.tsvTime?.setRightEnable(diffDay > 0)
                fgViewBinding?.tsvTime?.setLeftEnable(diffDay < 6)
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The child was added through the activity's manager, so it would outlive this view unless
        // removed here; commitAllowingStateLoss lets the commit run even after state has been
        // saved.
        mFragmentManager?.beginTransaction()?.remove(mMessageFragment)?.commitAllowingStateLoss()
        val activity = activity
        if (activity is VideoMainActivity) {
            activity.intent.putExtra("msg_landscape_model", false)
        }
    }
    override fun initView() {
        // Set before the child is added, so the activity already carries the landscape flag while
        // MessageFragment is created.
        activity?.intent?.putExtra("msg_landscape_model", true)

        mMessageFragment = MessageFragment()
        // The child is added through the activity's fragment manager into R.id.fcv_message, so it
        // is removed explicitly in onDestroyView.
        mFragmentManager?.beginTransaction()?.add(R.id.fcv_message, mMessageFragment, "message")?.commitAllowingStateLoss()

        fgViewBinding?.tsvTime?.apply {
            this.setBackgroundSelector(R.drawable.time_select_view_shape_black)
            this.setLeftSelector(R.drawable.time_select_left_landscape_selector)
            this.setRightSelector(R.drawable.time_select_right__landscape_selector)
            this.setTitleTextColor(
                ContextCompat.getColor(
                    this.context, R.color.white
                )
            )

            // A title tap opens the week popup and returns early; any other tap is treated as an
            // arrow step to the given date.
            this.setTimeClickListener { date, isTitle, direction ->
                if (isTitle) {
                    OneWeekLandscapePopup(
                        this.context, mSelectCalendarPosition, object : OneWeekLandscapePopup.OnSelectCallback {
                            // The popup hands back both the chosen day and its index, and both
                            // become the new selection state.
                            override fun onSelect(selectDate: Long, position: Int) {
                                mSelectCalendarPosition = position
                                val mCurrentSelectCalendar = Calendar.getInstance()
                                mCurrentSelectCalendar.time = Date(selectDate)
                                mSelectCalendar = mCurrentSelectCalendar
                                this@apply.setTime(mCurrentSelectCalendar.time)
                                // Both arrows stay enabled only while the diff is strictly between
                                // 0 and 6.
                                val diffDay = TimeUtils.diffDay(selectDate, mCurrentDay.time)

                                this@apply.setRightEnable(diffDay > 0)
                                this@apply.setLeftEnable(diffDay < 6)
                                //对日历的事件处理
                                val startTime = mTimeFormat.format(TimeDataHelper.getStartTimeByDay(mCurrentSelectCalendar).time)
                                val endTime = mTimeFormat.format(TimeDataHelper.getEndTimeByDay(mCurrentSelectCalendar).time)
                                mMessageFragment.updateTime(startTime, endTime)
                            }
                        }).getHorizontalCustomPopupView(requireActivity()).show()
                    return@setTimeClickListener
                }

                // Direction 2 moves the index up; any other direction value moves it down.
                if (direction == 2) {
                    mSelectCalendarPosition += 1
                } else {
                    mSelectCalendarPosition -= 1
                }
                val diffDay = TimeUtils.diffDay(date.time, mCurrentDay.time)
                DHTraceLogger.info(mTAG, "diffDay:${diffDay}")

                this@apply.setRightEnable(diffDay > 0)
                this@apply.setLeftEnable(diffDay < 6)
                // Days beyond the range only refresh the arrows and do not query messages.
                if (diffDay > 6) {
                    return@setTimeClickListener
                }
                val mCurrentSelectCalendar = Calendar.getInstance()
                mCurrentSelectCalendar.timeInMillis = date.time
                mSelectCalendar = mCurrentSelectCalendar
                //对日历的事件处理
                val startTime = mTimeFormat.format(TimeDataHelper.getStartTimeByDay(mCurrentSelectCalendar).time)
                val endTime = mTimeFormat.format(TimeDataHelper.getEndTimeByDay(mCurrentSelectCalendar).time)
                mMessageFragment.updateTime(startTime, endTime)
                // Reaching the oldest allowed day still loads its messages, then shows the limit
                // toast.
                if (diffDay == 6) {
                    ToastUtils.showShortText(
                        activity, activity?.getString(
                            R.string.video_msg_max_time_tip
                        )
                    )
                }
            }
        }

        mMessageFragment.setMessageUICallback(object : MessageFragment.MessageUICallback {
            override fun onSyncParam(startTime: String?, endTime: String?, alarmType: String?) {
                DHTraceLogger.debug(mTAG, "onSyncParam startTime:${startTime},endTime:${endTime},alarmType:${alarmType}")
                // A null alarmType counts as UNKNOWN, so the filter icon is marked selected only
                // for a concrete type.
                fgViewBinding?.ivFilter?.isSelected = (alarmType ?: AlarmType.UNKNOWN) != AlarmType.UNKNOWN
                if (startTime != null) {
                    // If startTime cannot be parsed, the method returns after the filter icon
                    // update, leaving the picker unchanged.
                    val date = TimeDataHelper.getDate(startTime) ?: return
                    fgViewBinding?.tsvTime?.setTime(date)
                    val diffDay = TimeUtils.diffDay(date.time, mCurrentDay.time)
                    fgViewBinding?.tsvTime?.setRightEnable(diffDay > 0)
                    fgViewBinding?.tsvTime?.setLeftEnable(diffDay < 6)
                    // Maps the diff back to the popup index: a diff of 0 gives 6 and a diff of 6
                    // gives 0.
                    mSelectCalendarPosition = 6 - diffDay
                }
            }

            override fun onMessagePermission(hasPermission: Boolean) {
                // Without permission, both the picker and the filter are removed from the layout
                // with GONE, not just hidden.
                if (hasPermission) {
                    fgViewBinding?.tsvTime?.visibility = View.VISIBLE
                    fgViewBinding?.ivFilter?.visibility = View.VISIBLE
                } else {
                    fgViewBinding?.tsvTime?.visibility = View.GONE
                    fgViewBinding?.ivFilter?.visibility = View.GONE
                }
            }

            override fun onMessageDelete(delResult: Boolean) {
            }

            override fun onRefreshMsgData() {
            }

            override fun onCheckItem(messageId: String?, check: Boolean) {
            }
        })

        fgViewBinding?.ivFilter?.setOnClickListener {
            // The filter popup itself is owned and shown by MessageFragment.
            mMessageFragment.handFilterPop()
        }
    }

    /**
     * Nothing to load here; all setup happens in initView and initObserver.
     */
    override fun initData() {
    }
}
