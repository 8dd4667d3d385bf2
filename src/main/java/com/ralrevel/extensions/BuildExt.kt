package com.ralrevel.extensions

import android.os.Build

/**
 * check whether the android system later than version
 */
fun Int.later(): Boolean = this <= Build.VERSION.SDK_INT
