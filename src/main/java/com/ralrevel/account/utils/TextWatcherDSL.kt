package com.ralrevel.account.utils

import android.widget.TextView

fun TextView.textChangedListener(init: TextWatcherDSL.() -> Unit) {
    val watcher = TextWatcherDSL()
    // The DSL block runs once, before the watcher is attached to the view.
    watcher.init()
    addTextChangedListener(watcher)
}
