package com.galtedex.core.utils

import android.text.InputFilter
import java.util.regex.Pattern

private val searchEmoji =
    Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2600-\u27ff]")

/**
 * Filter for search keys typed by the user: emoji are dropped; dots and dashes stay, since names,
 * serial numbers and IP addresses are searched.
 */
fun getIllegalSearchInputFilter(): InputFilter = InputFilter { source, _, _, _, _, _ ->
    if (searchEmoji.matcher(source).find()) "" else null
}
