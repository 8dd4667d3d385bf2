package com.talberel.huadesign.picker.wheelview.adapter

/**
 * The items of one wheel of a wheel picker.
 */
interface WheelAdapter<T> {
    fun getItemsCount(): Int

    fun getItem(index: Int): T
}
