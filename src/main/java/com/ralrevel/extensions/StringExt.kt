/*
 * String helpers for regex matching, email checks, a class-name TAG and appending a styled span.
 */
package com.ralrevel.extensions

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import java.util.regex.Matcher
import java.util.regex.Pattern

fun Any.TAG() = this::class.java.simpleName

/**
 * String 正则
 */
fun String?.matcher(regex: String): Boolean {
    // Null or blank input returns false; Pattern.matches must match the whole string.
    if (!isNullOrBlank()) {
        return Pattern.matches(regex, this)
    }
    return false
}

/**
 * String 是否邮箱
 */
fun String?.isEmail(): Boolean {
    if (isNullOrBlank()) {
        return false
    }
    val emailRegex =
        "^(?!\\.)[a-zA-Z0-9_.+-]+(?<!\\.)@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)+$"

    val pattern = Pattern.compile(emailRegex)
    val matcher: Matcher = pattern.matcher(this)
    return matcher.matches()
}

fun SpannableStringBuilder.addSpan(addString: String, span: CharacterStyle) : SpannableStringBuilder {
    val start = this.length
    val end = start + addString.length
    append(addString)
    setSpan(span, start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
