/*
 * Receives the chosen time as a string; it also accepts a Kotlin lambda.
 */
package com.talberel.huadesign.picker.internal

fun interface OnTimeWheelConfirmListener {
    fun onTimeSelected(time: String)
}
