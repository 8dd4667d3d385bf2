package com.ralrevel.play.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralrevel.play.R

/**
 * Shows [text] in [textView] with every occurrence of [query] (ignoring case) in the brand colour.
 */
fun highlightText(textView: TextView, text: String?, query: String) {
    val content = text ?: ""
    if (query.isEmpty()) {
        textView.text = content
        return
    }
    val spannable = SpannableString(content)
    val color = ContextCompat.getColor(textView.context, R.color.brand_fg_1_normal)
    var start = content.indexOf(query, ignoreCase = true)
    while (start >= 0) {
        spannable.setSpan(
            ForegroundColorSpan(color), start, start + query.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        start = content.indexOf(query, start + query.length, ignoreCase = true)
    }
    textView.text = spannable
}
