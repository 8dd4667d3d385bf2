package com.ralrevel.play.util

import android.os.SystemClock
import android.view.View

/**
 * Click listener that passes a tap on only when at least [interval] ms have gone by since the last
 * tap it passed on; quicker repeated taps are dropped.
 */
class SingleClickListener(
    private val interval: Long = 500L,
    private val onSingleClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            onSingleClick(v)
        }
    }
}
