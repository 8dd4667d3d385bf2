package com.galtedex.core.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.regex.Pattern

class RegularTextWatcher(val editText: EditText, val afterChange: (Editable) -> Unit) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Detached while afterChange runs, so its edits to s do not fire this method again;
        // re-adding moves this watcher to the end of the listener list.
        editText.removeTextChangedListener(this)
        afterChange(s)
        editText.addTextChangedListener(this)
    }


    /**
     * 过滤规则
     */
    var reg = "[^\\u4e00-\\u9fa5_\\-@()#a-zA-Z0-9]"

    /**
     * 替换掉输入表情
     * 去掉字符中的特殊字符
     */
    private val namePattern = Pattern.compile(reg)

    /**
     * Deletes every character not matched by reg, then trims; "a b!" becomes "ab".
     */
    fun stringFilter(string: String): String {
        val matcher =
            namePattern.matcher(string)
        return matcher.replaceAll("").trim()
    }

}
