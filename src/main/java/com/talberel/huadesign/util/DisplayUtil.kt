package com.talberel.huadesign.util

/** dp to whole pixels, by the system display metrics. */
val Int.dp: Int
    get() = getDp(this)
