/*
 * Lets a TextView attach a text watcher through a lambda block in which only the after-change
 * handler is supplied.
 */
package com.ralrevel.account.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * The block configures the watcher before it is attached, so handlers set inside it are in place
 * for the first edit.
 */
fun TextView.textChangedListener(init: TextWatcherDSL.() -> Unit) {
    val watcher = TextWatcherDSL()
    watcher.init()
    addTextChangedListener(watcher)
}

/**
 * TextWatcher whose after-change step is set through the DSL; the other steps do nothing.
 */
class TextWatcherDSL : TextWatcher {

    /**
     * Null until afterTextChanged(listener) is called, so edits before then are ignored; a later
     * call replaces the handler.
     */
    private var _afterTextChanged: ((Editable?) -> Unit)? = null

    fun afterTextChanged(listener: (Editable?) -> Unit) {
        this._afterTextChanged = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        _afterTextChanged?.invoke(s)
    }
}
