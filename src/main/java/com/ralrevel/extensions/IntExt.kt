/*
 * Converts dp and sp values to pixels with the display metrics of the given context,
 * BaseApp.context by default; toInt truncates, so 10 at density 2.75 gives 27.
 */
package com.ralrevel.extensions

import android.content.Context
import android.util.TypedValue
import com.BaseApp

/**
 * Int 转 px
 */
fun Int.dp2Px(context: Context = BaseApp.context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

/**
 * Int 转 px
 */
fun Int.sp2Px(context: Context = BaseApp.context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        context.resources.displayMetrics).toInt()
}
