/*
 * Bottom-sheet calendar that lets the user pick a day or page between months, within a range from
 * the epoch to today, and reports results through two callbacks. onViewCreated wires the previous,
 * next and close buttons, configures the calendar views and range, applies the optional week mode
 * and preselected day from the arguments, and installs the select listener. A clicked day goes to
 * the day callback and closes the sheet. A non-click selection (paging) goes through
 * onMonthChange, which updates the header, currentCalendar and the month callback. Tapping the
 * header opens a year-month picker that scrolls the calendar and feeds the same onMonthChange
 * path, while handleRecordBitmap marks days with a scheme.
 */
package com.galtedex.core.ui.calendar

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.clearHmsm
import com.chad.library.adapter.base2.util.cloneAndSetHourEnd
import com.chad.library.adapter.base2.util.toCalendar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrevel.common.R
import com.galtedex.core.ui.calendar.base.Calendar
import com.galtedex.core.ui.calendar.base.CalendarLayout
import com.galtedex.core.ui.calendar.base.CalendarView
import com.galtedex.core.ui.calendar.base.RecordBitmapResult
import com.galtedex.core.ui.pickerview.builder.TimePickerBuilder
import com.galtedex.core.ui.pickerview.view.TimePickerView

import java.util.HashMap

class DahuaCalendarDialog : BottomSheetDialogFragment() {

    val TAG: String = DahuaCalendarDialog::class.java.simpleName
    private lateinit var calendarView: CalendarView
    /**
     * Months here are 1-based while java.util.Calendar.MONTH is 0-based, hence the +1. The value
     * tracks the last shown month and seeds the month picker's initial date.
     */
    private var currentCalendar: Calendar = Calendar().apply {
        val instance = java.util.Calendar.getInstance()
        year = instance[java.util.Calendar.YEAR]
        month = instance[java.util.Calendar.MONTH] + 1
        day = instance[java.util.Calendar.DAY_OF_MONTH]
    }
    /**
     * Read from the arguments in onViewCreated; it selects showWeek and the peek height applied
     * when the sheet shows.
     */
    private var isWeek: Boolean = false

    lateinit var currentTimeTxt: TextView

    lateinit var calendarLayout: CalendarLayout

    /**
     * Lower bound (timeInMillis 0) shared by setRange and the month picker's setRangDate.
     */
    val minDate =
        java.util.Calendar.getInstance().apply {
            timeInMillis = 0L
        }

    /**
     * Upper bound for both ranges; setRange uses only its year, 1-based month and day.
     */
    val maxDate: java.util.Calendar = java.util.Calendar.getInstance().cloneAndSetHourEnd(23)

    /**
     * Kept as a field so the picker's own selection lambda can dismiss it.
     */
    var timePickerView: TimePickerView? = null

    /**
     * 选择时间回调函数
     */
    var timeSelectedCallBack: ((Int, Int, Int) -> Unit)? = null

