/*
 * Drops an inserted chunk whole when it contains any listed punctuation mark, ASCII or not.
 * Unlisted symbols such as "_", "-", "+" and "%" pass, so "a_b" is kept and "a,b" dropped.
 */
package com.galtedex.device.ui.widget

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class FilterSpecialChar : InputFilter {
    var specialChar: Pattern = Pattern.compile("[`~!@#\$^&*()=|{}\\[\\]':;,.<>/?！￥…（）【】‘；：”“\"。，、？]", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): String? {
        val matcher = specialChar.matcher(source)
        if (matcher.find()) {
            return ""
        } else {
            return null
        }
    }

}
