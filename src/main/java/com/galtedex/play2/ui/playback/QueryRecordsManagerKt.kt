/*
 * Adds a Calendar helper returning a copy moved back one day.
 */
@file:JvmName("QueryRecordsManagerKt")

package com.galtedex.play2.ui.playback

import java.util.Calendar

fun Calendar.cloneAndSetPreviousDay(): Calendar {
    return (this.clone() as Calendar).also {
        it.add(Calendar.DATE, -1)
    }
}
