/*
 * An input filter that refuses typed or pasted text holding any character in the listed emoji and
 * symbol ranges and leaves all other input unchanged.
 */
package com.galtedex.device.ui.widget

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class FilterEmoji : InputFilter {
    var emoji: Pattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): String? {
        // An inserted chunk holding any emoji is dropped whole.
        if (emoji.matcher(source).find()) {
            return ""
        }
        // Returning null keeps the inserted text as entered.
        return null
    }
}
