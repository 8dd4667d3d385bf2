package com.talberel.huadesign.picker.time

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.galtedex.core.ui.pickerview.view.WheelPicker
import java.util.Calendar

/**
 * Date/time wheels of the time picker. [type] tells which of year, month, day, hour, minute and
 * second are shown; [date] reads "yyyy-MM-dd" and [time] "HH:mm" (":ss" added when seconds are
 * shown) from the wheels, hidden columns keeping the value they were initialised with.
 */
class WheelTime(context: Context, private val type: BooleanArray, gravity: Int) {

    private var startYear = 1970
    private var endYear = 2100

    private val layout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        this.gravity = gravity
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }
    private val wheels = List(6) { WheelPicker<String>(context).apply { setCyclic(it != 0) } }
    /** year, month (1-12), day, hour, minute, second */
    private val values = IntArray(6)

    fun setStartYear(year: Int) {
        startYear = year
    }

    fun setEndYear(year: Int) {
        endYear = year
    }

    fun init() = init(Calendar.getInstance())

    fun init(calendar: Calendar) {
        values[0] = calendar.get(Calendar.YEAR).coerceIn(startYear, endYear)
        values[1] = calendar.get(Calendar.MONTH) + 1
        values[2] = calendar.get(Calendar.DAY_OF_MONTH)
        values[3] = calendar.get(Calendar.HOUR_OF_DAY)
        values[4] = calendar.get(Calendar.MINUTE)
        values[5] = calendar.get(Calendar.SECOND)
        layout.removeAllViews()
        for (i in 0 until 6) {
            val wheel = wheels[i]
            wheel.setDataList(range(i).map { if (i == 0) "$it" else "%02d".format(it) })
            wheel.setCurrentPosition(values[i] - range(i).first, false)
            wheel.setOnWheelChangeListener { _, position ->
                values[i] = range(i).first + position
                if (i < 2) updateDays()
            }
            if (type[i]) {
                layout.addView(wheel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
    }

    private fun range(column: Int): IntRange = when (column) {
        0 -> startYear..endYear
        1 -> 1..12
        2 -> 1..daysOfMonth()
        3 -> 0..23
        else -> 0..59
    }

    private fun daysOfMonth(): Int = Calendar.getInstance().run {
        clear()
        set(values[0], values[1] - 1, 1)
        getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /** The day wheel follows the month length; a day past the end moves to the last day. */
    private fun updateDays() {
        val days = range(2)
        values[2] = values[2].coerceAtMost(days.last)
        wheels[2].setDataList(days.map { "%02d".format(it) })
        wheels[2].setCurrentPosition(values[2] - 1, false)
    }

    fun getView(): View = layout

    val date: String
        get() = "%04d-%02d-%02d".format(values[0], values[1], values[2])

    val time: String
        get() = "%02d:%02d".format(values[3], values[4]) + if (type[5]) ":%02d".format(values[5]) else ""
}
