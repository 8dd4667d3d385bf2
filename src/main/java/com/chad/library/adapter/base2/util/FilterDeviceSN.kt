/*
 * Restricts text input to ASCII letters and digits by vetoing any edit that contains another
 * character.
 */
package com.chad.library.adapter.base2.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

class FilterDeviceSN : InputFilter {
    val reg = "[^a-zA-Z0-9]"
    val namePattern: Pattern = Pattern.compile(reg)

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): String? {
        // An empty string drops the whole insertion, so one bad character rejects an entire paste;
        // null accepts the edit as typed.
        val matcher: Matcher = namePattern.matcher(source)
        //含有非字母数字字符时拒绝输入
        return if (matcher.find()) {
            ""
        } else {
            null
        }
    }
}
