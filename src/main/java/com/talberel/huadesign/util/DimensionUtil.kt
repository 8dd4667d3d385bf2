package com.talberel.huadesign.util

import android.content.res.Resources
import android.util.TypedValue

/** dp to whole pixels, by the system display metrics; e.g. 10 at density 2.0 gives 20. */
fun getDp(dp: Int): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics
).toInt()
