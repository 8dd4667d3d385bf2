/*
 * Builds a date and time picker view: a title bar with cancel, title and confirm, over a content
 * area holding one or two WheelTime wheels chosen by builder.dateType. Types 3 to 6 show two tabs
 * whose indicators swap which wheel sits in the content layout, and type 6 adds a seven-day toggle
 * row. Any other type shows one wheel. content() creates the wheels, the layout and the day flags
 * that the confirm handler and selectSecondTab() later read, so content() must have run before
 * confirm or a tab is clicked. Confirm formats the wheel values into one string for
 * onConfirmListener.
 */
package com.talberel.huadesign.picker.internal

import android.app.Activity
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talberel.huadesign.R
import com.talberel.huadesign.gsa_engine.HuaDesignEngineConfig
import com.talberel.huadesign.picker.time.WheelTime
import com.talberel.huadesign.picker.utils.IndicatorTextView

/**
 * Overrides title() and content() of HDBasicPicker; every setting read here comes from builder.
 */
class TimePicker(builder: TimeBuilder) : HDBasicPicker<TimeBuilder>(builder) {

    /**
     * Weekday labels from the configured custom engine, read by index 0 to 6 when the day row is
     * built; set only for dateType 6.
     */
    lateinit var weekDay: ArrayList<String>
    /**
     * Per-day selection flags for type 6, indexed like weekDay. When builder.selectDay is given,
     * this is that same array object, so toggles here also change builder.selectDay.
     */
    lateinit var selectDay: BooleanArray

    /**
     * Becomes true the first time the second tab is shown and nothing here clears it, not even
     * going back to the first tab. After that, confirm emits the result instead of switching tabs.
     */
    private var isSecondTabChecked = false
    /**
     * firstTimeWheel is built for every type, but secondTimeWheel only for types 3 to 6.
     */
    private lateinit var firstTimeWheel: WheelTime
    private lateinit var secondTimeWheel: WheelTime
    /**
     * Points at whichever wheel is attached to content; every tab swap updates it.
     */
    private lateinit var mCurrentTimeWheel: WheelTime
    /**
     * Root vertical layout built by content(); tab swaps remove wheel views from it and insert
     * them into it.
     */
    private lateinit var content: LinearLayout
    private lateinit var firstIndicator: IndicatorTextView
    private lateinit var secondIndicator: IndicatorTextView

