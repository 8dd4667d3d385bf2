/*
 * Shows a landscape record calendar where the user picks a day and a start time, then reports the
 * choice through callbacks. initView wires the arrow, back, period and confirm buttons and sets
 * the calendar's range from the date in currentCalendar. It then reloads the current date from the
 * shared PlayBackViewModel and scrolls to it. Scrolling to another month updates the header and
 * invokes callBackMonthChange, while tapping a day stores it in selectCalendar. initObserver marks
 * the days that have cloud or local recordings, and confirm passes the year, month, day and
 * startTime (in seconds) to callBackDayChange before running popCallback.
 */
package com.galtedex.play2.ui.playback

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.EventPeriodTimeBean
import com.ralrevel.play.R
import com.ralrevel.play.databinding.FragmentDahuaCalendarBinding
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.ui.calendar.DahuaWeekView
import com.galtedex.core.ui.calendar.base.Calendar
import com.galtedex.core.ui.calendar.base.CalendarView
import com.galtedex.core.ui.calendar.base.RecordBitmapResult
import com.galtedex.play2.ui.playback.popup.TimeWheelPickerLandPopup
import com.galtedex.play2.view.getHorizontalCustomPopupView
import kotlinx.coroutines.launch

/**
 * 录像日历界面（大华样式）
 */
class DahuaCalendarHorizontalFragment : BaseFragment2<FragmentDahuaCalendarBinding>() {
    /**
     * Holds the device date from construction with a 1-based month; the calendar range is built
     * from this value before initView replaces it with the view model's date.
     */
    private var currentCalendar: Calendar = java.util.Calendar.getInstance().toAppCalendar()
    private val mPlaybackViewModel: PlayBackViewModel by activityViewModels()
    /**
     * Receives -1 for year, month and day when nothing is selected, and -1 for seconds when no
     * time was picked.
     */
    var callBackDayChange: ((year: Int, month: Int, day: Int, seconds: Int) -> Unit)? = null
    var callBackMonthChange: ((year: Int, month: Int) -> Unit)? = null
    /**
     * Seconds since midnight, or -1 when unset; for example, 3725 means 01:02:05.
     */
    var startTime: Int = -1
    var selectCalendar: Calendar? = null
    var popCallback: (() -> Unit)? = null
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDahuaCalendarBinding {
        return FragmentDahuaCalendarBinding.inflate(inflater, container, false)
    }

    override fun initData() {
    }

