/*
 * Three InputFilter objects that screen typed text. The name filter deletes disallowed characters
 * one by one and keeps the rest. The search and favourite filters reject a whole inserted chunk
 * that is blank at the field start or holds a listed symbol; the favourite list also allows #, (
 * and ).
 */
package com.galtedex.core.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

val IllegalNameInputFilter = object : InputFilter {
    /**
     * 过滤规则
     */
    var illegalCharacterREg = "[^\\u4e00-\\u9fa5_\\-@()#a-zA-Z0-9]"

    /**
     * 去掉字符中的特殊字符
     */
    private val illegalNamePattern =
        Pattern.compile(illegalCharacterREg)

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        source?.apply {
            var s = ""
            for (i in 0 until length) {
                // Each char is tested alone, so both halves of a surrogate pair are dropped:
                // typing "a😀b" yields "ab".
                s += if (illegalNamePattern.matcher(get(i).toString()).matches()) "" else get(i).toString()
            }
            return s
        }
        // A null source returns null, which InputFilter treats as keeping the input unchanged.
        return null
    }
}

val IllegalSearchInputFilter = object : InputFilter {
    /**
     * 过滤规则
     */
    var illegalCharacterREg = "[\\\\•€`~!#\$%^&*+=|{}()':;,<>/?！¥⋯（）—【】‘；：\"”“’。，、？]"

    /**
     * 去掉字符中的特殊字符
     */
    private val illegalSearchPattern =
        Pattern.compile(illegalCharacterREg)

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        source ?: return ""

        // Because && binds tighter than ||, a space at dstart 0 is dropped but one at dstart 2 is
        // kept, while an illegal symbol is rejected anywhere.
        if (dstart == 0 && source.isBlank() || illegalSearchPattern.matcher(source)
                .find()
        ) {
            return ""
        } else return source
    }
}

val IllegalFavInputFilter = object : InputFilter {
    /**
     * 过滤规则
     */
    var illegalCharacterREg = "[\\\\•€`~!\$%^&*+=|{}':;,<>/?！¥⋯（）—【】‘；：\"”“’。，、？]"

    /**
     * 去掉字符中的特殊字符
     */
    private val illegalSearchPattern =
        Pattern.compile(illegalCharacterREg)

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        source ?: return ""

        if (dstart == 0 && source.isBlank() || illegalSearchPattern.matcher(source)
                .find()
        ) {
            return ""
        } else return source
    }
}
