/*
 * A selectable picker-wheel day, labelled with the day of month first and then the weekday.
 */
package com.galtedex.play2.bean

import com.galtedex.core.ui.wheelview.interfaces.IPickerViewData

data class OneWeekBean(val weekNum: String, var dayOfMonth: String, val time: Long, var check: Boolean) :
    IPickerViewData {

    /**
     * Declared in the body, so equals, hashCode and toString ignore it.
     */
    var hasDot = false

    override fun getPickerViewText() = "${dayOfMonth}号 周$weekNum"
}
