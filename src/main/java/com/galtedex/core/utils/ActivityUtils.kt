/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers through baseContext,
 * returns null when none is reached, and reads that Activity's support FragmentManager.
 */
package com.galtedex.core.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

fun getActivity(context: Context): Activity? {
    return when (context) {
        is Activity -> context
        is ContextWrapper -> getActivity(context.baseContext)
        else -> null
    }
}

fun getSupportFragmentManager(context: Context): FragmentManager? {
    return (getActivity(context) as FragmentActivity?)?.supportFragmentManager
}
