/*
 * Forwards a click to the wrapped listener only if more than the interval has passed since the
 * last forwarded click.
 */
package com.galtedex.core.utils

import android.view.View
import kotlin.math.max

class ClickProxy constructor(private val onClickListener: View.OnClickListener) : View.OnClickListener {

    private var preClickTime = 0L
    private var interval = 500L

    override fun onClick(view: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // The comparison is strict: with 500 ms, clicks at 1000 and 1500 forward only the first,
        // while a click at 1501 passes.
        if (currentTimeMillis - preClickTime > interval) {
            preClickTime = currentTimeMillis
            onClickListener.onClick(view)
        }
    }

    fun setInterval(interval: Long) {
        this.interval = max(interval, 0L)
    }
}
