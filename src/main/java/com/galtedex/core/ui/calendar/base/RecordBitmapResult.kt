/*
 * Holds a year, a month and a bitmap string together as one immutable value.
 */
package com.galtedex.core.ui.calendar.base

data class RecordBitmapResult(
    val year: Int,
    val month: Int,
    val bitmap: String
)
