package com.galtedex.core.ui.calendar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.ralrevel.common.R
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.UIUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * This is a date picker for playback. Month or week mode comes from XML, the marked days come from
 * updateMask, and navigation and confirm clicks are passed on to PlayBackCalendarViewListener.
 */
class PlayBackCalendarView : LinearLayout, CalendarView.OnCalendarSelectListener,
    CalendarView.OnMonthChangeListener, View.OnClickListener {
    private var mContext: Context? = null
    private var mAttrs: AttributeSet? = null
    private var mCalendarView: com.haibin.calendarview.CalendarView? = null
    private var mPreviousDayImg: ImageView? = null
    private var mNextDayImg: ImageView? = null
    private var mDateSelectLayout: ConstraintLayout? = null
    private var mChangeDateLayout:ConstraintLayout? = null
    private var mDateTv: TextView? = null
    private var mSelectDate: TextView? = null
    private var mOkBtn: TextView? = null
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    private var mListener: PlayBackCalendarViewListener? = null
    private var mTitle: CommonTitle? = null
    private var mSelectedTextColor = 0
    private var mSelectedBg = 0
    private var mCurrentDayTextColor = 0
    private var mCalendarShowMode:Int = CALENDAR_SHOW_MODE_ONLY_MONTH_VIEW
    private var mTitleStr:String?=""
    private  var mCalendarLayout:CalendarLayout? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    /**
     * Constructor that is called when inflating a view from XML.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     * reference to a style resource that supplies default values for
     * the view. Can be 0 to not look for defaults.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     * reference to a style resource that supplies default values for
     * the view. Can be 0 to not look for defaults.
     * @param defStyleRes A resource identifier of a style resource that
     * supplies default values for the view, used only if
     * defStyleAttr is 0 or can not be found in the theme. Can be 0
     * to not look for defaults.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attributes: AttributeSet?) {
        mContext = context
        mAttrs = attributes
        LayoutInflater.from(context)
            .inflate(R.layout.play_playback_date_picker, this)
        // Without XML attributes the show mode stays month view and the three colours stay 0.
        if (mAttrs != null) {
            val typedArray = context.obtainStyledAttributes(attributes, R.styleable.PlayBackCalendarView)
            //获取日历显示类型
            mCalendarShowMode = typedArray.getInt(R.styleable.PlayBackCalendarView_calendar_view_show_mode,
                CALENDAR_SHOW_MODE_ONLY_MONTH_VIEW)
            //获取title
            mTitleStr = typedArray.getString(R.styleable.PlayBackCalendarView_calendar_title)
            //获取选中文本颜色
            mSelectedTextColor = typedArray.getColor(R.styleable.PlayBackCalendarView_calendar_selected_text_color, Color.parseColor("#ffffff"))
            //获选中日期背景颜色
            mSelectedBg = typedArray.getColor(R.styleable.PlayBackCalendarView_calendar_selected_theme_color, Color.parseColor("#2590ff"))
            //获当天日期文本颜色
            mCurrentDayTextColor = typedArray.getColor(R.styleable.PlayBackCalendarView_calendar_current_day_text_color, Color.parseColor("#2590ff"))
            typedArray.recycle()
        }
        mCalendarView = findViewById<com.haibin.calendarview.CalendarView>(R.id.calendarView)
        mPreviousDayImg = findViewById<ImageView>(R.id.previous_img)
        mNextDayImg = findViewById<ImageView>(R.id.next_img)
        mDateSelectLayout = findViewById<ConstraintLayout>(R.id.start_time_select)
        mOkBtn = findViewById<TextView>(R.id.ok_btn)
        mDateTv = findViewById<TextView>(R.id.date_txt)
        mTitle = findViewById<CommonTitle>(R.id.common_title_play)
        mSelectDate = findViewById<TextView>(R.id.select_date)

        mChangeDateLayout = findViewById<ConstraintLayout>(R.id.change_date_layout)
        mCalendarLayout = findViewById<CalendarLayout>(R.id.calendar_layout)

        mCalendarView?.setOnMonthChangeListener(this)
        mCalendarView?.setOnCalendarSelectListener(this)
        mCalendarView?.setSelectedColor(mSelectedBg,mSelectedTextColor,0)
        // All five text-colour slots get the same colour, so every day label looks alike.
        mCalendarView?.setTextColor(mCurrentDayTextColor,mCurrentDayTextColor,mCurrentDayTextColor,mCurrentDayTextColor,mCurrentDayTextColor)
        mPreviousDayImg?.setOnClickListener(this)
        mNextDayImg?.setOnClickListener(this)
        mDateSelectLayout?.setOnClickListener(this)
        mOkBtn?.setOnClickListener(this)

        mTitle?.apply {
            visibility = VISIBLE
            setLeftIcon(R.drawable.ic_account_close)
            setTitle(mTitleStr)
        }

        initLayout()
    }

    private fun initLayout(){
        // A show-mode value other than 1 or 2 matches neither branch, so the visibilities and
        // calendar mode stay as inflated.
        when(mCalendarShowMode){
            CALENDAR_SHOW_MODE_ONLY_WEEK_VIEW ->{
                mSelectDate?.visibility = VISIBLE
                mChangeDateLayout?.visibility = GONE
                mCalendarLayout?.setModeOnlyWeekView()
            }
            CALENDAR_SHOW_MODE_ONLY_MONTH_VIEW ->{
                mSelectDate?.visibility = GONE
                mChangeDateLayout?.visibility = VISIBLE
                mCalendarLayout?.setModeOnlyMonthView()
            }
        }

    }

    fun setPlayBackCalendarViewListener(listener: PlayBackCalendarViewListener?) {

        mListener = listener
    }

    fun updateMask(year: Int, month: Int, mask: BooleanArray?) {
        // A null mask returns early and leaves the current scheme dates in place.
        if (mask == null) {
            return
        }
        // A fresh map is built on each call, so only the days marked in this mask end up passed to
        // setSchemeDate.
        val map = HashMap<String, Calendar>()
        var i = 0
        val length = mask.size
        while (i < length) {
            if (mask[i]) {
                val calendar = Calendar()
                calendar.year = year
                calendar.month = month
                // The mask is indexed from zero, so index i means day i+1; for example, mask[0]
                // marks day 1.
                calendar.day = i+1
                calendar.setSchemeColor(mContext?.resources?.getColor(R.color.color_common_btn_delete_bg_h)?:0)
                calendar.addScheme(Calendar.Scheme())
                calendar.addScheme(mContext?.resources?.getColor(R.color.color_common_btn_delete_bg_h)?:0, "")
                // Entries are keyed by the calendar's own toString, which gives each day one
                // entry.
                map[calendar.toString()] = calendar
            }
            i++
        }
        mCalendarView?.setSchemeDate(map)
    }

    fun updateCalenderInfo(date: Date) {
        val temp: java.util.Calendar = date2Calendar(date)
        mCalendarView?.scrollToCalendar(
            temp.get(java.util.Calendar.YEAR),
            temp.get(java.util.Calendar.MONTH) + 1,
            temp.get(java.util.Calendar.DAY_OF_MONTH)
        )

    }

    fun scrollToCalendar(year: Int, month: Int, day: Int) {
        // The target date is stored before scrolling so the fields hold it even if no select
        // callback arrives.
        mYear = year
        mMonth = month
        mDay = day
        mCalendarView?.scrollToCalendar(year, month, day)
    }

    private fun setCurrentMonth() {
    }

    /**
     * 日期转成日历
     */
    fun date2Calendar(date: Date): java.util.Calendar {
        val calendar: java.util.Calendar = java.util.Calendar.getInstance()
        // Uses the default time zone and locale, so the resulting fields follow the device
        // settings.
        calendar.setTimeInMillis(date.time)
        return calendar
    }

    override fun onCalendarOutOfRange(calendar: Calendar) {}
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        // Keeps the last selected year, month and day in the fields.
        mMonth = calendar.month
        mDay = calendar.day
        mYear = calendar.year
        val date = Date(calendar.timeInMillis)

    }

    override fun onMonthChange(year: Int, month: Int) {
        mYear = year
        mMonth = month
        val calendar = java.util.Calendar.getInstance()
        // 先置为1号，避免当前日期超出目标月天数时月份进位
        calendar[java.util.Calendar.DAY_OF_MONTH] = 1
        calendar[java.util.Calendar.YEAR] = year
        // The view reports months from 1 to 12, while java.util.Calendar counts from zero.
        calendar[java.util.Calendar.MONTH] = month - 1
        val date = Date(calendar.timeInMillis)
        // The header shows a four-digit year, a slash and the month padded to two digits.
        mDateTv?.text = date2String(date, PB_DATE_FORMAT)

    }

    override fun onClick(view: View) {
        // Clicks that come within 200ms of the previous one are dropped, so a double tap does not
        // scroll twice or confirm twice.
        if (UIUtils.isFastDoubleClick(200)) {
            return
        }

        when(view.id){
            R.id.previous_img ->{
                // The listener hears about the move before the calendar scrolls, and the month
                // change that follows then updates the header.
                mListener?.scrollToPre()
                mCalendarView?.scrollToPre()
            }
            R.id.next_img -> {
                mListener?.scrollToNext()
                mCalendarView?.scrollToNext()
            }
            R.id.start_time_select -> mListener?.onDateSelect()
            R.id.ok_btn -> mListener?.onConfirm()
        }
    }

    interface PlayBackCalendarViewListener {
        fun scrollToNext()
        fun scrollToPre()
        fun onDateSelect()
        fun onConfirm()
    }

    companion object {
        const val PB_DATE_FORMAT = "yyyy/MM"
        private const val CALENDAR_SHOW_MODE_ONLY_WEEK_VIEW = 1
        private const val CALENDAR_SHOW_MODE_ONLY_MONTH_VIEW = 2
        fun date2String(d: Date?, format: String?): String {
            val result: String
            // A null date gives an empty string instead of an exception.
            if (d == null) {
                result = ""
            } else {
                // Locale.US keeps the digits ASCII whatever the device language is.
                val sdf = SimpleDateFormat(format, Locale.US)
                result = sdf.format(d)
            }
            return result
        }
    }
}
