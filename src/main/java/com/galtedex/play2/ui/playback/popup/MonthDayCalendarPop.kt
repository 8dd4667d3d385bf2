/*
 * Bottom popup for picking a day within the last year and an optional time of day. When OK is
 * pressed, it reports the year, the month (1-12), the day and the start second, or -1 for no start
 * time. The month callback fires once on creation and again whenever the calendar pages to another
 * month, so the caller can query that month. The view model's cloud and local record bitmaps
 * arrive as strings with one character per day. Each is turned into scheme marks on the calendar
 * by handleRecordBitmap.
 */
package com.galtedex.play2.ui.playback.popup

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.bean.EventPeriodTimeBean
import com.ralrevel.play.R
import com.ralrevel.play.databinding.DialogMonthDayCalendarBinding
import com.galtedex.core.ui.calendar.DahuaWeekView
import com.galtedex.core.ui.calendar.base.Calendar
import com.galtedex.core.ui.calendar.base.CalendarView
import com.galtedex.core.ui.calendar.base.RecordBitmapResult
import com.galtedex.play2.ui.playback.DahuaMonthView
import com.galtedex.play2.ui.playback.PlayBackViewModel
import kotlinx.coroutines.launch

/**
 * 录像日历弹窗（竖屏）：按月显示有录像的日期，选日期和时间点后确认回调；翻月时回调年月以查询该月录像
 */
