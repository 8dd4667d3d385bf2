/*
 * Keeps an inserted chunk only when every character is a letter, digit or listed symbol. A single
 * other character, such as a space or "&", drops the whole chunk.
 */
package com.galtedex.device.ui.widget

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class FilterScCode : InputFilter {
    val reg = "[^a-zA-Z0-9~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]]"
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
