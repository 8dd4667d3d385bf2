/*
 * Relabels the weekday header whenever the first day of the week changes: once the base class has
 * handled the change, each child's text is replaced with the string-array entry that getWeekString
 * rotates into that slot.
 */
package com.galtedex.core.ui.calendar

import android.content.Context
import android.widget.TextView
import com.ralrevel.common.R
import com.galtedex.core.ui.calendar.base.WeekBar

class DahuaWeekBar(context: Context) : WeekBar(context) {

    override fun onWeekStartChange(weekStart: Int) {
        super.onWeekStartChange(weekStart)
        val count = childCount
        for (i in 0 until count) {
            // Every child must be a TextView, because any other child type makes this cast throw.
            val tv = getChildAt(i) as TextView
            tv.text = getWeekString(i, weekStart)
        }
    }

    /**
     * 获得周次序列（默认顺利为一、二、三、四、五、六、日）
     * 首日更换后的列表:
     * 1:一、二、三、四、五、六、日
     * 2:二、三、四、五、六、日、一
     * 其他: 日、一、二、三、四、五、六
     *
     * @return 不同起始日场景下的对应的星期文字
     */
    private fun getWeekString(position: Int, weekStart: Int): String {
        val weekArray = context.resources.getStringArray(R.array.chinese_week_string_array)
        return when (weekStart) {
            1 -> weekArray[position]
            2 -> weekArray[if (position == 6) 0 else position + 1]
            else -> weekArray[if (position == 0) 6 else position - 1]
        }
    }

}