    /**
     * 选择某月时间回调函数
     */
    var timeSelectedCallBackByMonth: ((Int, Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run in onCreate, before the dialog is created, for the style to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context)
            .inflate(R.layout.dialog_dahua_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentTimeTxt = view.findViewById(R.id.calendar_time_txt)
        // One variable is reused for three buttons; each listener is bound before the variable is
        // reassigned, so each button keeps its own action.
        var changeBtn: ImageView = view.findViewById(R.id.calendar_left_txt)
        changeBtn.setOnClickListener {
            // calendarView is assigned further down, but these lambdas only read it at click time,
            // after onViewCreated has finished.
            calendarView.scrollToPre()
        }
        changeBtn = view.findViewById(R.id.calendar_right_txt)
        changeBtn.setOnClickListener {
            calendarView.scrollToNext()
        }
        changeBtn = view.findViewById(R.id.calendar_close_txt)
        changeBtn.setOnClickListener {
            dismiss()
        }
        calendarView = view.findViewById(R.id.calendar_view)
        calendarView.setMonthView(DahuaMonthView::class.java)
        calendarView.setWeekView(DahuaWeekView::class.java)
        calendarView.setOnlyCurrentMode()
        calendarView.setLastMonthViewSelectDayIgnoreCurrent()


        calendarView.setRange(
            minDate.get(java.util.Calendar.YEAR),
            minDate.get(java.util.Calendar.MONTH) + 1,
            minDate.get(java.util.Calendar.DAY_OF_MONTH),
            maxDate.get(java.util.Calendar.YEAR),
            maxDate.get(java.util.Calendar.MONTH) + 1,
            maxDate.get(java.util.Calendar.DAY_OF_MONTH)
        )

        calendarView.setOnCalendarSelectListener(object :
            com.galtedex.core.ui.calendar.base.CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.galtedex.core.ui.calendar.base.Calendar?) {

            }

            /**
             * *"新的回调"，比老的回调多出 handoffCalendar 参数
             * */
            override fun onCalendarSelect(
                selectedCalendar: Calendar?,
                handoffCalendar: Calendar?,
                isClick: Boolean
            ) {
                if (selectedCalendar == null) {
                    return
                }
                DHTraceLogger.debug(
                    TAG,
                    "onCalendarSelect:新方法   isClick $isClick selectedCalendar  $selectedCalendar   handoffCalendar  $handoffCalendar"
                )
                // A click reports the full day and closes the sheet; any other selection is
                // treated as a month change.
                if (isClick) {
                    timeSelectedCallBack?.invoke(
                        selectedCalendar.year,
                        selectedCalendar.month,
                        selectedCalendar.day,
                    )
                    // The dismissal is posted to the view 100 ms later instead of running inside
                    // the listener.
                    view.postDelayed({
                        dismiss()
                    }, 100)
                } else {
                    // Uses handoffCalendar rather than selectedCalendar; onMonthChange ignores a
                    // null value.
                    onMonthChange(handoffCalendar)
                }

            }

            /**
             * *"老的回调"
             * */
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                if (calendar == null) {
                    return
                }
                DHTraceLogger.debug(
                    TAG,
                    "onCalendarSelect: isClick $isClick calendar  $calendar"
                )
                if (isClick) {

                    timeSelectedCallBack?.invoke(
                        calendar.year,
                        calendar.month,
                        calendar.day,
                    )
                    view.postDelayed({
                        dismiss()
                    }, 100)
                } else {
                    // The older callback has no handoff value, so the selected calendar itself
                    // drives the month change.
                    onMonthChange(calendar)
                }
            }

        })

        calendarLayout = view.findViewById(R.id.calendar_layout)
        // A missing argument bundle or key leaves month mode.
        isWeek = arguments?.getBoolean("isWeek") ?: false
        currentTimeTxt.text = showData(calendarView.curYear, calendarView.curMonth)
        if (isWeek) calendarLayout.showWeek()
        // The dialog already exists at this point. This call only registers a show listener, which
        // reads isWeek when the sheet appears.
        setWeekHeight()

        arguments?.also {
            val selectDay = it.getInt("lastDay", 0)
            val selectMonth = it.getInt("lastMonth", 0)
            val selectYear = it.getInt("lastYear", 0)
            // Any missing key reads as 0 and skips the preselection, leaving currentCalendar at
            // today.
            if (selectDay != 0 && selectMonth != 0 && selectYear != 0) {
                currentCalendar.year = selectYear
                currentCalendar.month = selectMonth
                currentCalendar.day = selectDay
                calendarView.scrollToCalendar(
                    selectYear,
                    selectMonth,
                    selectDay,
                )
            }
        }
        currentTimeTxt.setOnClickListener {
            showMonthSelector()
        }
    }


    /**
     * Central month-change path for paging and for the picker. The header, currentCalendar and the
     * month callback always move together, so the next picker opens on this month.
     */
    fun onMonthChange(newCalendar: Calendar?) {
        if (newCalendar == null) {
            return
        }
        currentTimeTxt.text = showData(newCalendar.year, newCalendar.month)
        currentCalendar.year = newCalendar.year
        currentCalendar.month = newCalendar.month
        currentCalendar.day = newCalendar.day
        calendarCallbackByMonth(newCalendar)
    }

    /**
     * Starts from the current instant, so only the date fields are replaced and the time of day
     * stays as it was. The month is shifted back, for example month 3 becomes MONTH 2.
     */
    fun Calendar.toSystemCalendar(): java.util.Calendar {
        val systemCal = java.util.Calendar.getInstance()
        systemCal.set(java.util.Calendar.YEAR, year)
        systemCal.set(
            java.util.Calendar.MONTH,
            month - 1
        )
        systemCal.set(java.util.Calendar.DAY_OF_MONTH, day)
        return systemCal
    }

    /**
     * Inverse of toSystemCalendar, adding 1 to MONTH so that MONTH 2 becomes month 3.
     */
    fun java.util.Calendar.toAppCalendar(): Calendar {
        return Calendar().apply {
            this.year = this@toAppCalendar.get(java.util.Calendar.YEAR)
            this.month = this@toAppCalendar.get(java.util.Calendar.MONTH) + 1
            this.day = this@toAppCalendar.get(java.util.Calendar.DAY_OF_MONTH)
        }
    }

    /**
     * setType enables only the year and month columns. The chosen date goes through toCalendar and
     * then toAppCalendar. The calendar is scrolled to it, and the month change is then reported
     * the same way as paging.
     */
    private fun showMonthSelector() {
        timePickerView = TimePickerBuilder(context) { date, _ ->
            timePickerView?.dismiss()
            val selectedDate = date.toCalendar().toAppCalendar()
            calendarView.scrollToCalendar(
                selectedDate.year,
                selectedDate.month,
                selectedDate.day
            )
            onMonthChange(selectedDate)
        }.setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setLineSpacingMultiplier(2.5f)
            .setTitleText(requireContext().resources.getString(R.string.time_select_picker_title))
            .setTitleSize(18)
            .setRangDate(minDate, maxDate)
            .setDate(currentCalendar.toSystemCalendar().clearHmsm())
            .setTitleBgColor(Color.BLACK)
            .setGravity(Gravity.CENTER)
            .isCenterLabel(true)
            .isDialog(true)
            .setDialogGravity(Gravity.BOTTOM)
            .build().apply {
                show()
            }
    }

    /**
     * 按月回调，回传年和月
     * */
    private fun calendarCallbackByMonth(calendar: Calendar?) {
        // A null calendar falls back to year 1970 and month 1.
        timeSelectedCallBackByMonth?.invoke(
            calendar?.year ?: 1970,
            calendar?.month ?: 1
        )
    }

    fun setTimeCallbackListener(tsc: (Int, Int, Int) -> Unit) {
        timeSelectedCallBack = tsc
    }

    fun setTimeCallbackByMonthListener(tsc: (Int, Int) -> Unit) {
        timeSelectedCallBackByMonth = tsc
    }

    private fun setWeekHeight() {
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            // The sheet's container view is looked up when the dialog shows. checkNotNull throws
            // if the window lacks design_bottom_sheet.
            dialog.setOnShowListener { _ ->
                val window = dialog.window
                val bottomDialog = checkNotNull(
                    window?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                )
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomDialog)
                // 禁止BottomSheet拖动
                behavior.isHideable = false
                behavior.isDraggable = false

                // Dp values are converted to pixels, with 190 dp in week mode and 416 dp in month
                // mode.
                val peekHeight: Int =
                    if (isWeek) dip2Px(
                        dialog.context,
                        190f
                    ) else dip2Px(dialog.context, 416f)

                behavior.peekHeight = peekHeight
            }
        }
    }

    /**
     * Each character of bitmap stands for one day, with index i meaning day i+1. Any character
     * other than '0' marks that day, so "0101" marks days 2 and 4. Entries are keyed by the
     * Calendar's toString and handed to setSchemeDate.
     */
    fun handleRecordBitmap(result: RecordBitmapResult) {
        val map: MutableMap<String, Calendar> = HashMap()
        for (i in 0 until result.bitmap.length) {
            if (result.bitmap[i] != '0') {
                map[getSchemeCalendar(result.year, result.month, i + 1, "记").toString()] =
                    getSchemeCalendar(result.year, result.month, i + 1, "记")
            }
        }
        calendarView.setSchemeDate(map)
    }

    private fun getSchemeCalendar(year: Int, month: Int, day: Int, text: String): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.setSchemeColor(0xFFFFFFFF.toInt()) //如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text)
        return calendar
    }

    private fun dip2Px(context: Context, dpValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 190 dp at density
        // 2.75 gives 522.5 + 0.5, which becomes 523.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Months below 10 are zero-padded, so year y and month 3 render as "y - 03", while month 12
     * stays "12".
     */
    private fun showData(y: Int? = 1970, m: Int? = 1): String {
        val month: String = if (m != null && m < 10) "0$m" else m.toString()
        return "$y - $month"
    }
}
