/*
 * Drops an inserted chunk whole if it holds anything other than an ASCII letter or digit;
 * returning null keeps it as typed, so "a1" is kept and "a_1" dropped.
 */
package com.galtedex.device.ui.widget

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class FilterDeviceSN : InputFilter {
    val reg = "[^a-zA-Z0-9]"
    val namePattern = Pattern.compile(reg)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): String? {
        val matcher = namePattern.matcher(source)
        if (matcher.find()) {
            return ""
        } else {
            return null
        }
    }

}