    override fun initView() {
        // The arrows only scroll the calendar a page; the non-click select event that follows
        // drives onMonthChange.
        fgViewBinding?.calendarLeftTxt?.setOnClickListener {
            fgViewBinding?.calendarView?.scrollToPre()
        }
        fgViewBinding?.calendarLeftTxt?.setColorFilter(Color.WHITE)
        fgViewBinding?.calendarRightTxt?.setOnClickListener {
            fgViewBinding?.calendarView?.scrollToNext()
        }
        fgViewBinding?.ivBack?.setOnClickListener {
            dismiss()
        }
        fgViewBinding?.layoutPeriod?.setOnClickListener {
            // This listener is replaced by the one set later in this method.
            selectPeriod(requireContext(), -1, -1, -1)
        }
        //日历控件
        fgViewBinding?.calendarView?.let { calendarview ->
            calendarview.setMonthView(DahuaMonthLandView::class.java)
            calendarview.setWeekView(DahuaWeekView::class.java)
            calendarview.setOnlyCurrentMode()
            calendarview.setLastMonthViewSelectDayIgnoreCurrent()
            // Allows the same day one month earlier through today's day of the current month, so
            // at most two month pages are reachable.
            calendarview.setRange(
                currentCalendar.year,
                currentCalendar.month - 1,
                currentCalendar.day,
                currentCalendar.year,
                currentCalendar.month,
                currentCalendar.day
            )
            calendarview.setOnCalendarSelectListener(object :
                CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: Calendar?) {
                }

                // isClick separates a tap, which only records the day, from a scroll, which
                // updates the header and notifies the month callback.
                override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                    calendar ?: return
                    DHTraceLogger.debug("t,day=${calendar.day},isClick=$isClick,callBack=$callBackDayChange")
                    if (isClick) {
                        selectCalendar = calendar
                    } else {
                        onMonthChange(calendar)
                    }
                }

                // On a scroll this overload forwards newCalendar rather than calendar to
                // onMonthChange.
                override fun onCalendarSelect(
                    calendar: Calendar?,
                    newCalendar: Calendar?,
                    isClick: Boolean
                ) {
                    calendar ?: return
                    if (isClick) {
                        // 点击某个 item 的时候
                        selectCalendar = calendar
                    } else {
                        // 向前/向后 滚动的时候
                        onMonthChange(newCalendar)
                    }
                }
            })
        }
        //更新时间
        fgViewBinding?.calendarView?.scrollToCalendar(
            currentCalendar.year,
            currentCalendar.month,
            currentCalendar.day
        )
        fgViewBinding?.calendarTimeTxt?.text = showData(
            currentCalendar.year,
            currentCalendar.month,
        )
        // Splits startTime back into hours, minutes and seconds so the picker reopens on the
        // previous choice; for example, 3725 becomes 1, 2 and 5.
        fgViewBinding?.layoutPeriod?.setOnClickListener {
            if (startTime == -1) {
                selectPeriod(requireContext(), -1, -1, -1)
            } else {
                selectPeriod(
                    requireContext(),
                    startTime / 3600,
                    (startTime % 3600) / 60,
                    (startTime % 3600) % 60
                )
            }
        }
        // Sends whatever is selected when the button is pressed; the day comes from selectCalendar
        // and may be the preselected current date.
        fgViewBinding?.tvSure?.setOnClickListener {
            callBackDayChange?.invoke(
                selectCalendar?.year ?: -1,
                selectCalendar?.month ?: -1,
                selectCalendar?.day ?: -1,
                startTime
            )
            dismiss()
        }
        // The view model's date takes over from the device date here, and the calendar scrolls to
        // that date.
        currentCalendar = mPlaybackViewModel.getCurrentCalendar().toAppCalendar()
        fgViewBinding?.calendarView?.scrollToCalendar(
            currentCalendar.year,
            currentCalendar.month,
            currentCalendar.day
        )
        startTime = -1
        // Preselects the current date so confirming without a tap still reports a day, and clears
        // any earlier time.
        selectCalendar = currentCalendar
        setTimeSelect(-1)
    }

    override fun initObserver() {
        super.initObserver()
        // Each flow has its own collector, and an emission is dropped while the fragment is not
        // visible.
        lifecycleScope.launch {
            mPlaybackViewModel.cloudRecordBitmap.collect {
                if (isVisible) {
                    handleRecordBitmap(it)
                }
            }
        }
        lifecycleScope.launch {
            mPlaybackViewModel.localRecordBitmap.collect {
                if (isVisible) {
                    handleRecordBitmap(it)
                }
            }
        }
    }

    private fun selectPeriod(
        context: Context, mStartHour: Int, mStartMinute: Int, mStartSecond: Int
    ) {
        // Builds the lists so that each entry's index equals its value: 24 hour entries (00 to 23)
        // and 60 minute and second entries (00 to 59). Each entry ends with a space, and the
        // confirm listener relies on index equaling value.
        val mStartHourList = arrayListOf<String>()
        val mStartMinuteList = arrayListOf<String>()
        val mStartSecondList = arrayListOf<String>()
        for (i in 0..9) {
            mStartHourList.add("0$i ")
            mStartMinuteList.add("0$i ")
            mStartSecondList.add("0$i ")
        }
        for (i in 10..59) {
            if (i < 24) {
                mStartHourList.add("$i ")
            }
            mStartMinuteList.add("$i ")
            mStartSecondList.add("$i ")
        }
        // A value of -1 for any part opens the wheel at 0.
        val localTime = EventPeriodTimeBean(
            mStartHourList,
            mStartMinuteList,
            mStartSecondList,
            if (mStartHour == -1) 0 else mStartHour,
            if (mStartMinute == -1) 0 else mStartMinute,
            if (mStartSecond == -1) 0 else mStartSecond,
        )
        val localTimePopupView = TimeWheelPickerLandPopup(
            context,
            context.resources.getString(R.string.text_select_time),
            localTime
        )
        localTimePopupView.setConfirmListener {
            // Converts the wheel indices straight into seconds; for example, indices 1, 2 and 5
            // give 3600 + 120 + 5 = 3725.
            startTime = localTimePopupView.currentStartHourSelectedIndex * 3600 + localTimePopupView.currentStartMinuteSelectedIndex * 60 +
                    localTimePopupView.currentStartSecondSelectedIndex
            setTimeSelect(startTime)
            localTimePopupView.dismiss()
        }
        localTimePopupView.getHorizontalCustomPopupView(context)
        localTimePopupView.show()

    }

    /**
     * 日历切换月份回调
     */
    fun onMonthChange(newCalendar: Calendar?) {
        newCalendar ?: return
        fgViewBinding?.calendarTimeTxt?.text =
            showData(newCalendar.year, newCalendar.month)
        // Greys out the right arrow when the shown month is currentCalendar's month, which is the
        // last month in range, and makes it white otherwise.
        if (currentCalendar.year == newCalendar.year
            && currentCalendar.month == newCalendar.month
        ) {
            fgViewBinding?.calendarRightTxt?.setColorFilter(Color.parseColor("#808080"))
        } else {
            fgViewBinding?.calendarRightTxt?.setColorFilter(Color.WHITE)
        }
        calendarCallbackByMonth(newCalendar)
    }

    /**
     * Converts the 1-based month to java.util.Calendar's 0-based MONTH; the time of day stays at
     * the moment getInstance was called.
     */
    fun Calendar.toSystemCalendar(): java.util.Calendar {
        val systemCalendar = java.util.Calendar.getInstance()
        systemCalendar.set(java.util.Calendar.YEAR, year)
        systemCalendar.set(java.util.Calendar.MONTH, month - 1) // 注意 month 从 0 开始
        systemCalendar.set(java.util.Calendar.DAY_OF_MONTH, day)
        return systemCalendar
    }

    /**
     * The reverse conversion, adding 1 to MONTH so a 0-based 2 becomes month 3.
     */
    fun java.util.Calendar.toAppCalendar(): Calendar {
        val appCalendar = Calendar()
        appCalendar.year = get(java.util.Calendar.YEAR)
        appCalendar.month = get(java.util.Calendar.MONTH) + 1 // 转换为从1开始的月份
        appCalendar.day = get(java.util.Calendar.DAY_OF_MONTH)
        return appCalendar
    }

    /**
     * Falls back to 1970 and month 1 only when calendar is null.
     */
    private fun calendarCallbackByMonth(calendar: Calendar?) {
        callBackMonthChange?.invoke(
            calendar?.year ?: 1970,
            calendar?.month ?: 1
        )
    }

    fun setTimeCallbackListener(tsc: (Int, Int, Int, Int) -> Unit) {
        callBackDayChange = tsc
    }

    fun setTimeCallbackByMonthListener(tsc: (Int, Int) -> Unit) {
        callBackMonthChange = tsc
    }

    /**
     * Each character of the bitmap stands for one day, with index i meaning day i + 1, and any
     * character other than '0' marks that day. For example, "0110" marks days 2 and 3. The map key
     * is the calendar's toString, so there is one entry per day.
     */
    fun handleRecordBitmap(result: RecordBitmapResult) {
        val yearSb = result.bitmap
        val schemes: MutableMap<String, Calendar> = HashMap()
        for (i in yearSb.indices) {
            if (yearSb[i] != '0') {
                schemes[getSchemeCalendar(result.year, result.month, i + 1, "记").toString()] =
                    getSchemeCalendar(result.year, result.month, i + 1, "记")
            }
        }
        fgViewBinding?.calendarView?.setSchemeDate(schemes)
    }

    private fun getSchemeCalendar(year: Int, month: Int, day: Int, text: String): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        // A value of -1 leaves the mark in the color the view already uses.
        calendar.schemeColor = -1 //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        return calendar
    }

    /**
     * Closing is left to the host through popCallback; if it is unset, nothing happens.
     */
    private fun dismiss() {
        popCallback?.invoke()
    }

    /**
     * Pads one-digit months with a zero, so month 3 shows as "03" after the year and a slash.
     */
    private fun showData(year: Int? = 1970, month: Int? = 1): String {
        val monthString = if (month != null && month < 10) "0$month" else "$month"
        return "$year/$monthString"
    }

    /**
     * A value of -1 shows the "not set" label; otherwise it shows the time as h:m:s split the same
     * way as in initView.
     */
    fun setTimeSelect(startTime: Int) {
        if (startTime == -1) {
            fgViewBinding?.tvNameValue?.text = "未设置"
        } else {
            val text = formatTime(
                startTime / 3600,
                (startTime % 3600) / 60,
                (startTime % 3600) % 60
            )
            fgViewBinding?.tvNameValue?.text = text
        }
    }

    fun formatTime(hours: Int, minutes: Int, seconds: Int): String {
        // Pads each part to two digits; hours are not wrapped, so values of 24 or more print as
        // they are.
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}