class MonthDayCalendarPop(
    context: Context,
    selectDate: java.util.Calendar,
    private val mPlaybackViewModel: PlayBackViewModel,
) : BottomPopupView(context) {

    /**
     * Null until onCreate, so helpers called later use safe calls.
     */
    private var binding: DialogMonthDayCalendarBinding? = null
    /**
     * If never set, OK only dismisses the popup.
     */
    private var callBackDayChange: ((year: Int, month: Int, day: Int, seconds: Int) -> Unit)? = null
    /**
     * If set after onCreate, the initial month is not reported; only later page changes are.
     */
    private var callBackMonthChange: ((year: Int, month: Int) -> Unit)? = null
    /**
     * Month here is 1-12, through toAppCalendar.
     */
    private val today: Calendar = java.util.Calendar.getInstance().toAppCalendar()
    private var selectCalendar: Calendar = selectDate.toAppCalendar()
    /**
     * -1 while no time has been picked; after that it holds seconds since midnight, from 0 to
     * 23*3600 + 59*60 + 59.
     */
    private var startTime: Int = -1

    override fun getImplLayoutId(): Int = R.layout.dialog_month_day_calendar

    fun setTimeCallbackListener(tsc: (Int, Int, Int, Int) -> Unit) {
        callBackDayChange = tsc
    }

    fun setTimeCallbackByMonthListener(tsc: (Int, Int) -> Unit) {
        callBackMonthChange = tsc
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogMonthDayCalendarBinding.bind(bottomPopupContainer.getChildAt(0))
        this.binding = binding
        binding.calendarCloseTxt.setOnClickListener { dismiss() }
        binding.calendarLeftTxt.setOnClickListener { binding.calendarView.scrollToPre() }
        binding.calendarRightTxt.setOnClickListener { binding.calendarView.scrollToNext() }
        binding.layoutPeriod.setOnClickListener { selectPeriod() }
        binding.calendarView.let { calendarView ->
            calendarView.setMonthView(DahuaMonthView::class.java)
            calendarView.setWeekView(DahuaWeekView::class.java)
            calendarView.setOnlyCurrentMode()
            calendarView.setLastMonthViewSelectDayIgnoreCurrent()
            // 可选范围：一年前的今天到今天
            calendarView.setRange(today.year - 1, today.month, today.day, today.year, today.month, today.day)
            calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: Calendar?) {
                }

                // A click stores the day; a selection that is not a click is handled as a month
                // page change.
                override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                    calendar ?: return
                    if (isClick) selectCalendar = calendar else onMonthChange(calendar)
                }

                override fun onCalendarSelect(calendar: Calendar?, newCalendar: Calendar?, isClick: Boolean) {
                    calendar ?: return
                    // In this overload, the month paged to comes from newCalendar, not from
                    // calendar.
                    if (isClick) selectCalendar = calendar else onMonthChange(newCalendar)
                }
            })
            calendarView.scrollToCalendar(selectCalendar.year, selectCalendar.month, selectCalendar.day)
        }
        binding.calendarTimeTxt.text = showData(selectCalendar.year, selectCalendar.month)
        // Shows the unset label, because startTime starts at -1.
        setTimeSelect(-1)
        binding.btnOk.setOnClickListener {
            // Reports the last clicked day, or the day passed in if none was clicked.
            callBackDayChange?.invoke(selectCalendar.year, selectCalendar.month, selectCalendar.day, startTime)
            dismiss()
        }
        // 本月有录像的日期
        callBackMonthChange?.invoke(selectCalendar.year, selectCalendar.month)
        // Cloud and local bitmaps both go through handleRecordBitmap.
        lifecycleScope.launch { mPlaybackViewModel.cloudRecordBitmap.collect { handleRecordBitmap(it) } }
        lifecycleScope.launch { mPlaybackViewModel.localRecordBitmap.collect { handleRecordBitmap(it) } }
    }

    private fun onMonthChange(newCalendar: Calendar?) {
        newCalendar ?: return
        // Only the label and the month callback change; selectCalendar keeps the last clicked day.
        binding?.calendarTimeTxt?.text = showData(newCalendar.year, newCalendar.month)
        callBackMonthChange?.invoke(newCalendar.year, newCalendar.month)
    }

    private fun selectPeriod() {
        val hours = arrayListOf<String>()
        val minutes = arrayListOf<String>()
        val seconds = arrayListOf<String>()
        // One pass over 0..59 fills all three lists, and hours keep only 0..23, so a list index
        // equals its value.
        for (i in 0..59) {
            val text = String.format("%02d ", i)
            if (i < 24) hours.add(text)
            minutes.add(text)
            seconds.add(text)
        }
        // An unset time opens the wheel at 00:00:00; for example, 3725 opens at 1 h, 2 min, 5 s.
        val time = if (startTime == -1) 0 else startTime
        val picker = TimeWheelPickerPopup(
            context,
            context.resources.getString(R.string.text_select_time),
            EventPeriodTimeBean(hours, minutes, seconds, time / 3600, (time % 3600) / 60, time % 60)
        )
        picker.setConfirmListener {
            // Because the index equals the value, indexes 1, 2 and 5 give 1*3600 + 2*60 + 5 =
            // 3725.
            startTime = picker.currentStartHourSelectedIndex * 3600 + picker.currentStartMinuteSelectedIndex * 60 +
                    picker.currentStartSecondSelectedIndex
            setTimeSelect(startTime)
            picker.dismiss()
        }
        XPopup.Builder(context).asCustom(picker).show()
    }

    private fun setTimeSelect(startTime: Int) {
        // For example, 3725 shows as 01:02:05.
        binding?.tvNameValue?.text = if (startTime == -1) "未设置" else
            String.format("%02d:%02d:%02d", startTime / 3600, (startTime % 3600) / 60, startTime % 60)
    }

    private fun handleRecordBitmap(result: RecordBitmapResult) {
        // 每个字符对应当月一天，非'0'表示当天有录像
        val schemes: MutableMap<String, Calendar> = HashMap()
        // Character i marks day i + 1; for example, "0100" marks only day 2. Each mark is keyed by
        // the calendar's toString.
        result.bitmap.forEachIndexed { i, c ->
            if (c != '0') {
                val calendar = Calendar()
                calendar.year = result.year
                calendar.month = result.month
                calendar.day = i + 1
                calendar.schemeColor = -1
                calendar.scheme = "记"
                schemes[calendar.toString()] = calendar
            }
        }
        binding?.calendarView?.setSchemeDate(schemes)
    }

    /**
     * The month is zero-padded, so month 7 shows as 07 after the slash.
     */
    private fun showData(year: Int, month: Int): String = String.format("%d/%02d", year, month)

    private fun java.util.Calendar.toAppCalendar(): Calendar {
        val appCalendar = Calendar()
        appCalendar.year = get(java.util.Calendar.YEAR)
        // java.util.Calendar counts months from 0, so adding 1 gives the 1-12 months that the
        // range and the callbacks use.
        appCalendar.month = get(java.util.Calendar.MONTH) + 1
        appCalendar.day = get(java.util.Calendar.DAY_OF_MONTH)
        return appCalendar
    }
}
