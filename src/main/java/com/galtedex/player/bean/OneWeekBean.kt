/*
 * Supplies one day as a wheel-picker entry, labelled by day of month then weekNum.
 */
package com.galtedex.player.bean

import com.galtedex.core.ui.wheelview.interfaces.IPickerViewData

data class OneWeekBean(val weekNum:String,var dayOfMonth:String,val time:Long,val check:Boolean):IPickerViewData{
    override fun getPickerViewText(): String = "${dayOfMonth}号 周$weekNum"
}
