/*
 * Carries one day of a week as an item for a wheel picker.
 */
package com.ralrevel.bean

import com.galtedex.core.ui.wheelview.interfaces.IPickerViewData

data class OneWeekBean(
    val weekNum: String,
    var dayOfMonth: String,
    val time: Long,
    var check: Boolean,
    var hasEvent: Boolean,
) : IPickerViewData {
    /**
     * For dayOfMonth "5" and weekNum "一" the picker text is 5号 周一.
     */
    override fun getPickerViewText(): String {
        return "${dayOfMonth}号 周$weekNum";
    }
}
