/*
 * A plain interface, not a fun interface, so Kotlin callers pass an object expression.
 */
package com.talberel.huadesign.picker.internal

interface OnWeekDaySelectListener {
    fun onWeekDaySelected(time: String, selectDay: List<Int>)
}
