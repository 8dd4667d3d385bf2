/*
 * Checks whether the maker or brand is Samsung, ignoring case.
 */
package com.galtedex.core.utils

import android.os.Build

/**
 * 手机厂商 ROM 判断
 */
object RomUtils {
    @JvmStatic
    fun isSAMSUNG(): Boolean = Build.MANUFACTURER.equals("samsung", true) || Build.BRAND.equals("samsung", true)
}
