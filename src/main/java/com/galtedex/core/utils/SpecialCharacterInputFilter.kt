/*
 * An InputFilter that rejects a whole inserted chunk by returning an empty string when it holds an
 * emoji-range character or any listed ASCII symbol; otherwise the text stays as typed, so pasting
 * "ab!" inserts nothing.
 */
package com.galtedex.core.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class SpecialCharacterInputFilter : InputFilter {
    private val emoji =
        Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
    val special = Pattern.compile(".*[~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]]+.*")
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        source ?: return ""
        return when {
            emoji.matcher(source).find() -> ""
            special.matcher(source).find() -> ""
            else -> source
        }
    }
}
