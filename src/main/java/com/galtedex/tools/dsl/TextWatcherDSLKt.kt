/*
 * Runs the configuration block on a new watcher before adding it to the TextView.
 */
@file:JvmName("TextWatcherDSLKt")

package com.galtedex.tools.dsl

import android.widget.TextView

fun TextView.textChangedListener(init:TextWatcherDSL.()->Unit){
    val textWatcherDSL=TextWatcherDSL().also(init)
    addTextChangedListener(textWatcherDSL)
}
