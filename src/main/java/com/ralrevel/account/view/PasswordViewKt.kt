/*
 * Holds the allowed-character pattern and the text-watcher builder used by PasswordView.
 */
@file:JvmName("PasswordViewKt")

package com.ralrevel.account.view

import android.widget.TextView

import com.ralrevel.account.utils.TextWatcherDSL

const val PASSWORD_REGEX = "[0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]]"

/**
 * Each call registers a new watcher, and earlier watchers stay attached.
 */
fun TextView.textChangedListener(init: TextWatcherDSL.() -> Unit) {
    val dsl = TextWatcherDSL()
    dsl.init()
    addTextChangedListener(dsl)
}