    /**
     * Adds cancel, title and confirm to the createTitleContainer() view in that order. If
     * onConfirmListener is null when this runs, the confirm text gets no click handler at all.
     */
    override fun title(): View {
        val container = createTitleContainer()
        val cancel = TextView(context).apply {
            text = builder.cancelText
            layoutParams = titleLayoutParams(Gravity.START)
            setOnClickListener { builder.onCancelListener?.onCancel() }
            // When a cancel listener exists, this replaces the handler set on the line above with
            // one bound to that listener instance.
            builder.onCancelListener?.let { l -> setOnClickListener { l.onCancel() } }
        }
        val title = TextView(context).apply {
            text = builder.titleText
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.HDUIColorN8Picker
                )
            )
            textSize = 16f
            layoutParams = titleLayoutParams(Gravity.CENTER)
        }
        val confirm = TextView(context).apply {
            text = builder.confirmText
            setTextColor(ContextCompat.getColor(context, R.color.HDUIColorMWPicker))
            layoutParams = titleLayoutParams(Gravity.END)
            // The listener is captured here. For two-tab types the first press only moves to the
            // second tab and a later press emits.
            builder.onConfirmListener?.let { l ->
                setOnClickListener {
                    if (needTwoTabCheck()) {
                        if (!isSecondTabChecked) {
                            selectSecondTab()
                        } else {
                            // Type 3 joins the date and time with a space, as "<date> <time>".
                            // Types 4, 5 and 6 join the two wheels with '|': type 4 uses dates,
                            // and 5 and 6 use times.
                            when (builder.dateType) {
                                3 -> {
                                    l.onTimeSelected("${firstTimeWheel.date} ${secondTimeWheel.time}")
                                }
                                4 -> {
                                    l.onTimeSelected("${firstTimeWheel.date}|${secondTimeWheel.date}")
                                }
                                6 -> {
                                    l.onTimeSelected("${firstTimeWheel.time}|${secondTimeWheel.time}")
                                    // Type 6 also reports the same range with the selected weekday
                                    // indices, for example [0, 2] when the first and third days
                                    // are on.
                                    builder.onWeekDaySelectListener?.onWeekDaySelected(
                                        "${firstTimeWheel.time}|${secondTimeWheel.time}",
                                        getWeedSelectDay()
                                    )
                                }
                                else -> {
                                    l.onTimeSelected("${firstTimeWheel.time}|${secondTimeWheel.time}")
                                }
                            }
                        }
                    } else {
                        when (builder.dateType) {
                            // Types 0 and 1 emit the date, and any other single-wheel type emits
                            // the time. Type 1 expects the date to contain a '-': with none,
                            // lastIndexOf gives -1 and substring(0, -1) throws.
                            0 -> l.onTimeSelected(firstTimeWheel.date)
                            // Drops the last "-" part of the date
                            1 -> l.onTimeSelected(
                                firstTimeWheel.date.substring(
                                    0,
                                    firstTimeWheel.date.lastIndexOf("-")
                                )
                            )
                            else -> l.onTimeSelected(firstTimeWheel.time)
                        }
                    }
                }
            }
        }
        container.addView(cancel)
        container.addView(title)
        container.addView(confirm)
        return container
    }

    /**
     * Collects the indices whose flag is true, in ascending order. [true, false, true, false,
     * false, false, false] gives [0, 2], and all false gives an empty list.
     */
    private fun getWeedSelectDay(): List<Int> {
        val list = arrayListOf<Int>()
        for (i in selectDay.indices) {
            if (selectDay.get(i)) {
                list.add(i)
            }
        }
        return list
    }

    // Date types 3 to 6 pick two values, one per tab
    private fun needTwoTabCheck() = builder.dateType == 3
            || builder.dateType == 4
            || builder.dateType == 5
            || builder.dateType == 6

    /**
     * Child order matters. For type 6 it is time title (0), tabs (1), wheel (2), date title (3)
     * and day row (4), which is why tab swaps insert at index 2. For types 3 to 5 the wheel is the
     * last child and is simply appended.
     */
    override fun content(): View {
        content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams = lp
            val px = resources.getDimension(R.dimen.HDUISize_M1).toInt()
            val py =resources.getDimension(R.dimen.HDUISize_M3).toInt()
            // Left, right and bottom padding use HDUISize_M1; only the top uses HDUISize_M3.
            setPadding(px, py, px, px)
        }
        if (builder.dateType == 6) {
            val timeTitle = TextView(context).apply {
                text = builder.timeTitleText
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setPadding(0, 0, 0, resources.getDimension(R.dimen.HDUISize_M2).toInt())
            }
            content.addView(timeTitle)
        }

        if (needTwoTabCheck()) {
            val tabLayout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            firstIndicator = IndicatorTextView(context).apply {
                // Type 3 labels its tabs date and time, type 4 start and end date, and types 5 and
                // 6 start and end time.
                when (builder.dateType) {
                    3 -> text = context.getString(R.string.hd_str_date)
                    4 -> text = context.getString(R.string.hd_str_start_date)
                    else -> text = context.getString(R.string.hd_str_start_time)
                }
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The right margin adds M1 and M3 to space this tab from the second one.
                lp.setMargins(
                    resources.getDimension(R.dimen.HDUISize_M3).toInt(),
                    0,
                    resources.getDimension(R.dimen.HDUISize_M1).toInt() + resources.getDimension(R.dimen.HDUISize_M3).toInt(),
                    0
                )
                layoutParams = lp
            }
            firstIndicator.setOnClickListener {
                // Ignored when already selected, so the same wheel is never added twice. Unlike
                // selectSecondTab, this leaves isSecondTabChecked as it is.
                if (!firstIndicator.isSelected) {
                    firstIndicator.isSelected = true
                    secondIndicator.isSelected = false
                    content.removeView(secondTimeWheel.getView())
                    if (builder.dateType == 6) {
                        content.addView(firstTimeWheel.getView(), 2)
                    } else {
                        content.addView(firstTimeWheel.getView())
                    }
                    mCurrentTimeWheel = firstTimeWheel
                }
            }

            secondIndicator = IndicatorTextView(context).apply {
                when (builder.dateType) {
                    3 -> text = context.getString(R.string.hd_str_time)
                    4 -> text = context.getString(R.string.hd_str_end_date)
                    else -> text = context.getString(R.string.hd_str_end_time)
                }
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams = lp
            }
            secondIndicator.setOnClickListener {
                if (!secondIndicator.isSelected) {
                    selectSecondTab()
                }
            }
            tabLayout.addView(firstIndicator)
            tabLayout.addView(secondIndicator)
            content.addView(tabLayout)
            // Both wheels are built now, but only the first is attached; selectSecondTab attaches
            // the second.
            firstTimeWheel = getTimeWheelByType(builder.dateType, true)
            secondTimeWheel = getTimeWheelByType(builder.dateType, false)
            // The first tab starts selected to match the wheel attached below.
            firstIndicator.isSelected = true
            secondIndicator.isSelected = false
        } else {
            firstTimeWheel = getTimeWheelByType(builder.dateType, true)
        }
        content.addView(firstTimeWheel.getView())
        mCurrentTimeWheel = firstTimeWheel
        if (builder.dateType == 6) {
            val dateTitle = TextView(context).apply {
                text = builder.dateTitleText
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setPadding(0, 0, 0, resources.getDimension(R.dimen.HDUISize_M2).toInt())
            }
            content.addView(dateTitle)
            val weekLl = LinearLayout(context).apply {
                orientation = orientation
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                lp.setMargins(0, 0, 0, resources.getDimension(R.dimen.HDUISize_M5).toInt())
                layoutParams = lp
            }
            // Falls back to seven false flags. The loop below reads indices 0 to 6, so a supplied
            // array, and the engine's weekDay list, need at least seven entries.
            selectDay = if (builder.selectDay != null) builder.selectDay!! else booleanArrayOf(
                false,
                false,
                false,
                false,
                false,
                false,
                false
            )
            val huaDesignEngine = HuaDesignEngineConfig.getInstance.customEngine
            weekDay = huaDesignEngine.getTPWeekStr(context)
            // Each day is a text view with weight 1.0, so the seven share the row width equally.
            // Its tag holds its index for the click handler.
            for (i in 0..6) {
                val day = TextView(context).apply {
                    tag = i
                    isAllCaps = false
                    isSingleLine = true
                    // Selected days use HDUIColorW text on HDUIColorT1; unselected days use
                    // HDUIColorT2 text on HDUIColorW. The click handler applies the same pairs.
                    if (selectDay[i]) {
                        setTextColor(context.resources.getColor(R.color.HDUIColorW))
                        setBackgroundColor(context.resources.getColor(R.color.HDUIColorT1))
                    } else {
                        setTextColor(context.resources.getColor(R.color.HDUIColorT2))
                        setBackgroundColor(context.resources.getColor(R.color.HDUIColorW))
                    }
                    // The cast on the next line needs context to be an Activity; any other context
                    // makes it throw ClassCastException.
                    val outMetrics = DisplayMetrics()
                    (context as Activity).windowManager.defaultDisplay.getMetrics(outMetrics)
                    text = weekDay[i]
                    gravity = Gravity.CENTER_HORIZONTAL
                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                    )
                    lp.setMargins(
                        resources.getDimension(R.dimen.HDUISize_M4).toInt(),
                        resources.getDimension(R.dimen.HDUISize_M4).toInt(),
                        resources.getDimension(R.dimen.HDUISize_M4).toInt(),
                        resources.getDimension(R.dimen.HDUISize_M4).toInt()
                    )
                    layoutParams = lp
                    setOnClickListener {
                        // Flips the flag in place. A day that was false becomes true and takes the
                        // selected colours, and confirm later reads the new state through
                        // getWeedSelectDay.
                        val position = it.tag as Int
                        selectDay[position] = !selectDay[position]
                        if (selectDay[position]) {
                            this.setTextColor(context.resources.getColor(R.color.HDUIColorW))
                            setBackgroundColor(context.resources.getColor(R.color.HDUIColorT1))
                        } else {
                            this.setTextColor(context.resources.getColor(R.color.HDUIColorT2))
                            setBackgroundColor(context.resources.getColor(R.color.HDUIColorW))
                        }
                    }
                }
                weekLl.addView(day)
            }
            content.addView(weekLl)
        }
        return content
    }

    /**
     * Shows the second wheel in place of the first, at index 2 for type 6 so it stays above the
     * day section. Both callers run it only while the second wheel is detached: the second tab
     * checks isSelected, and confirm checks isSecondTabChecked.
     */
    private fun selectSecondTab() {
        isSecondTabChecked = true
        secondIndicator.isSelected = true
        firstIndicator.isSelected = false
        content.removeView(firstTimeWheel.getView())
        if (builder.dateType == 6) {
            content.addView(secondTimeWheel.getView(), 2)
        } else {
            content.addView(secondTimeWheel.getView())
        }
        mCurrentTimeWheel = secondTimeWheel
    }

    /**
     * The six flags passed to WheelTime follow the type. Type 3's first tab shares the set used by
     * types 0 and 4, which emit .date. Its second tab shares the set used by 5, 6 and any other
     * type, which emit .time. Type 1 enables only the first two flags, and type 4 ignores
     * isFirstItem, so both its tabs get the same set.
     */
    private fun getTimeWheelByType(type: Int, isFirstItem: Boolean): WheelTime {
        val timeWheel = WheelTime(
            context,
            when (type) {
                3 -> if (isFirstItem) booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                ) else booleanArrayOf(false, false, false, true, true, false)
                4 -> booleanArrayOf(true, true, true, false, false, false)
                5 -> booleanArrayOf(
                    false,
                    false,
                    false,
                    true,
                    true,
                    false
                )
                6 -> booleanArrayOf(
                    false,
                    false,
                    false,
                    true,
                    true,
                    false
                )
                0 -> booleanArrayOf(true, true, true, false, false, false)
                1 -> booleanArrayOf(true, true, false, false, false, false)
                else -> booleanArrayOf(false, false, false, true, true, false)
            },
            Gravity.CENTER
        )
        // Both wheels share builder.yearRange, using first as the start year and second as the end
        // year.
        timeWheel.setStartYear(builder.yearRange.first)
        timeWheel.setEndYear(builder.yearRange.second)
        // The first wheel starts at current. The second starts at secondCurrent, or at current
        // when secondCurrent is null. With no current at all, each wheel uses init() with no
        // argument.
        val current = builder.current
        if (current != null) {
            if (isFirstItem) {
                timeWheel.init(current)
            } else {
                val secondCurrent = builder.secondCurrent
                timeWheel.init(secondCurrent ?: current)
            }
        } else {
            timeWheel.init()
        }
        return timeWheel
    }
}
