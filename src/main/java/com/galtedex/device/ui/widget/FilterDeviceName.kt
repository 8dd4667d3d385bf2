/*
 * Drops any inserted chunk that holds a character outside the pattern's set.
 */
package com.galtedex.device.ui.widget

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class FilterDeviceName : InputFilter {
    var filter: Pattern = Pattern.compile("^[\\u4e00-\\u9fa5_\\-@()#a-zA-Z0-9\\u2006]+\$", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): String? {
        val matcher = filter.matcher(source)
        // The ^ and $ anchors force a whole-chunk match, so "Tv_2" is kept but "Tv 2" is dropped
        // entirely.
        if (!matcher.find()) {
            return ""
        }
        return null
    }
}
