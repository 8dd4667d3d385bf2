/*
 * Reformats the field after every edit: it strips all spaces, then puts one back before the 4th
 * and the 8th character.
 */
package com.ralrevel.account.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a phone number typed into editText split as "138 0013 8000" (3-4-4 digits with spaces);
 * PhoneView.getPhoneNumber removes the spaces again.
 */
open class AutoSeparateTextWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        val digits = text.replace(" ", "")
        val separated = StringBuilder()
        digits.forEachIndexed { index, c ->
            if (index == 3 || index == 7) {
                separated.append(' ')
            }
            separated.append(c)
        }
        if (separated.toString() != text) {
            // Detached during the replace so the write below does not call afterTextChanged again,
            // then attached back.
            editText.removeTextChangedListener(this)
            s.replace(0, s.length, separated)
            // The caret always jumps to the end, even when the edit was made in the middle.
            editText.setSelection(editText.text.length)
            editText.addTextChangedListener(this)
        }
    }
}
